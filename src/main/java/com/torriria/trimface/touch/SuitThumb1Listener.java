/*
 * On any click, makes the given Activity_Suit show the master_suit_1 drawable through
 * setMainImageResource; which view was clicked is not used.
 */
package com.torriria.trimface.touch;

import android.view.View;

import com.spcm.man.profession.photo.suit.editor.R;

/**
 * Puts master_suit_1 on the face.
 */
class SuitThumb1Listener implements View.OnClickListener {
    final Activity_Suit activity;

    SuitThumb1Listener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.setMainImageResource(R.drawable.master_suit_1);
    }
}
