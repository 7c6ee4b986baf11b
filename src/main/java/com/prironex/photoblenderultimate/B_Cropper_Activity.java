/*
 * Loads the image named by the intent's data URI into a FreeHandCropperView in the background with
 * BCropperLoadTask. The user draws an outline and can reset it. Saving crops through
 * BCropperSaveTask behind a progress dialog that cannot be cancelled. With no data URI, nothing is
 * loaded.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class B_Cropper_Activity extends Activity {

	private String imagePath;
	int screenWidth, screenHeight;
	FreeHandCropperView cropView;
	Bitmap previewBitmap;
	private InterstitialAdHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_b_cropper);
		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();
		// The screen size is read once at creation and kept in fields visible to the rest of the
		// package.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		cropView = (FreeHandCropperView) findViewById(R.id.freehandcropper);
		Uri sourceUri = getIntent().getData();
		if (sourceUri != null) {
			imagePath = ImageUtils.getPathFromUri(this, sourceUri);
			loadImage(imagePath);
		}
	}

	private void loadImage(String path) {
		new BCropperLoadTask(this).execute(path);
	}


	public void resetbuttonclick(View view) {
		cropView.reset();
	}

	public void savebuttonclick(View view) {

		// The dialog is only created and configured here; BCropperSaveTask receives it and is left
		// to show and dismiss it.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Cropping Image...");
		pd.setCancelable(false);
		new BCropperSaveTask(this, pd).execute();

	}
	
	final void showAdIfReady() {
    	if (adHelper.isAdLoaded()) {
    		adHelper.showAd();
    	}
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAdIfReady();
	}
}
