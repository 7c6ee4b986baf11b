/*
 * Shows one saved image with a strip of filter previews and applies a chosen filter to it.
 * onCreate reads the image path from AppStorage.lastSavedPath, decodes a small sampled copy into
 * previewBitmap for fast filtering, and starts LoadImageTask for the image itself. Thumbnails come
 * from createThumbnailView: each one starts its own PreviewLoadTask and gets a
 * FilterClickListener. applyFilter maps a position number to one FilterEffects call on
 * previewBitmap. Saving runs FilterFinishTask or FilterApplyTask, depending on the fromPaste
 * extra.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.FilterEffects;

public class Filter_Activity extends Activity {

	ImageView imageView;
	FilterEffects imageEffects = new FilterEffects();
	/**
	 * Downsampled copy decoded with a 220x220 target, used as the input for every applyFilter call
	 * so that effects work on few pixels.
	 */
	Bitmap previewBitmap;
	LinearLayout galleryLayout;
	Bitmap cachedBitmap;

	TextView loadingText;
	/**
	 * Taken from the launching Intent's "fromPaste" extra, false when absent; it decides which
	 * task onSave starts.
	 */
	private boolean fromPaste;
	private InterstitialAdHelper adManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filter);
		adManager = new InterstitialAdHelper(this);
		adManager.loadAd();
		
		fromPaste = getIntent().getBooleanExtra("fromPaste", false);
		loadingText = (TextView) findViewById(R.id.tv_loading);

		imageView = (ImageView) findViewById(R.id.customview);
		galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
		// Decoded synchronously on the UI thread, before the load task is started.
		previewBitmap = decodeSampledBitmap(
				AppStorage.lastSavedPath, 220, 220);
		loadImage(AppStorage.lastSavedPath);
	}

	public void onSave(View view) {
		// Assumes the ImageView currently holds a BitmapDrawable; any other drawable type makes
		// this cast fail.
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Saving Changes...");
		// The dialog cannot be dismissed by the user and is handed to the task rather than shown
		// here.
		progressDialog.setCancelable(false);
		if(fromPaste)
			new FilterFinishTask(this, progressDialog, bitmap).execute();
		else
			new FilterApplyTask(this,progressDialog, bitmap).execute();
	}

	
	private void loadImage(String path) {
		new LoadImageTask(this).execute(path);

	}

	@Override
	protected void onDestroy() {
		// Releases cachedBitmap through ImageUtils before the Activity is torn down.
		ImageUtils.recycleBitmap(cachedBitmap);
		super.onDestroy();
	}
	

	/**
	 * Builds one strip item: a 150x150 centred container holding a 120x120 ImageView. The same id
	 * goes to PreviewLoadTask and becomes the view id, so the preview and the click listener both
	 * refer to one item.
	 */
	View createThumbnailView(int id) {
		LinearLayout frame = new LinearLayout(getApplicationContext());
		frame.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
		frame.setGravity(Gravity.CENTER);
		ImageView thumbView = new ImageView(getApplicationContext());
		thumbView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
		
		new PreviewLoadTask(this, thumbView, id).execute();
		
		thumbView.setId(id);
		thumbView.setOnClickListener(new FilterClickListener(this));
		
		frame.addView(thumbView);
		return frame;
	}

	public Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the file's dimensions into outWidth and outHeight without
		// allocating pixels, and the second pass decodes with the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * Chooses the factor from the shorter side. For a 1000x600 file and a 220x220 target, width >
	 * height, so 600/220 = 2.73 rounds to 3. A file no larger than the target in both directions
	 * keeps 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height
			// and
			// width
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Maps a strip position to one fixed effect on previewBitmap. Positions 1 to 22 each have an
	 * effect, and any other value, including 0, returns null. Channel numbers, strengths and
	 * colours are fixed per position, so reordering the branches changes which thumbnail gives
	 * which result.
	 */
	final Bitmap applyFilter(int position) {
		 Bitmap bm =null;
		if (1 == position) {
			bm = imageEffects.boostColor(previewBitmap, 1, 40.0F);

		} else if (2 == position) {
			bm = imageEffects.boostColor(previewBitmap, 2, 30.0F);

		} else if (3 == position) {
			bm = imageEffects.boostColor(previewBitmap, 3, 67.0F);

		} else if (4 == position) {
			bm = imageEffects.applyBrightness(previewBitmap, 80);

		} else if (5 == position) {
			bm = imageEffects.applyColorFilter(previewBitmap, 255.0, 0.0, 0.0);

		} else if (6 == position) {
			bm = imageEffects.applyColorFilter(previewBitmap, 0.0, 255.0, 0.0);

		} else if (7 == position) {
			bm = imageEffects.applyColorFilter(previewBitmap, 0.0, 0.0, 255.0);

		} else if (8 == position) {
			bm = imageEffects.decreaseColorDepth(previewBitmap, 64);

		} else if (9 == position) {
			bm = imageEffects.decreaseColorDepth(previewBitmap, 32);

		} else if (10 == position) {
			bm = imageEffects.applyContrast(previewBitmap, 70.0);

		} else if (11 == position) {
			bm = imageEffects.applyEmboss(previewBitmap);

		} else if (12 == position) {
			bm = imageEffects.applyEngrave(previewBitmap);

		} else if (13 == position) {
			bm = imageEffects.applyMeanRemoval(previewBitmap);

		} else if (14 == position) {
			bm = imageEffects.applyGamma(previewBitmap, 1.8, 1.8, 1.8);

		} else if (15 == position) {
			bm = imageEffects.applyGreyscale(previewBitmap);

		} else if (16 == position) {
			bm = imageEffects.applyInvert(previewBitmap);

		} else if (17 == position) {
			bm = imageEffects.applyHighlight(previewBitmap);

		} else if (18 == position) {
			bm = imageEffects.applyTint(previewBitmap, 45.0F);

		} else if (19 == position) {
			bm = imageEffects.applySepiaToning(previewBitmap, 10, 1.5, 0.6, 0.12);

		} else if (20 == position) {
			bm = imageEffects.applySepiaToning(previewBitmap, 10, 0.88, 2.45, 1.43);

		} else if (21 == position) {
			bm = imageEffects.applyShading(previewBitmap, Color.GREEN);
		} else if (22 == position) {
			bm = imageEffects.addWatermark(previewBitmap, "watermark.example", 200, 200,
					Color.GREEN, 80, 24, false);

		}
		 return bm;
	}
}
