/*
 * Runs the recolor screen around a RecolorView fed by the shared edited photo, in one of two modes
 * chosen by the boolean intent extra "color". In hue mode the view uses its hue filter and only
 * the hue slider shows; otherwise the brightness, contrast and saturation sliders show. Slider
 * listeners receive this activity, loadSourceBitmap gives the view the photo or ends the screen,
 * and onSave passes a progress dialog to a HueSaveTask.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.prironex.photoblenderultimate.R;

public class ScreenHue extends Activity {

	private SeekBar hueSeekBar, contrastSeekBar, brightnessSeekBar, saturationSeekBar;
	private LinearLayout brightnessLayout;
	RecolorView recolorView;
	private boolean colorMode;
	private AdManager adManager;

	/**
	 * Starting slider values; each is set as progress before its listener is attached, so none of
	 * them reaches a listener.
	 */
	int hue = 50;
	int contrast = 0;
	int brightness = 0;
	int saturation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_photo_recolor);
		adManager = new AdManager(this);
		adManager.load();
		// A missing extra reads as false, so the brightness controls are the default mode.
		colorMode = getIntent().getBooleanExtra("color", false);
		brightnessLayout = (LinearLayout) findViewById(R.id.layout_brightness);
		hueSeekBar = (SeekBar) findViewById(R.id.seekbarhue);
		contrastSeekBar = (SeekBar) findViewById(R.id.seekbarcontrast);
		brightnessSeekBar = (SeekBar) findViewById(R.id.seekbarbrightness);
		saturationSeekBar = (SeekBar) findViewById(R.id.seekbarsaturation);
		recolorView = (RecolorView) findViewById(R.id.blendview);
		recolorView.getViewTreeObserver().addOnGlobalLayoutListener(new HueLayoutListener(this));
		// enableHueMode has no way back, so the mode is fixed for the life of this screen.
		if (colorMode) {
			recolorView.enableHueMode();
			hueSeekBar.setVisibility(View.VISIBLE);
			brightnessLayout.setVisibility(View.GONE);
		} else {
			hueSeekBar.setVisibility(View.GONE);
			brightnessLayout.setVisibility(View.VISIBLE);
		}
		hueSeekBar.setProgress(hue);
		hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(this));
		brightnessSeekBar.setProgress(brightness);
		brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		contrastSeekBar.setProgress(contrast);
		contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));
		saturationSeekBar.setProgress(saturation);
		saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener(this));
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	public void onSave(View v) {
		ProgressDialog dialog = new ProgressDialog(ScreenHue.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new HueSaveTask(this, dialog).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
	}

	final void loadSourceBitmap() {
		if (ScreenPhotoEditor.editedBitmap != null) {
			recolorView.setBitmap(ScreenPhotoEditor.editedBitmap);
			recolorView.invalidate();
		} else {
			finish();
		}
	}

	/**
	 * Toggles only the hue slider; isShown also checks ancestors.
	 */
	public void blurClick(View view) {
		if (hueSeekBar.isShown()) {
			hueSeekBar.setVisibility(View.GONE);
		} else {
			hueSeekBar.setVisibility(View.VISIBLE);
		}
	}
}
