package com.torriria.trimface.touch;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the main tool strip has come up, the compact strip and the up arrow go away.
 */
class UpperViewsAnimationListener implements Animation.AnimationListener {
    final Activity_Trim_Face activity;

    UpperViewsAnimationListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bottomLayout.setVisibility(View.GONE);
        this.activity.arrowUpLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
