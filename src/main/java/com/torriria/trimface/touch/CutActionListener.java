package com.torriria.trimface.touch;

import android.view.View;

/**
 * The normal session's: a finished cut hides cutLayout until outside or inside is picked again.
 */
class CutActionListener implements TrimImageView.OnActionListener {
    final Activity_Trim_Face activity;

    CutActionListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int mode) {
        if (mode == 3) {
            this.activity.cutLayout.setVisibility(View.GONE);
        }
    }
}
