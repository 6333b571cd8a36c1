/*
 * Takes the cut-out face that Activity_Trim_Face left in its static sharedBitmap and shows it. On
 * every seek bar change it recomputes the feathered version from that untouched copy, so moving
 * the bar back undoes earlier smoothing. The Next button publishes the current result in this
 * class's sharedBitmap for Activity_Suit and closes the screen.
 */
package com.spcm.man.profession.photo.suit.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.torriria.trimface.touch.Activity_Suit;
import com.torriria.trimface.touch.Activity_Trim_Face;

/**
 * Feathers the edge of the face cut out in Activity_Trim_Face and hands it on to Activity_Suit.
 */
public class Activity_Smoothness extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * The smoothed face, read by Activity_Suit.
     */
    public static Bitmap sharedBitmap;

    private Bitmap source;
    /**
     * What Next passes on; until the bar first moves it is the same object as source.
     */
    private Bitmap smoothed;
    private ImageView smoothImage;

    /**
     * Each pixel's alpha becomes the smaller of its own and the mean alpha of the
     * (2r+1) x (2r+1) box around it, pixels outside the bitmap counting as clear; colours stay.
     * A summed-area table gives each box's sum in four reads. Radius 0 returns source itself.
     */
    static Bitmap smooth(Bitmap source, int radius) {
        if (radius == 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // One spare leading row and column of zeros: entry (y+1, x+1) holds the alpha total of the
        // rectangle from (0,0) to (x,y), so boxes touching the top or left edge need no special
        // case; long holds totals of up to 255 per pixel.
        long[] sums = new long[(width + 1) * (height + 1)];
        for (int y = 0; y < height; y++) {
            long row = 0;
            for (int x = 0; x < width; x++) {
                row += pixels[y * width + x] >>> 24;
                // Running total of this row plus the entry directly above it.
                sums[(y + 1) * (width + 1) + x + 1] = sums[y * (width + 1) + x + 1] + row;
            }
        }
        // The divisor stays the full box even where the edges clip it, so outside pixels count as
        // alpha 0: with radius 1, an opaque corner pixel sees 4 pixels summing 1020, and 1020 / 9
        // gives alpha 113.
        int area = (2 * radius + 1) * (2 * radius + 1);
        for (int y = 0; y < height; y++) {
            int top = Math.max(0, y - radius);
            int bottom = Math.min(height, y + radius + 1);
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - radius);
                int right = Math.min(width, x + radius + 1);
                long sum = sums[bottom * (width + 1) + right] - sums[top * (width + 1) + right]
                        - sums[bottom * (width + 1) + left] + sums[top * (width + 1) + left];
                int pixel = pixels[y * width + x];
                // Taking the minimum means smoothing only ever lowers alpha, so clear pixels stay
                // clear.
                int alpha = (int) Math.min(pixel >>> 24, sum / area);
                pixels[y * width + x] = (alpha << 24) | (pixel & 0xFFFFFF);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smoothness);

        source = Activity_Trim_Face.sharedBitmap;
        smoothed = source;
        smoothImage = findViewById(R.id.imgSmooth);
        smoothImage.setImageBitmap(smoothed);
        ((SeekBar) findViewById(R.id.seekSmooth)).setOnSeekBarChangeListener(this);
        findViewById(R.id.btnSmoothNext).setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's progress is the radius itself; progress 0 shows source again.
        smoothed = smooth(source, progress);
        smoothImage.setImageBitmap(smoothed);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        sharedBitmap = smoothed;
        startActivity(new Intent(this, Activity_Suit.class));
        finish();
    }
}
