/*
 * Negative button of the exit dialog: cancelling closes only the dialog, so Activity_Trim_Face
 * stays where the tutorial was.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

/**
 * Only cancels the dialog; the tutorial goes on.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
    final Activity_Trim_Face activity;

    ExitCancelListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
    }
}
