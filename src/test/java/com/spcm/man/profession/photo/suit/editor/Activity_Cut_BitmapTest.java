/*
 * Robolectric tests of the picture entry screen and of the banner row. Activity_Cut_Bitmap opens a
 * chooser as soon as it is set up; a picked file makes it start Activity_Trim_Face with the
 * decoded picture in its static sharedBitmap and finish, while a cancelled pick only finishes it.
 * The last test starts Activity_Suit with no active network and expects a banner row of height 0.
 */
package com.spcm.man.profession.photo.suit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.LinearLayout;

import com.torriria.trimface.touch.Activity_Suit;
import com.torriria.trimface.touch.Activity_Trim_Face;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Activity_Cut_BitmapTest {

    @Test
    public void aPickedPictureOpensTheEraser() throws IOException {
        // A blank 30 x 40 PNG on disk; PNG keeps the size exact for the checks below.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity_Cut_Bitmap activity = Robolectric.buildActivity(Activity_Cut_Bitmap.class).setup().get();
        // The chooser must be taken from the started intents before a result can be sent back to
        // it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(Activity_Trim_Face.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, Activity_Cut_Bitmap.sharedBitmap.getWidth());
        assertEquals(40, Activity_Cut_Bitmap.sharedBitmap.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledPickFinishes() {
        Activity_Cut_Bitmap activity = Robolectric.buildActivity(Activity_Cut_Bitmap.class).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkTheBannerRowTakesNoRoom() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network stands for no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The face Activity_Suit shows, as Activity_SuitTest checks; it must be set before the
        // build.
        Activity_Smoothness.sharedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Activity_Suit activity = Robolectric.buildActivity(Activity_Suit.class).setup().get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linearBannerAds)).getLayoutParams().height);
    }
}
