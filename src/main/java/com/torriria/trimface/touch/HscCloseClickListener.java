package com.torriria.trimface.touch;

import android.view.View;

/**
 * Hides the backgrounds panel.
 */
class HscCloseClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    HscCloseClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.smoothBottomLayout.setVisibility(View.GONE);
    }
}
