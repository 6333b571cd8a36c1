/*
 * Runs a suit photo editor screen. onCreate shows a help dialog on first use, puts up a progress
 * dialog while a Facebook interstitial loads, adds a banner when AdUtils allows one, and starts
 * loading a Google interstitial. It then binds the views and attaches a separate listener class,
 * holding this activity, to each control. Those listeners and onActivityResult share
 * package-visible state: currentBitmap is the chosen background, scaled to fit bitmapWidth by
 * bitmapHeight and shown in shareImage, with saveLayout resized to match it. bitmapWidth and
 * bitmapHeight are set only in onCreate, so background changes rely on it having run.
 */
package com.torriria.trimface.touch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.spcm.man.profession.photo.suit.editor.AdUtils;
import com.spcm.man.profession.photo.suit.editor.R;

import java.io.File;
import java.io.IOException;

public class Activity_Suit extends Activity {
	public static String savedPath;
	public static Bitmap savedBitmap;
	/**
	 * Returns a new bitmap mirrored left to right: preScale(-1, 1) negates x, and createBitmap
	 * with filtering set to true keeps the same width and height.
	 */
	public static Bitmap flipHorizontal (Bitmap source) {
		Matrix matrix = new Matrix();
		matrix.preScale (-1.0f, 1.0f);
		return Bitmap.createBitmap (source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	// Renders the layout into a bitmap and passes it through BitmapUtils.trimBitmap.
	Bitmap captureLayout (RelativeLayout layout) {
		try {
			// Sized from the layout's current width and height, so this needs a layout that has
			// already been measured; createBitmap rejects a width or height of zero.
			Bitmap bitmap = Bitmap.createBitmap (layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas (bitmap);
			layout.draw (canvas);
			return BitmapUtils.trimBitmap (bitmap);
		} finally {
			// Runs whether trimBitmap returns or throws.
			layout.destroyDrawingCache();
		}
	}
	/**
	 * Same as flipHorizontal, but preScale(1, -1) negates y, which turns the image upside down.
	 */
	public static Bitmap flipVertical (Bitmap source) {
		Matrix matrix = new Matrix();
		matrix.preScale (1.0f, -1.0f);
		return Bitmap.createBitmap (source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	int bitmapWidth, bitmapHeight;
	int selectedIndex = -1;
	ImageView shareImage;
	RelativeLayout saveLayout;
	RelativeLayout suitBottomLayout, backgroundsBottomLayout, smoothLayout;
	LinearLayout mainBitmapLayout;

	private Button bgColorButton, albumButton, suitCloseButton, backgroundsCloseButton;
	Button background1Button;
	private Button background2Button, background3Button, background4Button, background5Button, background6Button, background7Button, background8Button, background9Button, background10Button;

	private ImageView backgroundsImage, suitPreviewImage, helpImage;

	private ImageView suitThumb1,suitThumb2,suitThumb3,suitThumb4,suitThumb5,suitThumb6,suitThumb7,suitThumb8,
					  suitThumb9,suitThumb10,suitThumb11,suitThumb12,suitThumb13,suitThumb14,suitThumb15;

	ImageView eraseImage;
	SharedPreferences preferences;

	Bitmap currentBitmap;

	private com.facebook.ads.AdView bannerAd;
	private InterstitialAd interstitialAd;
	com.facebook.ads.InterstitialAd facebookInterstitial;
	ProgressDialog adProgressDialog;
	ProgressDialog progressDialog;
	static ImageView  mainImage;

	/**
	 * Shows the Google interstitial only if it has finished loading; otherwise it starts a load,
	 * so a later call can show it.
	 */
	final void showInterstitial(){
		if(interstitialAd != null && interstitialAd.isLoaded()){
			interstitialAd.show();
		}else{
			loadInterstitial();
		}
	}

	final  void loadInterstitial(){
		// Skips a request while an ad is already loaded, so a ready ad is not replaced.
		// interstitialAd must already be assigned, which onCreate does before its first call.
		if(!interstitialAd.isLoaded()){
			@SuppressWarnings("deprecation")
			final  AdRequest request = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(request);
		}
	}
	final void scheduleDelayedAction() {
		// A Handler built this way posts to the calling thread's looper; DelayedAdRunnable runs
		// 1500 ms later. It is called from SuitAdListener.onAdLoaded.
		new Handler().postDelayed(new DelayedAdRunnable(this), 1500);
	}

	void showHelpDialog() {
		final Dialog dialog = new Dialog(this);
		// Not cancelable, so the back key does not close it; only the listener on imgDone can move
		// it on.
		dialog.setCancelable(false);
		// requestFeature must come before setContentView, or the window rejects it.
		dialog.getWindow().requestFeature (Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.small_act_help);

		final ImageView imgHelp=dialog.findViewById(R.id.imgHelp1);
		final TextView txtHelp=dialog.findViewById(R.id.txtHelp1);
		final ImageView imgDone=dialog.findViewById(R.id.imgHelpDone);

		// A one-element array, so HelpStepListener can read and advance the step counter that this
		// method sets to step 1.
		final int []helpCount={1};
		imgHelp.setImageResource(R.drawable.img_help_b_1);
		txtHelp.setText(getResources().getString(R.string.string_file_67));

		imgDone.setOnClickListener(new HelpStepListener(this, helpCount, imgHelp, txtHelp, imgDone, dialog));

		DisplayMetrics metrics = new DisplayMetrics ();
		getWindowManager().getDefaultDisplay().getMetrics (metrics);
		dialog.getWindow().getAttributes().width = metrics.widthPixels;
		// Full screen width and three quarters of the height, e.g. a 1920 px tall screen gives a
		// 1440 px dialog.
		dialog.getWindow().getAttributes().height = (int) (metrics.heightPixels * .75);
		dialog.getWindow().getAttributes().windowAnimations = R.style.help_dialog_style;
		dialog.show();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		// Back does not finish at once; it asks first. YesExitListener leaves for
		// Activity_Smoothness, and NoCancelListener only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder (this);
		builder.setMessage ("Are you sure want to back ?");
		builder.setCancelable (true);
		builder.setPositiveButton("Yes", new YesExitListener(this));
		builder.setNegativeButton("No", new NoCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void openImageChooser()
	{
		Intent intent = new Intent();
		intent.setType ("image/*");
		intent.setAction (Intent.ACTION_GET_CONTENT);
		// Request code 9072 is the one onActivityResult matches for a picked image.
		startActivityForResult (Intent.createChooser (intent, getString (R.string.string_file_55)), 9072);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// Has to run before setContentView, like the full-screen flag after it.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView (R.layout.activity_suit);

		preferences=getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// The default is true, so the help dialog shows whenever editor_help is missing or true.
		if(preferences.getBoolean("editor_help", true)){
			showHelpDialog();
		}
		// The progress dialog stays up until SuitAdListener sees an error, a display or a
		// dismissal. Any exception here is swallowed, so the rest of setup still runs.
		try {
			adProgressDialog = new ProgressDialog(Activity_Suit.this);
			adProgressDialog.setMessage("Showing AD...");
			adProgressDialog.setCancelable(false);
			adProgressDialog.show();
			facebookInterstitial = new com.facebook.ads.InterstitialAd (Activity_Suit.this, getString (R.string.FB_interstitialAd));
			facebookInterstitial.loadAd();
			facebookInterstitial.setAdListener(new SuitAdListener(this));
		} catch (Exception e) {
		}

		bannerLayout=findViewById(R.id.linearBannerAds);
		if(AdUtils.canShowBanner(getApplicationContext())) {
			bannerAd = new com.facebook.ads.AdView (Activity_Suit.this, getString(R.string.FB_bannerads), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerLayout.addView(bannerAd);
			bannerAd.loadAd();
		} else{
			// With no banner, the container's height is set to zero so it takes no space.
			bannerLayout.getLayoutParams().height = 0;
		}

		interstitialAd= new InterstitialAd (Activity_Suit.this);
		interstitialAd.setAdUnitId(getString (R.string.ads_interstial));
		interstitialAd.setAdListener( new GoogleInterstitialListener(this));
		// Starts the first Google interstitial load, so showInterstitial may find it ready later.
		loadInterstitial();

		mainBitmapLayout = findViewById (R.id.linearMainBitmap);
		suitBottomLayout = findViewById (R.id.relativeSuitBottom);
		backgroundsBottomLayout = findViewById (R.id.relativeSmoothBottom1);
		backgroundsImage = findViewById (R.id.imgSuitBackgrounds);
		suitPreviewImage = findViewById (R.id.imgSuit);
		backgroundsCloseButton = findViewById (R.id.buttonCloseHSC);
		suitCloseButton = findViewById (R.id.btnHscSuitClose);
		helpImage = findViewById (R.id.imgSuitHelp);
		saveLayout = findViewById (R.id.relativeSave2);
		smoothLayout = findViewById (R.id.relativeSmoothBitmap1);
		bgColorButton = findViewById (R.id.buttonSuitBGColor);
		albumButton = findViewById (R.id.buttonSuitAlbum);
		shareImage = findViewById (R.id.shareBackground);
		mainImage = findViewById (R.id.imgSuitMain);
		// The screen starts with the first suit drawable until a thumbnail listener changes it.
		mainImage.setImageResource (R.drawable.master_suit_1);

		eraseImage = findViewById(R.id.imgEraseBitmap);

		suitThumb1 = findViewById (R.id.btnSuit1);
		suitThumb2 = findViewById (R.id.btnSuit2);
		suitThumb3 = findViewById (R.id.btnSuit3);
		suitThumb4 = findViewById (R.id.btnSuit4);
		suitThumb5 = findViewById (R.id.btnSuit5);
		suitThumb6 = findViewById (R.id.btnSuit6);
		suitThumb7 = findViewById (R.id.btnSuit7);
		suitThumb8 = findViewById (R.id.btnSuit8);
		suitThumb9 = findViewById (R.id.btnSuit9);
		suitThumb10= findViewById (R.id.btnSuit10);
		suitThumb11= findViewById (R.id.btnSuit11);
		suitThumb12= findViewById (R.id.btnSuit12);
		suitThumb13= findViewById (R.id.btnSuit13);
		suitThumb14= findViewById (R.id.btnSuit14);
		suitThumb15= findViewById (R.id.btnSuit15);

		background1Button = findViewById (R.id.buttonSuitBackground1);
		background2Button = findViewById (R.id.buttonSuitBackground2);
		background3Button = findViewById (R.id.buttonSuitBackground3);
		background4Button = findViewById (R.id.buttonSuitBackground4);
		background5Button = findViewById (R.id.buttonSuitBackground5);
		background6Button = findViewById (R.id.buttonSuitBackground6);
		background7Button = findViewById (R.id.buttonSuitBackground7);
		background8Button = findViewById (R.id.buttonSuitBackground8);
		background9Button = findViewById (R.id.buttonSuitBackground9);
		background10Button= findViewById (R.id.buttonSuitBackground10);

		DisplayMetrics metrics = new DisplayMetrics ();
		getWindowManager().getDefaultDisplay().getMetrics (metrics);
		// The fit box for every background is the screen minus 2 dp of width and 107 dp of height;
		// on a 1080 x 1920 screen where those come to 6 px and 321 px, it is 1074 x 1599.
		bitmapWidth = metrics.widthPixels - BitmapUtils.dpToPx (Activity_Suit.this, 2);
		bitmapHeight = metrics.heightPixels - BitmapUtils.dpToPx(Activity_Suit.this,  107);

		// Posted rather than run here, so SaveLayoutRunnable executes on the UI thread after
		// onCreate has returned.
		saveLayout.post (new SaveLayoutRunnable (Activity_Suit.this));

		bgColorButton.setOnClickListener (new BackgroundColorClickListener (Activity_Suit.this));

		albumButton.setOnClickListener (new AlbumClickListener (Activity_Suit.this));

		background1Button.setOnClickListener (new RearBackground1Listener (Activity_Suit.this));

		background2Button.setOnClickListener (new RearBackground2Listener (Activity_Suit.this));

		background3Button.setOnClickListener (new RearBackground3Listener (Activity_Suit.this));

		background4Button.setOnClickListener (new RearBackground4Listener (Activity_Suit.this));

		background5Button.setOnClickListener (new RearBackground5Listener (Activity_Suit.this));

		background6Button.setOnClickListener (new RearBackground6Listener (Activity_Suit.this));

		background7Button.setOnClickListener (new RearBackground7Listener (Activity_Suit.this));

		background8Button.setOnClickListener (new RearBackground8Listener (Activity_Suit.this));

		background9Button.setOnClickListener (new RearBackground9Listener (Activity_Suit.this));

		background10Button.setOnClickListener (new RearBackground10Listener (Activity_Suit.this));

		findViewById (R.id.imgSuitSave).setOnClickListener (new SaveClickListener (Activity_Suit.this));

		findViewById (R.id.imgSuitFlipHorizontal).setOnClickListener (new FlipHorizontalClickListener (Activity_Suit.this));

		findViewById (R.id.imgSuitFlipVerticle).setOnClickListener (new FlipVerticalClickListener (Activity_Suit.this));

		suitPreviewImage.setOnClickListener (new SuitPreviewClickListener (Activity_Suit.this));

		backgroundsImage.setOnClickListener (new BackgroundsClickListener (Activity_Suit.this));

		backgroundsCloseButton.setOnClickListener (new BackgroundsCloseClickListener (Activity_Suit.this));

		suitCloseButton.setOnClickListener (new SuitCloseClickListener (Activity_Suit.this));

		helpImage.setOnTouchListener (new HelpTouchListener(Activity_Suit.this));

		suitThumb1.setOnClickListener (new SuitThumb1Listener(Activity_Suit.this));
		suitThumb2.setOnClickListener (new SuitThumb2Listener(Activity_Suit.this));
		suitThumb3.setOnClickListener (new SuitThumb3Listener(Activity_Suit.this));
		suitThumb4.setOnClickListener (new SuitThumb4Listener(Activity_Suit.this));
		suitThumb5.setOnClickListener (new SuitThumb5Listener(Activity_Suit.this));
		suitThumb6.setOnClickListener (new SuitThumb6Listener(Activity_Suit.this));
		suitThumb7.setOnClickListener (new SuitThumb7Listener(Activity_Suit.this));
		suitThumb8.setOnClickListener (new SuitThumb8Listener(Activity_Suit.this));
		suitThumb9.setOnClickListener (new SuitThumb9Listener(Activity_Suit.this));
		suitThumb10.setOnClickListener(new SuitThumb10Listener(Activity_Suit.this));
		suitThumb11.setOnClickListener(new SuitThumb11Listener(Activity_Suit.this));
		suitThumb12.setOnClickListener(new SuitThumb12Listener(Activity_Suit.this));
		suitThumb13.setOnClickListener(new SuitThumb13Listener(Activity_Suit.this));
		suitThumb14.setOnClickListener(new SuitThumb14Listener(Activity_Suit.this));
		suitThumb15.setOnClickListener(new SuitThumb15Listener(Activity_Suit.this));
	}

	LinearLayout bannerLayout;

	@Override
	protected void onDestroy() {
		// Releases both Facebook ads and closes the progress dialog. Exceptions are swallowed, so
		// super.onDestroy is always reached.
		try {
			if (bannerAd != null) {
				bannerAd.destroy();
			}
			if (facebookInterstitial != null) {
				facebookInterstitial.destroy();
			}
			if (adProgressDialog.isShowing() || adProgressDialog != null) {
				adProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The Facebook interstitial is destroyed on every pause, so an ad that has loaded but not
		// yet shown is dropped when the screen leaves the foreground.
		try {
			if (facebookInterstitial != null) {
				facebookInterstitial.destroy();
			}
			if (adProgressDialog.isShowing() || adProgressDialog != null) {
				adProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		super.onPause();
	}

	// 9072: image picked through the chooser; 9062: image stored in photoFile, if one was set.
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or a 9062 result with no photoFile, changes nothing. A failed load is
		// only logged, and the previous bitmap and layout stay in place.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode==9072) {
				try {
					currentBitmap = BitmapUtils.loadBitmap (data.getData(), Activity_Suit.this);
					// The loaded image is scaled into the fit box computed in onCreate before it
					// is shown.
					currentBitmap = BitmapUtils.scaleToFit (currentBitmap, bitmapWidth, bitmapHeight);
					shareImage.setImageBitmap (currentBitmap);
					// saveLayout takes the scaled bitmap's exact size and a transparent
					// background, just as the preset background listeners set it.
					saveLayout.setLayoutParams (new RelativeLayout.LayoutParams (currentBitmap.getWidth(), currentBitmap.getHeight()));
					saveLayout.setBackgroundColor (Color.TRANSPARENT);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs only when photoFile has been set; while it is null, a 9062 result is ignored.
			if(requestCode == 9062 && photoFile != null){
				try {
					currentBitmap = BitmapUtils.loadBitmap (Uri.fromFile (photoFile), Activity_Suit.this);
					currentBitmap = BitmapUtils.scaleToFit (currentBitmap, bitmapWidth, bitmapHeight);
					shareImage.setImageBitmap (currentBitmap);
					saveLayout.setLayoutParams (new RelativeLayout.LayoutParams (currentBitmap.getWidth(), currentBitmap.getHeight()));
					saveLayout.setBackgroundColor (Color.TRANSPARENT);
					// Forces saveLayout to redraw after the new bitmap and size are applied.
					saveLayout.invalidate();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private File photoFile = null;

	/**
	 * mainImage is static, so this changes the image of the most recently created Activity_Suit,
	 * whichever instance it is called on.
	 */
	public void setMainImageResource (int drawableResId) {
		mainImage.setImageResource (drawableResId);
	}
}
