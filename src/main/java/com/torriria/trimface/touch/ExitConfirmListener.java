/*
 * Positive button of the exit dialog: the tap finishes Activity_Trim_Face outright, returning to
 * the screen that started it and ending the tutorial.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

/**
 * Confirms leaving the tutorial: finishes the activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity_Trim_Face activity;

    ExitConfirmListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.activity.finish();
    }
}
