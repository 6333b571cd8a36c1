/*
 * Runs a photo trimming screen: a drawing view over a scaled copy of a bitmap, with a green-tinted
 * preview copy behind it and a strip of tool tabs. In onCreate the layout, optional Facebook
 * banner, animations and view lookups are set up, and the tutorial flag is read from preferences.
 * The edit views are built later, once the container has a size. Each tool tab sets a mode number
 * on the edit view, shows its own seek bar and switches touch handling between drawing and zoom.
 * Undo and redo run on worker threads behind a blocking progress dialog, and Save hands the result
 * on through a static field.
 */
package com.torriria.trimface.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.spcm.man.profession.photo.suit.editor.AdUtils;
import com.spcm.man.profession.photo.suit.editor.Activity_Cut_Bitmap;
import com.spcm.man.profession.photo.suit.editor.Activity_Smoothness;
import com.spcm.man.profession.photo.suit.editor.ZoomTouchListener;

public class Activity_Trim_Face extends Activity implements View.OnClickListener{

    /**
     * Created only when AdUtils allows a banner; otherwise it stays null, which onDestroy checks
     * before destroying it.
     */
    private com.facebook.ads.AdView adView;

    /**
     * Drawing view that takes the edits; it stays null until setupEditViews runs, and onClick
     * refuses every action but the header back button while it is null.
     */
    TrimImageView editView;
    /**
     * Second view stacked under editView that shows the green-tinted copy; it is only made visible
     * while the Restore tab is selected.
     */
    private TrimImageView previewView;

    SharedPreferences prefs;

    private SeekBar eraseOffsetSeek;
    private SeekBar thresholdSeek;
    private SeekBar cutSeek;

    ImageButton undoButton;
    ImageButton redoButton;

    TextView mainAutoText;
    TextView eraseAutoText;

    TextView mainEraseText;
    TextView eraseManualText;

    TextView mainCutText;
    TextView eraseCutText;

    TextView mainRestoreText;
    TextView eraseRestoreText;

    TextView mainZoomText;
    TextView eraseZoomText;

    /**
     * True while the first-run tutorial is active. It starts from the "needForTut" preference and
     * is cleared in memory only, when the Zoom tool is picked during the tutorial.
     */
    boolean needTutorial;

    private RelativeLayout bitmapContainer;

    private LinearLayout eraseSeekLayout;
    private LinearLayout thresholdSeekLayout;
    private LinearLayout cutOptionsLayout;

    RelativeLayout bottomLayout;

    LinearLayout autoLayout;
    RelativeLayout colorLayout;

    /**
     * These arrays are filled in initViews; selectTab walks them in parallel, so every array must
     * keep five entries in the same tool order.
     */
    private View mainTabs[] = new View[5];
    private View eraseTabs[] = new View[5];

    private TextView mainLabels[] = new TextView[5];
    private TextView eraseLabels[] = new TextView[5];

    private ImageButton headerBackButton;
    private TextView headerText;

    private Animation upperViewsAnimation;
    private Animation arrowDownAnimation;
    Animation scaleAnimation;

    RelativeLayout bottomBgLayout;

    private SeekBar thresholdSeek2;

    RelativeLayout arrowUpLayout;
    RelativeLayout cutLayout;

    LinearLayout undoLayout;

    RelativeLayout roundCutLayout;
    RelativeLayout zoomLayout;

    private RelativeLayout upLayout;
    ImageButton autoButton;
    ImageButton eraseButton;

    RelativeLayout cutOutsideLayout;
    RelativeLayout cutInsideLayout;

    private TextView tutorialText;

    RelativeLayout tutorialLayout1;
    LinearLayout cropTutorialLayout;

    ImageButton restoreButton;
    ImageButton cutButton;
    ImageButton zoomButton;

    private RelativeLayout arrowDownLayout;
    private ImageButton saveButton;
    private ImageButton downArrowButton;

    LinearLayout bannerLayout;

    /**
     * Holds the final bitmap between the Save click and the next screen. The bitmap is passed
     * through this static field rather than inside the Intent.
     */
    public static Bitmap sharedBitmap;

    private LinearLayout dummyLogoLayout;

    private SeekBar eraseRadiusSeek;

    /**
     * Finds the views and wires listeners. It must run after setContentView, and before
     * setupEditViews or selectTab, which use these fields without null checks.
     */
    private void initViews() {
        arrowUpLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relArraowUpErase);
        autoLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseAuto);
        colorLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseColor);
        undoLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseUndo);
        roundCutLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseRoundCut);
        zoomLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseZoom);
        tutorialLayout1 = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relativeTutorial1);
        cropTutorialLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linEraseTutorialCropInOut);
        cutLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relCut);
        headerText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.textviewSmoothHeaders);
        tutorialText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relativeTutorial2);
        bitmapContainer = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relativeSmoothBitmap1);
        thresholdSeekLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linSeekThresold);
        eraseSeekLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linSeekBarOffset);
        cutOptionsLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linCut);
        cutOutsideLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relCutOutSide);
        cutInsideLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relCutInside);
        undoButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibEraseUndo);
        redoButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibEraseRedo);
        downArrowButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibEraseDownArrow);
        bottomBgLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseBottomBg);
        bottomLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseBottom2);
        arrowDownLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseBottomArrowDown);
        upLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseUp);
        autoButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibMainAuto);
        eraseButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibMainErase);
        restoreButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibMainRestore);
        cutButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibMainCut);
        zoomButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibMainZoom);
        headerBackButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.ibEraseHeader);
        saveButton = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relativeSmoothSave);
        upLayout.setOnClickListener(this);
        downArrowButton.setOnClickListener(this);
        arrowDownLayout.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        // Undo and redo start disabled, so their clicks are not delivered until something enables
        // them.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        saveButton.setOnClickListener(this);

        eraseButton.setOnClickListener(this);

        autoButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        cutOutsideLayout.setOnClickListener(this);
        cutInsideLayout.setOnClickListener(this);

        // The ids here must be the same ones selectTab compares against and that onClick passes
        // in; a mismatch leaves every tab drawn unselected.
        mainTabs[0] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relMainErase);
        mainTabs[1] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relMainAuto);
        mainTabs[2] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relMainCut);
        mainTabs[3] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relMainRestore);
        mainTabs[4] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relMainZoom);

        eraseTabs[0] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseManual);
        eraseTabs[1] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseAuto2);
        eraseTabs[2] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseCut);
        eraseTabs[3] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseRestore);
        eraseTabs[4] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.relEraseZoom2);

        mainLabels[0] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainErase);
        mainLabels[1] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainAuto);
        mainLabels[2] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainCut);
        mainLabels[3] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainRestore);
        mainLabels[4] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainZoom);

        eraseLabels[0] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseManual);
        eraseLabels[1] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseAuto2);
        eraseLabels[2] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseCut);
        eraseLabels[3] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseRestore);
        eraseLabels[4] = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseZoom2);

        eraseOffsetSeek = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.seekEraseOffset);
        thresholdSeek = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.seekThresold);
        cutSeek = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.seekCut);

        // One listener instance serves the erase, threshold and cut bars. selectTab fills each of
        // them with the edit view's offset plus 300.
        OffsetSeekListener listener = new OffsetSeekListener(this);
        eraseOffsetSeek.setOnSeekBarChangeListener(listener);
        thresholdSeek.setOnSeekBarChangeListener(listener);
        cutSeek.setOnSeekBarChangeListener(listener);

        eraseRadiusSeek = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.seekEraseRadius);
        // The radius bar gets its own listener; setupEditViews starts it at 18.
        eraseRadiusSeek.setOnSeekBarChangeListener(new RadiusSeekListener(this));

        thresholdSeek2 = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.seekThresold2);
        // The second threshold bar starts at 20 in setupEditViews.
        thresholdSeek2.setOnSeekBarChangeListener(new ThresholdSeekListener(this));

    }

    /**
     * Can be called from any thread: runOnUiThread runs the runnable at once when already on the
     * UI thread and otherwise queues it.
     */
    private void selectTabLater(int id) {
        runOnUiThread(new TabSelectRunnable(this, id));
    }

    /**
     * Showing animates only when the bar is not already visible, so repeated taps don't restart
     * the animation. Hiding is skipped entirely during the tutorial, and hiding does not change
     * visibility here: it only starts the animation and attaches a listener.
     */
    private void setBottomLayoutVisible(boolean show) {
        if (show) {
            if (bottomBgLayout.getVisibility() != View.VISIBLE) {
                bottomBgLayout.setVisibility(View.VISIBLE);
                bottomBgLayout.startAnimation(upperViewsAnimation);
                // startAnimation only schedules the animation, which runs on later frames, so a
                // listener attached right after it still receives the callbacks.
                upperViewsAnimation.setAnimationListener(new UpperViewsAnimationListener(this));
            }
        } else {
            if (!needTutorial) {
                if (bottomBgLayout.getVisibility() == View.VISIBLE) {
                    bottomBgLayout.startAnimation(arrowDownAnimation);
                    arrowDownAnimation.setAnimationListener(new ArrowDownAnimationListener(this));
                }
            }
        }
    }

    /**
     * Returns a new bitmap the size and config of orig. orig is drawn unscaled at the origin, and
     * then translucent green is painted over the whole canvas. The source bitmap is left
     * untouched.
     */
    public Bitmap createOverlay(Bitmap orig) {
        Bitmap overlay = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(),
                orig.getConfig());
        Canvas canvas = new Canvas(overlay);
        Paint p = new Paint();
        p.setColor(Color.GREEN);
        // setColor also sets alpha (opaque for GREEN), so setAlpha must come after it. 80 of 255
        // gives roughly 31% green over the image.
        p.setAlpha(80);
        canvas.drawBitmap(orig, 0, 0, null);
        canvas.drawPaint(p);
        return overlay;
    }

    /**
     * Lets worker threads change an image view; the change itself happens in ImageUpdateRunnable
     * on the UI thread.
     */
    public void postImageUpdate(ImageView view, int imgId, boolean active) {
        runOnUiThread(new ImageUpdateRunnable(this, view, imgId, active));
    }

    /**
     * Builds both edit views and fills them. It reads bitmapContainer's width and height, which
     * are zero until the container has been laid out, so it must not run straight from onCreate.
     * Calling it again replaces the old views, because the container is emptied before the new
     * ones are added.
     */
    final void setupEditViews() {
        editView = new TrimImageView(this);
        previewView = new TrimImageView(this);

        if (needTutorial) {
            // In tutorial mode a bundled help image is shown instead of the user's photo, with
            // editing off and mode 0.
            Bitmap original = BitmapFactory.decodeResource(getResources(),
                    com.spcm.man.profession.photo.suit.editor.R.drawable.img_help_erase);
            int containerWidth = bitmapContainer.getWidth();
            int containerHeight = bitmapContainer.getHeight();

            Bitmap scaled = BitmapUtils.scaleToFit(original, containerWidth,
                    containerHeight);
            editView.setImageBitmap(scaled);

            Bitmap overlay = createOverlay(scaled);
            previewView.setImageBitmap(overlay);
            editView.setEnabledEditing(false);
            editView.setMODE(0);
            editView.invalidate();
        } else {
            // This branch undoes the tutorial lock applied in onCreate: the bottom bar is shown
            // again and the buttons, back button and save are re-enabled.
            bottomBgLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            arrowUpLayout.setVisibility(View.GONE);

            autoButton.setEnabled(true);
            eraseButton.setEnabled(true);
            restoreButton.setEnabled(true);
            cutButton.setEnabled(true);
            zoomButton.setEnabled(true);
            bottomBgLayout.setEnabled(true);
            headerBackButton.setEnabled(true);
            saveButton.setEnabled(true);

            // editView already exists at this point, which matters because selectTab reads its
            // offset and sets its scale.
            selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainErase, true);
            // The photo arrives through Activity_Cut_Bitmap's static field. It is first fitted to
            // the screen and then to the container.
            Bitmap image = Activity_Cut_Bitmap.sharedBitmap;

            image = scaleToScreen(image);
            int containerWidth = bitmapContainer.getWidth();
            int containerHeight = bitmapContainer.getHeight();

            Bitmap scaled = BitmapUtils.scaleToFit(image, containerWidth,
                    containerHeight);
            editView.setImageBitmap(scaled);

            Bitmap overlay = createOverlay(scaled);
            previewView.setImageBitmap(overlay);
            editView.setEnabledEditing(true);
            editView.setMODE(1);
            editView.invalidate();
        }

        // These set the starting values for the bars. The 500 overrides the offset-based value
        // that selectTab just wrote to the erase bar.
        eraseOffsetSeek.setProgress(500);
        eraseRadiusSeek.setProgress(18);
        thresholdSeek2.setProgress(20);

        RelativeLayout rel = findViewById(
                com.spcm.man.profession.photo.suit.editor.R.id.relEraseTrans1);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) rel
                .getLayoutParams();
        relParams.addRule(RelativeLayout.END_OF);
        // Clearing the container first keeps a repeated call from stacking extra views. Resetting
        // its scale to 1 undoes any zoom left on the container.
        bitmapContainer.removeAllViews();
        bitmapContainer.setScaleX(1f);
        bitmapContainer.setScaleY(1f);
        // previewView is added before editView, so it is drawn underneath it.
        bitmapContainer.addView(previewView);
        bitmapContainer.addView(editView);

        rel.setLayoutParams(relParams);
        // Preview uses mode 5 and never takes edits. It stays hidden until selectTab picks
        // Restore.
        previewView.setMODE(5);
        previewView.setEnabledEditing(false);
        editView.invalidate();
        previewView.setVisibility(View.GONE);

        editView.setUndoRedoListener(new UndoRedoListener(this));

        // The tutorial and normal runs get different action listeners, chosen once here; leaving
        // the tutorial later does not swap them.
        if (needTutorial) {
            editView.setActionListener(new TutorialActionListener(this));
        } else {
            editView.setActionListener(new CutActionListener(this));
        }
    }

    /**
     * Scales the bitmap to the display size while keeping its aspect ratio. On a 1080x1920
     * display: 2000x1000 is wider than the screen, so the height becomes 1080*0.5 = 540, giving
     * 1080x540. A 500x1000 image fits; its aspect 0.5 is not above 0.75, but its ratio 2 is above
     * 1.5, so the width becomes 1920*0.5 = 960, giving 960x1920. An image of 800x600 fits and has
     * aspect 1.33, so it becomes 1080x810.
     */
    public Bitmap scaleToScreen(Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scaledWidth = metrics.widthPixels;
        float scaledHeight = metrics.heightPixels;

        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();

        float aspect = bw / bh;
        float ratio = bh / bw;

        // Only the first oversize test that matches is applied. An image too wide is fitted by
        // width even if it is also too tall.
        if (bw > scaledWidth) {
            scaledHeight = scaledWidth * ratio;
        } else if (bh > scaledHeight) {
            scaledWidth = scaledHeight * aspect;
        } else {
            // Images that fit are scaled up. Wider than 3:4 fills the screen width; taller than
            // 2:3 fills the height. Anything in between (ratio 1.33 to 1.5) also fills the width,
            // for example 700x1000 becoming 1080x1542.
            if (aspect > 3f / 4) {
                scaledHeight = scaledWidth * ratio;
            } else if (ratio > 3f / 2) {
                scaledWidth = scaledHeight * aspect;
            } else {
                scaledHeight = scaledWidth * ratio;
            }
        }

        // The sizes are truncated to int, and filter false uses nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, false);
    }

    public void selectTab(int tabId, boolean selected) {
        // mainTabs, eraseTabs, mainLabels and eraseLabels are index-aligned: 0 Erase, 1 Auto, 2
        // Cut, 3 Restore, 4 Zoom. Both tab strips are coloured together. Matching is only against
        // mainTabs ids, so an eraseTabs id passed here highlights nothing. With selected false, the
        // matching tab is also drawn unselected.
        for (int i = 0; i < mainTabs.length; i++) {
            if (mainTabs[i].getId() != tabId) {
                mainTabs[i].setBackgroundColor(Color.TRANSPARENT);
                eraseTabs[i].setBackgroundColor(Color.TRANSPARENT);
                mainLabels[i].setTextColor(Color.BLACK);
                eraseLabels[i].setTextColor(Color.BLACK);
            } else {
                if (selected) {
                    mainTabs[i].setBackgroundColor(
                            getResources().getColor(com.spcm.man.profession.photo.suit.editor.R.color.color_select));
                    eraseTabs[i].setBackgroundColor(
                            getResources().getColor(com.spcm.man.profession.photo.suit.editor.R.color.color_select));
                    mainLabels[i].setTextColor(Color.WHITE);
                    eraseLabels[i].setTextColor(Color.WHITE);
                } else {
                    mainTabs[i].setBackgroundColor(Color.TRANSPARENT);
                    eraseTabs[i].setBackgroundColor(Color.TRANSPARENT);
                    mainLabels[i].setTextColor(Color.BLACK);
                    eraseLabels[i].setTextColor(Color.BLACK);
                }
            }
        }

        // The bars show the edit view's offset shifted by 300. For example, an offset of 200 puts
        // the bar at 500. Erase and Restore share the erase bar; Auto and Cut each have their own.
        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainErase) {
            eraseOffsetSeek.setProgress(editView.getOffset() + 300);
            eraseSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            cutOptionsLayout.setVisibility(View.GONE);
            headerText
                    .setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_15));
        }

        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainAuto) {
            thresholdSeek.setProgress(editView.getOffset() + 300);
            eraseSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.VISIBLE);
            cutOptionsLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_4));
        }

        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainCut) {
            cutSeek.setProgress(editView.getOffset() + 300);
            eraseSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            cutOptionsLayout.setVisibility(View.VISIBLE);
            headerText
                    .setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_25));
        }

        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainRestore) {
            eraseOffsetSeek.setProgress(editView.getOffset() + 300);
            eraseSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            cutOptionsLayout.setVisibility(View.GONE);
            headerText
                    .setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_43));
        }

        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainZoom) {
            eraseSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            cutOptionsLayout.setVisibility(View.GONE);
            headerText
                    .setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_41));
        }

        // The tinted preview is shown only under the Restore tab, so it gets hidden whenever
        // another tab is chosen.
        if (tabId == com.spcm.man.profession.photo.suit.editor.R.id.relMainRestore) {
            previewView.setVisibility(View.VISIBLE);
        } else {
            previewView.setVisibility(View.GONE);
        }

        // Every tab except Zoom passes the container's current horizontal scale to editView;
        // scaleY is not read.
        if (tabId != com.spcm.man.profession.photo.suit.editor.R.id.relMainZoom) {
            editView.setScale(bitmapContainer.getScaleX());
        }

    }

    @Override
    public void onBackPressed() {
        // During the tutorial, Back asks for confirmation in a cancelable dialog; what Yes and No
        // do is left to their listeners. Outside the tutorial, Back behaves normally.
        if (needTutorial) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_49));
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new ExitConfirmListener(this));
            builder.setNegativeButton("No", new ExitCancelListener(this));
            AlertDialog updateAlert = builder.create();
            updateAlert.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.spcm.man.profession.photo.suit.editor.R.layout.activity_trim_face);

        bannerLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linearBannerAds);
        // When no banner may be shown, its container is collapsed to zero height so the layout
        // doesn't keep an empty strip.
        if (AdUtils.canShowBanner(getApplicationContext())) {
            adView = new com.facebook.ads.AdView(this,
                    getString(com.spcm.man.profession.photo.suit.editor.R.string.FB_bannerads),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerLayout.addView(adView);
            adView.loadAd();
        } else {
            bannerLayout.getLayoutParams().height = 0;
        }

        // The three animations are loaded once and reused. setBottomLayoutVisible replaces their
        // listeners on each use.
        upperViewsAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.spcm.man.profession.photo.suit.editor.R.anim.animation_upperviews);
        arrowDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.spcm.man.profession.photo.suit.editor.R.anim.animation_arrow_down);
        scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.spcm.man.profession.photo.suit.editor.R.anim.animation_scale_view);

        initViews();
        dummyLogoLayout = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.linDummyLogo);

        // These fields look up the same views that initViews put in mainLabels and eraseLabels.
        // The erase-strip labels also get click listeners here, so tapping them reaches onClick.
        mainEraseText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainErase);
        mainAutoText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainAuto);
        mainCutText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainCut);
        mainRestoreText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainRestore);
        mainZoomText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtMainZoom);
        eraseManualText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseManual);
        eraseManualText.setOnClickListener(this);
        eraseAutoText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseAuto2);
        eraseAutoText.setOnClickListener(this);
        eraseCutText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseCut);
        eraseCutText.setOnClickListener(this);
        eraseRestoreText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseRestore);
        eraseRestoreText.setOnClickListener(this);
        eraseZoomText = findViewById(com.spcm.man.profession.photo.suit.editor.R.id.txtEraseZoom2);
        eraseZoomText.setOnClickListener(this);

        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The flag defaults to true, so the tutorial runs whenever the key has not been stored.
        needTutorial = prefs.getBoolean("needForTut", true);

        // View.post queues the runnable on the UI thread, so it runs after onCreate returns, once
        // the container can have been measured, which setupEditViews needs.
        bitmapContainer.post(new LayoutReadyRunnable(this));

        // The tutorial starts with the bottom tool bar hidden and the second bottom layout and
        // arrow shown. The tool buttons, back button and save are all disabled, to be re-enabled
        // by the non-tutorial branch of setupEditViews.
        if (needTutorial) {
            bottomBgLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            arrowUpLayout.setVisibility(View.VISIBLE);

            autoButton.setEnabled(false);
            eraseButton.setEnabled(false);
            restoreButton.setEnabled(false);
            cutButton.setEnabled(false);
            zoomButton.setEnabled(false);
            bottomBgLayout.setEnabled(false);
            headerBackButton.setEnabled(false);

            saveButton.setEnabled(false);

            headerText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_50));
        }
    }


    @Override
    protected void onDestroy() {
        // adView is null when no banner was allowed, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Main Click Listener
     *
     * **/
    @Override
    public void onClick(View v) {

        // Until setupEditViews has created editView, every click except the header back button
        // only shows a toast, which keeps the cases below from touching a null view.
        if (editView == null && v.getId() != com.spcm.man.profession.photo.suit.editor.R.id.ibEraseHeader) {
            Toast.makeText(this, getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_16),
                    Toast.LENGTH_SHORT).show();
        } else {

            switch (v.getId()) {

                case com.spcm.man.profession.photo.suit.editor.R.id.ibEraseHeader:
                    finish();
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibEraseUndo:
                    // Undo and redo each run on a new worker thread behind a progress dialog that
                    // cannot be dismissed. The dialog is passed to the runnable, which is
                    // responsible for closing it.
                    ProgressDialog dialog = ProgressDialog.show(this, "",
                            getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_46) + "...", true);
                    dialog.setCancelable(false);
                    new Thread(new UndoProgressRunnable(this, dialog)).start();
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibEraseRedo:
                    ProgressDialog dialog2 = ProgressDialog.show(this, "",
                            getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_47) + "...", true);
                    dialog2.setCancelable(false);
                    new Thread(new RedoProgressRunnable(this, dialog2)).start();
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.relativeSmoothSave:
                    // getFinalBitmap is read on the UI thread and stored in the static field
                    // before the next screen starts, with request code 224.
                    sharedBitmap = editView.getFinalBitmap();
                    startActivityForResult(new Intent(this, Activity_Smoothness.class),224);
                    break;

                // The bottom-strip button and the erase-strip label for each tool run the same
                // steps, so the two cases must be changed together. Mode numbers are: Erase 1,
                // Auto 2, Cut 3, Restore 4, Zoom 0.
                case com.spcm.man.profession.photo.suit.editor.R.id.ibMainErase:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainErase, true);
                    editView.setEnabledEditing(true);
                    // Drawing tools remove the container's touch listener, dropping any zoom
                    // listener set by the Zoom tool.
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(1);
                    editView.invalidate();
                    setBottomLayoutVisible(false);

                    // In the tutorial, each tool hides one hint layout, shows the next tutorial
                    // text and stops the pulsing animation on the tool's button.
                    if (needTutorial) {
                        colorLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_13));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        eraseButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.txtEraseManual:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainErase, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(1);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        colorLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_13));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        eraseButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibMainAuto:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainAuto, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(2);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        autoLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_48));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        autoButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.txtEraseAuto2:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainAuto, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(2);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        autoLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_48));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        autoButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibMainCut:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainCut, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(3);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        roundCutLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_14));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        cutButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.txtEraseCut:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainCut, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(3);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        roundCutLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_14));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        cutButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibMainRestore:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainRestore, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(4);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        undoLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_12));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        restoreButton.clearAnimation();
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.txtEraseRestore:
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainRestore, true);
                    editView.setEnabledEditing(true);
                    bitmapContainer.setOnTouchListener(null);
                    editView.setMODE(4);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        undoLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_12));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        restoreButton.clearAnimation();
                    }
                    break;

                // Zoom turns off editing and puts a fresh ZoomTouchListener on the container, so
                // touches go to zooming until another tool clears it.
                case com.spcm.man.profession.photo.suit.editor.R.id.ibMainZoom:
                    editView.setEnabledEditing(false);
                    ZoomTouchListener zoomListener = new ZoomTouchListener();
                    bitmapContainer.setOnTouchListener(zoomListener);
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainZoom, true);
                    editView.setMODE(0);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        zoomLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_42));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        zoomButton.clearAnimation();
                        // Picking Zoom during the tutorial ends it for this session; only then
                        // does the listener get a ZoomCallback. The stored preference is not
                        // changed here.
                        needTutorial = false;
                        previewView.setMODE(5);
                        zoomListener.setZoomCallback(new ZoomCallback(this));
                    }
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.txtEraseZoom2:
                    editView.setEnabledEditing(false);
                    ZoomTouchListener listener = new ZoomTouchListener();
                    bitmapContainer.setOnTouchListener(listener);
                    selectTab(com.spcm.man.profession.photo.suit.editor.R.id.relMainZoom, true);
                    editView.setMODE(0);
                    editView.invalidate();
                    setBottomLayoutVisible(false);
                    if (needTutorial) {
                        zoomLayout.setVisibility(View.GONE);
                        tutorialText.setText(getResources().getString(com.spcm.man.profession.photo.suit.editor.R.string.string_file_42));
                        tutorialLayout1.setVisibility(View.VISIBLE);
                        zoomButton.clearAnimation();
                        needTutorial = false;
                        previewView.setMODE(5);
                        listener.setZoomCallback(new ZoomCallback(this));
                    }
                    break;

                // The arrow-down layout hides the bottom bar and the down-arrow button shows it;
                // hiding is ignored during the tutorial.
                case com.spcm.man.profession.photo.suit.editor.R.id.relEraseBottomArrowDown:
                    setBottomLayoutVisible(false);
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.ibEraseDownArrow:
                    setBottomLayoutVisible(true);
                    break;

                // Both cut options show the cut layout and differ only in the flag sent to
                // editView. Both clear the animations on both options, so the hint stops whichever
                // one is picked.
                case com.spcm.man.profession.photo.suit.editor.R.id.relCutOutSide:
                    cutLayout.setVisibility(View.VISIBLE);
                    editView.setCutOutside(true);
                    cutOutsideLayout.clearAnimation();
                    cutInsideLayout.clearAnimation();
                    break;

                case com.spcm.man.profession.photo.suit.editor.R.id.relCutInside:
                    cutLayout.setVisibility(View.VISIBLE);
                    editView.setCutOutside(false);
                    cutOutsideLayout.clearAnimation();
                    cutInsideLayout.clearAnimation();
                    break;
            }
        }
    }
}
