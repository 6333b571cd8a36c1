package com.torriria.trimface.touch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Replaces the face shown in eraseImage by its mirror image (top to bottom).
 */
class FlipVerticalClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    FlipVerticalClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Bitmap face = ((BitmapDrawable) this.activity.eraseImage.getDrawable()).getBitmap();
        this.activity.eraseImage.setImageBitmap(Activity_Suit.flipVertical(face));
    }
}
