package com.torriria.trimface.touch;

import android.view.View;

import com.spcm.man.profession.photo.suit.editor.ZoomTouchListener;

/**
 * The tutorial's last step: the first pinch ends it for good and loads the user's photo.
 */
class ZoomCallback implements ZoomTouchListener.OnZoomListener {
    final Activity_Trim_Face activity;

    ZoomCallback(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomEnd() {
        this.activity.prefs.edit().putBoolean("needForTut", false).apply();
        this.activity.tutorialLayout1.setVisibility(View.GONE);
        this.activity.zoomLayout.setVisibility(View.GONE);
        this.activity.setupEditViews();
    }
}
