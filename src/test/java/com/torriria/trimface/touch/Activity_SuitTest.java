/*
 * Robolectric tests that start Activity_Suit on a known face and drive it through its buttons by
 * resource id name: backgrounds, colour and album choices, suit thumbnails, panels, flips, saving,
 * the help dialog and the back question. Each test calls start first, which hands the face over
 * through Activity_Smoothness.sharedBitmap, builds the activity and runs the main looper so posted
 * work has finished. Results are read from shown drawables, the save layout's parameters, started
 * intents, dialogs and toasts, with expected pictures decoded from the same drawable resources by
 * name.
 */
package com.torriria.trimface.touch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spcm.man.profession.photo.suit.editor.Activity_Smoothness;
import com.spcm.man.profession.photo.suit.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Activity_SuitTest {
    /**
     * Blue with one red pixel at (0, 0), so flips can be traced by where the red pixel ends up.
     */
    private final Bitmap face = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
    private Activity_Suit a;

    private Activity_Suit start() {
        // Repainted on each call so a second start in one test begins from the same picture.
        face.eraseColor(Color.BLUE);
        face.setPixel(0, 0, Color.RED);
        Activity_Smoothness.sharedBitmap = face;
        a = Robolectric.buildActivity(Activity_Suit.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private Bitmap res(String name) {
        // Looks the drawable up by name, so loops can build names such as suit_rear_bg_ plus a
        // number.
        return BitmapFactory.decodeResource(a.getResources(), a.getResources().getIdentifier(name, "drawable", a.getPackageName()));
    }

    private void click(String id) {
        // Idles after the click so work the handler posted is done before checks.
        a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
        idle();
    }

    private void assertSaveLayoutSize(int width, int height) {
        assertEquals(width, a.saveLayout.getLayoutParams().width);
        assertEquals(height, a.saveLayout.getLayoutParams().height);
    }

    @Test
    public void startShowsFaceOnFirstBackgroundThatFitsAboveTheBar() {
        start();
        // assertSame: the face is shown as the very object handed over, not a copy.
        assertSame(face, shown(a.eraseImage));
        Bitmap bg = shown(a.shareImage);
        assertEquals(res("suit_rear_bg_1").getPixel(0, 0), bg.getPixel(5, 5));
        assertSaveLayoutSize(bg.getWidth(), bg.getHeight());
        // The first background takes the full box height and is no wider than the box.
        assertTrue(bg.getWidth() <= a.bitmapWidth && bg.getHeight() == a.bitmapHeight);
        assertTrue(a.smoothLayout.getHeight() >= a.bitmapHeight);
        assertFalse(a.adProgressDialog.isShowing());
    }

    @Test
    public void eachBackgroundButtonShowsItsPicture() {
        start();
        for (int n = 1; n <= 10; n++) {
            // Red first, so reading back colour 0 proves that the background click itself cleared
            // the box colour.
            a.saveLayout.setBackgroundColor(Color.RED);
            click("buttonSuitBackground" + n);
            Bitmap bg = shown(a.shareImage);
            assertEquals("background " + n, res("suit_rear_bg_" + n).getPixel(0, 0), bg.getPixel(5, 5));
            assertSaveLayoutSize(bg.getWidth(), bg.getHeight());
            assertEquals(0, ((ColorDrawable) a.saveLayout.getBackground()).getColor());
        }
    }

    @Test
    public void colourPickFillsTheWholeBoxAndStaysChecked() {
        start();
        click("buttonSuitBGColor");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 5 must close the dialog, drop the background picture and colour the whole
        // box blue.
        shadowOf(dialog).clickOnItem(5);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(5, a.selectedIndex);
        assertNull(a.shareImage.getDrawable());
        assertSaveLayoutSize(a.bitmapWidth, a.bitmapHeight);
        assertEquals(Color.BLUE, ((ColorDrawable) a.saveLayout.getBackground()).getColor());
        click("buttonSuitBGColor");
        // Reopening shows the earlier choice still checked.
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void albumPictureFitsTheBoxAndCancelOrNoStoredPhotoKeepsTheBackground() throws Exception {
        start();
        Bitmap before = shown(a.shareImage);
        click("buttonSuitAlbum");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(a.shareImage));
        // An OK result with no data under this request code must also leave the background alone.
        a.onActivityResult(9062, Activity.RESULT_OK, null);
        assertSame(before, shown(a.shareImage));

        File file = new File(a.getCacheDir(), "wide.png");
        // Twice as wide as high, so the box width decides the size: width becomes bitmapWidth and
        // the save layout takes the picture's height.
        Bitmap wide = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click("buttonSuitAlbum");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap bg = shown(a.shareImage);
        assertEquals(Color.GREEN, bg.getPixel(5, 5));
        assertEquals(a.bitmapWidth, bg.getWidth());
        assertSaveLayoutSize(a.bitmapWidth, bg.getHeight());
    }

    @Test
    public void eachSuitThumbShowsItsSuit() {
        start();
        for (int n = 1; n <= 15; n++) {
            click("btnSuit" + n);
            // sameAs compares pixels, so the shown bitmap must match the decoded master_suit_n
            // exactly.
            assertTrue("suit " + n, shown(Activity_Suit.mainImage).sameAs(res("master_suit_" + n)));
        }
    }

    @Test
    public void panelsOpenOneAtATimeAndClose() {
        start();
        assertEquals(View.GONE, a.backgroundsBottomLayout.getVisibility());
        assertEquals(View.GONE, a.suitBottomLayout.getVisibility());
        click("imgSuitBackgrounds");
        assertEquals(View.VISIBLE, a.backgroundsBottomLayout.getVisibility());
        click("imgSuit");
        assertEquals(View.VISIBLE, a.suitBottomLayout.getVisibility());
        assertEquals(View.GONE, a.backgroundsBottomLayout.getVisibility());
        click("btnHscSuitClose");
        assertEquals(View.GONE, a.suitBottomLayout.getVisibility());
        click("imgSuitBackgrounds");
        click("buttonCloseHSC");
        assertEquals(View.GONE, a.backgroundsBottomLayout.getVisibility());
    }

    @Test
    public void flipsMirrorTheFace() {
        start();
        click("imgSuitFlipHorizontal");
        // The face is 20 wide, so a horizontal flip moves the red pixel from x 0 to x 19.
        assertEquals(Color.RED, shown(a.eraseImage).getPixel(19, 0));
        assertEquals(Color.BLUE, shown(a.eraseImage).getPixel(0, 0));
        click("imgSuitFlipVerticle");
        // Height 30, so the vertical flip moves it from y 0 to y 29, keeping x 19.
        assertEquals(Color.RED, shown(a.eraseImage).getPixel(19, 29));
        assertEquals(Color.BLUE, shown(a.eraseImage).getPixel(19, 0));
    }

    @Test
    public void saveWritesThePictureAsPng() throws Exception {
        start();
        click("imgSuitSave");
        File file = new File(Activity_Suit.savedPath);
        // The PNG goes into the app's external pictures folder, at the path kept in the static
        // savedPath.
        assertEquals(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        Bitmap png;
        try (FileInputStream in = new FileInputStream(file)) {
            png = BitmapFactory.decodeStream(in);
        }
        // The file decodes to exactly the saved bitmap, so PNG lost nothing.
        assertTrue(png.sameAs(Activity_Suit.savedBitmap));
        assertEquals(a.saveLayout.getWidth(), png.getWidth());
        assertEquals(a.saveLayout.getHeight(), png.getHeight());
        // background at the top corner, the face above the suit's neck, the suit at the bottom
        assertEquals(res("suit_rear_bg_1").getPixel(0, 0), png.getPixel(0, 0));
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 5));
        assertEquals(res("master_suit_1").getPixel(60, 159), png.getPixel(png.getWidth() / 2, png.getHeight() - 1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(Activity_Suit.savedPath));
    }

    private static Dialog helpShowing() {
        // Dialogs shown by earlier activities stay in this list, so only one still showing with
        // the Done button counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.imgHelpDone) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void helpStepsEndWithHelpOffThenIconReopensIt() {
        start();
        Dialog help = helpShowing();
        ImageView image = help.findViewById(R.id.imgHelp1);
        TextView text = help.findViewById(R.id.txtHelp1);
        assertEquals(a.getString(R.string.string_file_67), text.getText().toString());
        // Each Done press moves to the next step's text and image; the third closes the dialog.
        help.findViewById(R.id.imgHelpDone).performClick();
        assertEquals(a.getString(R.string.suit_help_2), text.getText().toString());
        assertTrue(shown(image).sameAs(res("img_help_b_2")));
        help.findViewById(R.id.imgHelpDone).performClick();
        assertEquals(a.getString(R.string.suit_help_3), text.getText().toString());
        assertTrue(shown(image).sameAs(res("img_help_b_3")));
        help.findViewById(R.id.imgHelpDone).performClick();
        assertFalse(help.isShowing());
        // Help turned off is stored as editor_help false in MyPrefs, which the second start reads.
        assertFalse(a.getSharedPreferences("MyPrefs", 0).getBoolean("editor_help", true));

        start();
        assertNull(helpShowing());
        View icon = a.findViewById(R.id.imgSuitHelp);
        // Help opens on the release of a touch, not on the press.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(helpShowing());
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        TextView again = helpShowing().findViewById(R.id.txtHelp1);
        assertEquals(a.getString(R.string.string_file_67), again.getText().toString());
    }

    @Test
    public void backAsksFirstNoStaysYesOpensSmoothness() {
        start();
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No closes the question and leaves the screen open with nothing started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        // Yes starts Activity_Smoothness and finishes this screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity_Smoothness.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
