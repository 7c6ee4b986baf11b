/*
 * Runs the bokeh effect screen: a strip of effect thumbnails above a BokeshEffectView, plus an
 * opacity slider. onCreate reduces the shared edited photo to fit 250x250 for previews and builds
 * one thumbnail per entry of BitmapUtils.effectResIds, or ends the screen when no photo exists.
 * applyEffect combines a photo with one effect image, and onSave hands a progress dialog to a
 * SaveBokehTask.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;

public class ScreenBokeshEffects extends Activity {

	private LinearLayout galleryLayout;
	BokeshEffectView bokehView;
	private SeekBar opacitySeekBar;
	TextView loadingText;
	Bitmap scaledPhoto, previewBitmap;
	private AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_bokesh_effects);
		adManager = new AdManager(this);
		adManager.load();
		opacitySeekBar = (SeekBar) findViewById(R.id.seekbarbokeshopacity);
		loadingText = (TextView) findViewById(R.id.tv_loading);
		bokehView = (BokeshEffectView) findViewById(R.id.customview);
		galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
		scaledPhoto = ImageUtils.scaleToFit(ScreenPhotoEditor.editedBitmap, 250, 250);
		if (ScreenPhotoEditor.editedBitmap != null) {
			bokehView.getViewTreeObserver().addOnGlobalLayoutListener(new BokehLayoutListener(this));
			for (int i = 0; i < BitmapUtils.effectResIds.length; i++) {
				galleryLayout.addView(createThumbnail(i));
			}
		} else {
			finish();
		}
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	public void onSave(View v) {
		ProgressDialog dialog = new ProgressDialog(ScreenBokeshEffects.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new SaveBokehTask(this, dialog).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
	}

	/**
	 * Wraps a 120x120 image in a centered 150x150 box; the image loads through a
	 * ThumbnailLoadTask, and each thumbnail gets its own new click listener.
	 */
	View createThumbnail(final int index) {
		LinearLayout thumbLayout = new LinearLayout(getApplicationContext());
		thumbLayout.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
		thumbLayout.setGravity(Gravity.CENTER);
		ImageView thumbImage = new ImageView(getApplicationContext());
		thumbImage.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
		new ThumbnailLoadTask(this, thumbImage, index).execute();
		// Gives each thumbnail its effect index as its view id, the only per-thumbnail data set
		// here.
		thumbImage.setId(index);
		thumbImage.setOnClickListener(new ThumbnailClickListener(this));
		thumbLayout.addView(thumbImage);
		return thumbLayout;
	}

	/**
	 * Decodes the effect resource on every call and crops it to the photo's size before
	 * overlaying, so an 800x600 photo gets an 800x600 effect layer. effectIndex must be within
	 * effectResIds.
	 */
	final Bitmap applyEffect(int effectIndex, Bitmap bitmap) {
		return BitmapUtils.overlay(bitmap, BitmapUtils.scaleBitmapWithMode(BitmapFactory.decodeResource(getResources(),
				BitmapUtils.effectResIds[effectIndex]), bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.ScaleMode.CROP));
	}
}
