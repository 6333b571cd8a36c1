/*
 * When its button is clicked, replaces the editor background with drawable suit_rear_bg_2. The
 * resource is decoded into the activity's currentBitmap, scaled to fit bitmapWidth by
 * bitmapHeight, and shown in shareImage. saveLayout is then resized to the scaled bitmap and made
 * transparent, so the layout and the picture share one size.
 */
package com.torriria.trimface.touch;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.spcm.man.profession.photo.suit.editor.R;

class RearBackground2Listener implements View.OnClickListener {
    final Activity_Suit activity;

    RearBackground2Listener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        RearBackground2Listener.this.activity.currentBitmap = BitmapFactory.decodeResource(RearBackground2Listener.this.activity
                .getResources(), R.drawable.suit_rear_bg_2);
        // The scaled copy replaces the reference, so the activity no longer holds the full-size
        // decode.
        RearBackground2Listener.this.activity.currentBitmap = BitmapUtils.scaleToFit(RearBackground2Listener.this.activity.currentBitmap,
                RearBackground2Listener.this.activity.bitmapWidth, RearBackground2Listener.this.activity.bitmapHeight);
        RearBackground2Listener.this.activity.shareImage.setImageBitmap(RearBackground2Listener.this.activity.currentBitmap);
        // The size comes from the scaled bitmap, not the resource, so saveLayout is never larger
        // than the picture it holds.
        RearBackground2Listener.this.activity.saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(RearBackground2Listener.this.activity.currentBitmap
                .getWidth(), RearBackground2Listener.this.activity.currentBitmap.getHeight()));
        // Transparent, so only the bitmap shows.
        RearBackground2Listener.this.activity.saveLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
