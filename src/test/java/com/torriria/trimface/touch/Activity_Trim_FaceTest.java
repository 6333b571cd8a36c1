/*
 * Robolectric tests that drive the trim-face screen the way a user would and check what it shows.
 * start() puts a 60x80 photo of three vertical bands into Activity_Cut_Bitmap.sharedBitmap, sets
 * the tutorial flag in preferences, then builds the activity. The helpers click buttons, move seek
 * bars, send made-up touches to the bitmap container and read pixels back from editView. Each
 * helper except seek idles the main looper, so work the screen posts has run before the next
 * assertion. Each test then checks panel visibility, button states or pixel colours after one
 * tool.
 */
package com.torriria.trimface.touch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.spcm.man.profession.photo.suit.editor.Activity_Cut_Bitmap;
import com.spcm.man.profession.photo.suit.editor.Activity_Smoothness;
import com.spcm.man.profession.photo.suit.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_Trim_FaceTest {
    // Three grey bands: B is 10 from A in each channel, C 11. Shown 151x201, the bands change near x 50 and 100.
    static final int A = 0xFF646464, B = 0xFF6E6E6E, C = 0xFF6F6F6F;
    /**
     * Replaced on every start(), so the back test's second start() checks a fresh activity.
     */
    private Activity_Trim_Face a;
    /**
     * Used for the preference flag and for the launching Intent.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the screen as Activity_Cut_Bitmap does, on the first run (tutorial) or a later one. */
    private void start(boolean tutorial) {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        // Columns 0 to 19 are A, 20 to 39 are B and 40 to 59 are C, over all 80 rows.
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                photo.setPixel(x, y, x < 20 ? A : x < 40 ? B : C);
            }
        }
        photo.setHasAlpha(false); // as a decoded JPEG
        // The screen takes its input from this static, so it must be set before the activity is
        // built.
        Activity_Cut_Bitmap.sharedBitmap = photo;
        // commit() writes the flag at once, so it is stored before setup() runs.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("needForTut", tutorial).commit();
        // setup() runs the activity through create, start and resume, and makes it visible, so its
        // views have a size.
        a = Robolectric.buildActivity(Activity_Trim_Face.class, new Intent(app, Activity_Trim_Face.class)).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task already posted to the main looper, such as delayed view updates or ad
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // Idling after the click lets anything the click posted finish before the caller asserts.
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Not idled: the SeekBar listener is called at once, during setProgress.
     */
    private void seek(int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    /** One pointer per x,y pair, in the bitmap container's coordinates. */
    private static MotionEvent ev(int action, float... xy) {
        // Values are read as x,y pairs, so an odd last value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time are 0, and the x and y precision are 1, so only the action, pointer
        // ids and coordinates vary.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void send(MotionEvent... events) {
        for (MotionEvent e : events) {
            // Every event goes to the container, so coordinates are in its frame whatever scale or
            // translation it has.
            a.findViewById(R.id.relativeSmoothBitmap1).dispatchTouchEvent(e);
        }
        idle();
    }

    /** One finger: down at the first point, through the middle ones, up at the last. */
    private void touch(float... xy) {
        int n = xy.length;
        send(ev(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        // For touch(20, 230, 60, 230) this loop sends no move: only a down at 20,230 and an up at
        // 60,230.
        for (int i = 2; i < n - 2; i += 2) {
            send(ev(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        send(ev(MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1]));
    }

    /** Two fingers 40 apart move to 80 apart, then lift. */
    private void pinch() {
        // Shifting index 1 into the action bits makes POINTER_DOWN and POINTER_UP refer to the
        // second pointer.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The gap goes from 40 to 80, a ratio of 2, which is the scale the zoom test expects.
        send(ev(MotionEvent.ACTION_DOWN, 100, 100),
                ev(MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 140, 100),
                ev(MotionEvent.ACTION_MOVE, 100, 100, 180, 100),
                ev(MotionEvent.ACTION_POINTER_UP | second, 100, 100, 180, 100),
                ev(MotionEvent.ACTION_UP, 100, 100));
    }

    /** The pixel the edit view shows at x,y over white, which shows through where it is cleared. */
    private int px(int x, int y) {
        // createBitmap throws on zero width or height, so editView must already be laid out.
        Bitmap shown = Bitmap.createBitmap(a.editView.getWidth(), a.editView.getHeight(), Bitmap.Config.ARGB_8888);
        // Transparent pixels let the white show through, so a cleared pixel reads as Color.WHITE.
        shown.eraseColor(Color.WHITE);
        a.editView.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    private static void waitForDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls for about five seconds at most, idling each time so a dismiss posted from
        // background work can run.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tutorialOpensEachToolInTurnAndTheFirstPinchEndsIt() {
        start(true);
        assertEquals(a.getString(R.string.string_file_50), ((TextView) a.findViewById(R.id.textviewSmoothHeaders)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.relEraseColor));
        assertTrue(a.eraseButton.isEnabled());
        assertFalse(a.autoButton.isEnabled());
        assertFalse(a.findViewById(R.id.relativeSmoothSave).isEnabled());

        // The offset starts at 200, so each touch acts 200 pixels above the finger.
        click(R.id.ibMainErase);
        assertEquals(a.getString(R.string.string_file_13), ((TextView) a.findViewById(R.id.relativeTutorial2)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.relativeTutorial1));
        // With that offset, this stroke acts at y 30 and not at the finger's y 230.
        touch(20, 230, 60, 230);
        assertEquals(View.GONE, visibility(R.id.relativeTutorial1));
        assertEquals(View.VISIBLE, visibility(R.id.relEraseAuto));
        assertTrue(a.autoButton.isEnabled());
        assertFalse(a.cutButton.isEnabled());

        click(R.id.ibMainAuto);
        touch(10, 210);
        assertEquals(View.VISIBLE, visibility(R.id.relEraseRoundCut));
        assertEquals(View.VISIBLE, visibility(R.id.linEraseTutorialCropInOut));
        assertTrue(a.cutButton.isEnabled());
        assertFalse(a.restoreButton.isEnabled());

        click(R.id.ibMainCut);
        click(R.id.relCutOutSide);
        // The last point is repeated so the up event lands where the lasso closes.
        touch(10, 220, 60, 220, 60, 260, 10, 260, 10, 260);
        assertEquals(View.VISIBLE, visibility(R.id.relEraseUndo));
        assertEquals(View.GONE, visibility(R.id.linEraseTutorialCropInOut));
        assertEquals(View.GONE, visibility(R.id.relCut));
        assertTrue(a.restoreButton.isEnabled());
        assertFalse(a.zoomButton.isEnabled());

        click(R.id.ibMainRestore);
        touch(20, 230, 60, 230);
        assertEquals(View.VISIBLE, visibility(R.id.relEraseZoom));
        assertTrue(a.zoomButton.isEnabled());

        click(R.id.ibMainZoom);
        // The flag stays true through every step until the pinch.
        assertTrue(app.getSharedPreferences("MyPrefs", 0).getBoolean("needForTut", true));
        pinch();
        assertFalse(app.getSharedPreferences("MyPrefs", 0).getBoolean("needForTut", true));
        assertEquals(View.GONE, visibility(R.id.relEraseZoom));
        assertEquals(View.GONE, visibility(R.id.relativeTutorial1));
        assertTrue(a.findViewById(R.id.relativeSmoothSave).isEnabled());
        assertTrue(a.findViewById(R.id.ibEraseHeader).isEnabled());
        assertFalse(a.undoButton.isEnabled());
        // The user's photo, ready to erase.
        assertEquals(A, px(20, 100));
        // At 300 a touch at y 100 clears y 100, so this value gives no offset.
        seek(R.id.seekEraseOffset, 300);
        touch(10, 100, 40, 100);
        assertEquals(Color.WHITE, px(20, 100));
    }

    @Test
    public void eraseActsAboveTheFingerWithBrushAndOffsetKeptOnScreenWhenZoomed() {
        start(false);
        seek(R.id.seekEraseOffset, 400);
        seek(R.id.seekEraseRadius, 10);
        View container = a.findViewById(R.id.relativeSmoothBitmap1);
        // The container is scaled directly, as a pinch would do, so the brush sizes are tested at
        // scale 2.
        container.setScaleX(2);
        container.setScaleY(2);
        click(R.id.ibMainErase);
        // Scale 2: offset 100 and radius 10 become 50 and 5 bitmap pixels.
        touch(10, 100, 40, 100);
        // Rows 50 and 53 are within the 5-pixel radius around y 50, row 57 is outside it, and row
        // 100 under the finger is left alone.
        assertEquals(Color.WHITE, px(25, 50));
        assertEquals(Color.WHITE, px(25, 53));
        assertEquals(A, px(25, 57));
        assertEquals(A, px(25, 100));
    }

    @Test
    public void autoClearsTheConnectedColoursUpToTheThreshold() {
        start(false);
        click(R.id.ibMainAuto);
        seek(R.id.seekThresold, 300);
        seek(R.id.seekThresold2, 10);
        touch(20, 100);
        // The tapped A band and the B band, 10 away from A, are cleared.
        assertEquals(Color.WHITE, px(20, 100));
        assertEquals(Color.WHITE, px(75, 10));
        // C stays although it is only 1 from B, so each pixel is compared with the tapped colour
        // and not with its neighbour.
        assertEquals(C, px(120, 100));
    }

    @Test
    public void cutClearsInsideOrOutsideTheLasso() {
        start(false);
        click(R.id.ibMainCut);
        seek(R.id.seekCut, 300);
        click(R.id.relCutInside);
        assertEquals(View.VISIBLE, visibility(R.id.relCut));
        touch(10, 40, 40, 40, 40, 80, 10, 80, 10, 80);
        // In inside mode the point 25,60, within the box from 10,40 to 40,80, is cleared, and
        // 25,100 below the box is kept.
        assertEquals(Color.WHITE, px(25, 60));
        assertEquals(A, px(25, 100));
        // The cut panel hides once the lasso is finished.
        assertEquals(View.GONE, visibility(R.id.relCut));

        click(R.id.relCutOutSide);
        touch(5, 30, 45, 30, 45, 120, 5, 120, 5, 120);
        // In outside mode everything beyond the box from 5,30 to 45,120 is cleared, including the
        // far band at 120,100.
        assertEquals(A, px(8, 35));
        assertEquals(Color.WHITE, px(25, 150));
        assertEquals(Color.WHITE, px(120, 100));
    }

    @Test
    public void restorePaintsTheOriginalBackUnderTheBrush() {
        start(false);
        seek(R.id.seekEraseOffset, 300);
        // With offset progress 300 this stroke clears y 100 from x 10 to 40.
        touch(10, 100, 40, 100);
        click(R.id.ibMainRestore);
        seek(R.id.seekEraseRadius, 5);
        touch(10, 100);
        // The radius-5 tap at 10,100 brings back A there, and 40,100, beyond the radius, stays
        // cleared.
        assertEquals(A, px(10, 100));
        assertEquals(Color.WHITE, px(40, 100));
    }

    @Test
    public void undoAndRedoStepThroughEditsAndSetTheButtons() throws Exception {
        start(false);
        View undo = a.findViewById(R.id.ibEraseUndo), redo = a.findViewById(R.id.ibEraseRedo);
        seek(R.id.seekEraseOffset, 300);
        // Undo starts disabled because nothing has been edited yet.
        assertFalse(undo.isEnabled());
        touch(10, 100, 40, 100);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        click(R.id.ibEraseUndo);
        // Undo and redo show a dialog, so the pixels are read only after it has closed.
        waitForDialog();
        assertEquals(A, px(25, 100));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        click(R.id.ibEraseRedo);
        waitForDialog();
        assertEquals(Color.WHITE, px(25, 100));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void zoomPinchesAndDragsTheContainerAndLeavesThePicture() {
        start(false);
        click(R.id.ibMainZoom);
        View container = a.findViewById(R.id.relativeSmoothBitmap1);
        touch(50, 50, 70, 60, 70, 60);
        // Dragging from 50,50 to 70,60 moves the container by 20,10.
        assertEquals(20, container.getTranslationX(), 0.01);
        assertEquals(10, container.getTranslationY(), 0.01);
        pinch();
        assertEquals(2, container.getScaleX(), 0.01);
        assertEquals(2, container.getScaleY(), 0.01);
        // Zoom changes only the container's transform, so editView's own pixels keep the photo.
        assertEquals(A, px(20, 100));
    }

    @Test
    public void bottomStripGoesDownAndComesBackUp() {
        start(false);
        click(R.id.relEraseBottomArrowDown);
        // Advancing the clock one second lets the slide animation finish before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, visibility(R.id.relEraseBottomBg));
        assertEquals(View.VISIBLE, visibility(R.id.relEraseBottom2));
        assertEquals(View.VISIBLE, visibility(R.id.relArraowUpErase));

        click(R.id.ibEraseDownArrow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, visibility(R.id.relEraseBottomBg));
        assertEquals(View.GONE, visibility(R.id.relEraseBottom2));
        assertEquals(View.GONE, visibility(R.id.relArraowUpErase));
    }

    @Test
    public void saveHandsTheTrimmedResultToSmoothness() {
        start(false);
        click(R.id.ibMainCut);
        seek(R.id.seekCut, 300);
        click(R.id.relCutOutSide);
        touch(10, 40, 40, 40, 40, 80, 10, 80, 10, 80);
        click(R.id.relativeSmoothSave);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Smoothness.class.getName(), next.getComponent().getClassName());
        Bitmap result = Activity_Trim_Face.sharedBitmap;
        // Everything outside the 30 by 40 lasso is cleared and the result is cropped to it, so the
        // result has the lasso's size in shown pixels and not in photo pixels.
        assertEquals(30, result.getWidth());
        assertEquals(40, result.getHeight());
        // The middle of the result lies in the A band.
        assertEquals(A, result.getPixel(15, 20));
    }

    @Test
    public void backAsksInTheTutorialAndHeaderBackLeaves() {
        start(true);
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // Confirming with the positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());

        start(false);
        // With the tutorial off, the header back button finishes the activity with no dialog.
        click(R.id.ibEraseHeader);
        assertTrue(a.isFinishing());
    }
}
