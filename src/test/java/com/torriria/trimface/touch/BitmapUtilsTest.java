/*
 * Robolectric tests for BitmapUtils: cropping to the box of pixels that are not fully clear,
 * fitting a bitmap into a box with its aspect kept, and loading a file that is not an image.
 */
package com.torriria.trimface.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void trimBitmapCropsToTheOpaqueBoxAndLeavesAClearBitmapAlone() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A fully clear bitmap comes back as the same instance.
        assertSame(bitmap, BitmapUtils.trimBitmap(bitmap));
        bitmap.setPixel(3, 2, Color.RED);
        // Alpha 1 still counts, so the box runs from x 3 to 12 (10 wide) and from y 2 to 7 (6
        // high).
        bitmap.setPixel(12, 7, Color.argb(1, 0, 0, 0));
        Bitmap trimmed = BitmapUtils.trimBitmap(bitmap);
        assertEquals(10, trimmed.getWidth());
        assertEquals(6, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void scaleToFitKeepsTheAspectWithinTheBox() {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The factor is the smaller of 100/40 and 100/20, which is 2.5, so the result is 100 by
        // 50.
        Bitmap up = BitmapUtils.scaleToFit(wide, 100, 100);
        assertEquals(100, up.getWidth());
        assertEquals(50, up.getHeight());
        // The smaller factor, 5/20 = 0.25, gives 10 by 5.
        Bitmap down = BitmapUtils.scaleToFit(wide, 30, 5);
        assertEquals(10, down.getWidth());
        assertEquals(5, down.getHeight());
    }

    @Test
    public void loadBitmapThrowsForAFileThatIsNoPicture() throws IOException {
        File file = File.createTempFile("not", ".png");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("text");
        }
        try {
            // Reaching fail() means loadBitmap returned instead of throwing IOException.
            BitmapUtils.loadBitmap(Uri.fromFile(file), RuntimeEnvironment.getApplication());
            fail();
        } catch (IOException expected) {
        }
    }
}
