package com.torriria.trimface.touch;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the main tool strip has gone down, it is hidden and the compact strip and the up arrow
 * show instead.
 */
class ArrowDownAnimationListener implements Animation.AnimationListener {
    final Activity_Trim_Face activity;

    ArrowDownAnimationListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bottomBgLayout.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.arrowUpLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
