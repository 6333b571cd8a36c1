/*
 * Handles the No button of the back-press confirmation by cancelling the dialog, so the editor
 * stays open.
 */
package com.torriria.trimface.touch;

import android.content.DialogInterface;

class NoCancelListener implements DialogInterface.OnClickListener {
    final Activity_Suit activity;

    NoCancelListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
    }
}
