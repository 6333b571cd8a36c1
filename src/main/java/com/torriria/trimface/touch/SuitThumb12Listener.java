/*
 * Thumbnail tap for suit 12: only passes the resource id master_suit_12 to setMainImageResource,
 * so how the suit is drawn is decided in Activity_Suit.
 */
package com.torriria.trimface.touch;

import android.view.View;

import com.spcm.man.profession.photo.suit.editor.R;

/**
 * Puts master_suit_12 on the face.
 */
class SuitThumb12Listener implements View.OnClickListener {
    final Activity_Suit activity;

    SuitThumb12Listener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.setMainImageResource(R.drawable.master_suit_12);
    }
}
