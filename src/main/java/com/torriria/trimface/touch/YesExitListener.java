/*
 * Handles Yes in the back-press confirmation by opening Activity_Smoothness and then finishing the
 * suit editor, so back does not return to it.
 */
package com.torriria.trimface.touch;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import com.spcm.man.profession.photo.suit.editor.Activity_Smoothness;

class YesExitListener implements DialogInterface.OnClickListener {
    final Activity_Suit activity;

    YesExitListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        YesExitListener.this.activity.startActivity(new Intent(YesExitListener.this.activity, Activity_Smoothness.class));
        // Called after startActivity, so the next screen is already launching when this one
        // closes.
        YesExitListener.this.activity.finish();
    }
}
