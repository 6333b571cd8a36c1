/*
 * When its button is clicked, replaces the editor background with drawable suit_rear_bg_4. The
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

class RearBackground4Listener implements View.OnClickListener {
    final Activity_Suit activity;

    RearBackground4Listener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        RearBackground4Listener.this.activity.currentBitmap = BitmapFactory.decodeResource(RearBackground4Listener.this.activity
                .getResources(), R.drawable.suit_rear_bg_4);
        // The scaled copy replaces the reference, so the activity no longer holds the full-size
        // decode.
        RearBackground4Listener.this.activity.currentBitmap = BitmapUtils.scaleToFit(RearBackground4Listener.this.activity.currentBitmap,
                RearBackground4Listener.this.activity.bitmapWidth, RearBackground4Listener.this.activity.bitmapHeight);
        RearBackground4Listener.this.activity.shareImage.setImageBitmap(RearBackground4Listener.this.activity.currentBitmap);
        // The size comes from the scaled bitmap, not the resource, so saveLayout is never larger
        // than the picture it holds.
        RearBackground4Listener.this.activity.saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(RearBackground4Listener.this.activity.currentBitmap
                .getWidth(), RearBackground4Listener.this.activity.currentBitmap.getHeight()));
        // Transparent, so only the bitmap shows.
        RearBackground4Listener.this.activity.saveLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
