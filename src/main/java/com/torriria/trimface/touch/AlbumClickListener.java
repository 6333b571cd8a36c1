package com.torriria.trimface.touch;

import android.view.View;

/**
 * Opens the picture chooser; the picked picture comes back in onActivityResult under 9072.
 */
class AlbumClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    AlbumClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.openImageChooser();
    }
}
