package com.torriria.trimface.touch;

import com.spcm.man.profession.photo.suit.editor.Activity_Smoothness;

/**
 * Runs once saveLayout is laid out: shows the face from Activity_Smoothness and presses the first
 * background's button, so that background fills saveLayout.
 */
class SaveLayoutRunnable implements Runnable {
    final Activity_Suit activity;

    SaveLayoutRunnable(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.eraseImage.setImageBitmap(Activity_Smoothness.sharedBitmap);
        this.activity.background1Button.performClick();
    }
}
