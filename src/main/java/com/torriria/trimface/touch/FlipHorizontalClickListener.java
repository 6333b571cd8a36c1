package com.torriria.trimface.touch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Replaces the face shown in eraseImage by its mirror image (left to right).
 */
class FlipHorizontalClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    FlipHorizontalClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Bitmap face = ((BitmapDrawable) this.activity.eraseImage.getDrawable()).getBitmap();
        this.activity.eraseImage.setImageBitmap(Activity_Suit.flipHorizontal(face));
    }
}
