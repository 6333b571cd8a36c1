package com.torriria.trimface.touch;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spcm.man.profession.photo.suit.editor.R;

/**
 * Each tap on imgDone moves the help on one step: 1 backgrounds, 2 suits, 3 flip and save. A tap
 * on the last step closes the dialog and stores editor_help=false, so the help no longer opens
 * by itself.
 */
class HelpStepListener implements View.OnClickListener {
    final Activity_Suit activity;
    final int[] helpCount;
    final ImageView imgHelp;
    final TextView txtHelp;
    final ImageView imgDone;
    final Dialog dialog;

    HelpStepListener(Activity_Suit activity, int[] helpCount, ImageView imgHelp, TextView txtHelp, ImageView imgDone, Dialog dialog) {
        this.activity = activity;
        this.helpCount = helpCount;
        this.imgHelp = imgHelp;
        this.txtHelp = txtHelp;
        this.imgDone = imgDone;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        this.helpCount[0]++;
        if (this.helpCount[0] == 2) {
            this.imgHelp.setImageResource(R.drawable.img_help_b_2);
            this.txtHelp.setText(R.string.suit_help_2);
        } else if (this.helpCount[0] == 3) {
            this.imgHelp.setImageResource(R.drawable.img_help_b_3);
            this.txtHelp.setText(R.string.suit_help_3);
        } else {
            this.dialog.dismiss();
            this.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("editor_help", false).apply();
        }
    }
}
