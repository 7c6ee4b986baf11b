/*
 * Runs the blur editing screen around a BlurView that works on the shared
 * ScreenPhotoEditor.editedBitmap. onCreate wires the sliders and a layout listener, each listener
 * receiving this activity; loadSourceBitmap puts the photo in the view and starts a BlurBitmapTask
 * on it. The click handlers switch which slider is visible and whether the view uses circle mode,
 * onSave hands a progress dialog to a SaveBlurTask, and going back shows an ad if one has loaded.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prironex.photoblenderultimate.R;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ScreenBlurMaker extends Activity {
	private int screenWidth, screenHeight;
	private SeekBar brushSizeSeekBar, blurSeekBar;
	private TextView helpText, brushText, freeHandText;
	Bitmap bitmap;
	BlurView blurView;
	private AdManager adManager;
	/**
	 * Initial blur radius, also used as the blur slider's starting progress.
	 */
	int blurRadius = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_new_blur_maker);
		adManager = new AdManager(this);
		adManager.load();
		helpText = (TextView) findViewById(R.id.tvhelp);
		brushText = (TextView) findViewById(R.id.tvBrush);
		freeHandText = (TextView) findViewById(R.id.tvFreeHand);
		blurSeekBar = (SeekBar) findViewById(R.id.seekbarblur);
		brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
		blurView = (BlurView) findViewById(R.id.blendview);
		blurView.getViewTreeObserver().addOnGlobalLayoutListener(new BlurLayoutListener(this));
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// Progress is set before each listener is attached, so the start values do not reach the
		// listeners.
		brushSizeSeekBar.setProgress(150);
		brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
		blurSeekBar.setProgress(blurRadius);
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	/**
	 * Ends the screen when no edited photo exists. Otherwise the view gets the photo, the blur
	 * task receives the same bitmap, and the view is given editedBitmap once more before the
	 * redraw.
	 */
	final void loadSourceBitmap() {
		if (ScreenPhotoEditor.editedBitmap != null) {
			bitmap = ScreenPhotoEditor.editedBitmap;
			blurView.setBitmap(bitmap);
			blurBitmap(bitmap);
			blurView.setBitmap(ScreenPhotoEditor.editedBitmap);
			blurView.invalidate();
		} else {
			finish();
		}
	}

	public void onSave(View v) {
		// The dialog is built but not shown here; SaveBlurTask receives it along with the
		// activity.
		ProgressDialog dialog = new ProgressDialog(ScreenBlurMaker.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new SaveBlurTask(this, dialog).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
	}

	public void sizeClick(View view) {
		brushText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.editor_circlesize, 0, 0);
		// isShown is true only when the slider and all its ancestors are visible, so a hidden
		// parent makes this branch show the slider.
		if (brushSizeSeekBar.isShown()) {
			brushSizeSeekBar.setVisibility(View.GONE);
		} else {
			brushSizeSeekBar.setVisibility(View.VISIBLE);
		}
		blurSeekBar.setVisibility(View.GONE);
		helpText.setVisibility(View.GONE);
		blurView.setCircleMode(true);
	}

	public void freeClick(View view) {
		brushSizeSeekBar.setVisibility(View.GONE);
		brushText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.editor_circlesize, 0, 0);
		helpText.setVisibility(View.VISIBLE);
		blurView.setCircleMode(false);
	}

	public void blurClick(View view) {
		if (blurSeekBar.isShown()) {
			blurSeekBar.setVisibility(View.GONE);
		} else {
			blurSeekBar.setVisibility(View.VISIBLE);
		}
		brushSizeSeekBar.setVisibility(View.GONE);
	}

	final void blurBitmap(Bitmap source) {
		new BlurBitmapTask(this).execute(source);
	}

	public void pickColor() {
		// The picker starts from opaque white.
		new AmbilWarnaDialog(this, Color.WHITE, new BlurColorPickListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		blurView.recycleBitmaps();
		super.onDestroy();
	}

	public void colorClick(View view) {
		pickColor();
	}
}
