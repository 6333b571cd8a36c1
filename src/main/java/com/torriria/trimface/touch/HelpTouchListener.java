package com.torriria.trimface.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the help dialog again when the finger is lifted from the help icon.
 */
class HelpTouchListener implements View.OnTouchListener {
    final Activity_Suit activity;

    HelpTouchListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.showHelpDialog();
        }
        return true;
    }
}
