package com.torriria.trimface.touch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.spcm.man.profession.photo.suit.editor.R;

/**
 * Offers the colour names of suit_colour_names with the last pick checked. A pick drops the
 * background picture and fills saveLayout, sized to the whole bitmapWidth x bitmapHeight box,
 * with that colour.
 */
class BackgroundColorClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final Activity_Suit activity;

    BackgroundColorClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.suit_colour_title);
        builder.setSingleChoiceItems(R.array.suit_colour_names, this.activity.selectedIndex, this);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] names = this.activity.getResources().getStringArray(R.array.suit_colour_names);
        this.activity.selectedIndex = which;
        this.activity.shareImage.setImageDrawable(null);
        this.activity.saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.bitmapWidth, this.activity.bitmapHeight));
        this.activity.saveLayout.setBackgroundColor(Color.parseColor(names[which]));
        dialog.dismiss();
    }
}
