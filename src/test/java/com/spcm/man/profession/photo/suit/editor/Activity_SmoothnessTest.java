/*
 * Robolectric tests of the feathering screen, fed a red 10 x 10 square through
 * Activity_Trim_Face.sharedBitmap. The first drives the seek bar and Next button and checks the
 * result handed on through Activity_Smoothness.sharedBitmap; the second calls smooth directly.
 * Radius 0 gives back the same bitmap, and larger radii lower alpha near the edge while colour and
 * outside pixels stay.
 */
package com.spcm.man.profession.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.torriria.trimface.touch.Activity_Suit;
import com.torriria.trimface.touch.Activity_Trim_Face;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_SmoothnessTest {

    // A red 10 x 10 square in the middle of a clear 30 x 30 bitmap.
    private static Bitmap square() {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 20; y++) {
            for (int x = 10; x < 20; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    @Test
    public void theBarFeathersTheFaceAndNextHandsItToTheSuitScreen() {
        Activity_Trim_Face.sharedBitmap = square();
        Activity_Smoothness activity = Robolectric.buildActivity(Activity_Smoothness.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.seekSmooth)).setProgress(2);
        activity.findViewById(R.id.btnSmoothNext).performClick();

        assertEquals(Activity_Suit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A 5 x 5 window at corner (10, 10) spans 8 to 12 each way and holds 3 x 3 = 9 square
        // pixels of 25, so progress 2 gives alpha 9 * 255 / 25.
        assertEquals(Color.alpha(Activity_Smoothness.sharedBitmap.getPixel(10, 10)), 9 * 255 / 25);
    }

    @Test
    public void smoothingFeathersTheEdgeInwardOnly() {
        Bitmap source = square();
        assertSame(source, Activity_Smoothness.smooth(source, 0));
        Bitmap smoothed = Activity_Smoothness.smooth(source, 1);
        // With radius 1 the corner's 3 x 3 window holds 4 square pixels and the edge pixel (15,
        // 10) holds 6, giving 4/9 and 6/9 of 255.
        assertEquals(4 * 255 / 9, Color.alpha(smoothed.getPixel(10, 10)));
        assertEquals(6 * 255 / 9, Color.alpha(smoothed.getPixel(15, 10)));
        assertEquals(Color.RED, smoothed.getPixel(15, 15));
        assertEquals(0, Color.alpha(smoothed.getPixel(9, 9)));
        assertEquals(Color.red(Color.RED), Color.red(smoothed.getPixel(10, 10)));
    }
}
