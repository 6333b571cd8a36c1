package com.torriria.trimface.touch;

import android.view.View;

/**
 * Runs once the container is laid out. In the tutorial it then opens step 1, Erase.
 */
class LayoutReadyRunnable implements Runnable {
    final Activity_Trim_Face activity;

    LayoutReadyRunnable(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setupEditViews();
        if (this.activity.needTutorial) {
            this.activity.colorLayout.setVisibility(View.VISIBLE);
            this.activity.eraseButton.setEnabled(true);
            this.activity.eraseButton.startAnimation(this.activity.scaleAnimation);
        }
    }
}
