/*
 * Shows the bitmap handed over in SmartBlendMakerActivity.sharedBitmap with a strip of seven
 * filter thumbnails; createThumbnail builds each one, BgFilterTask fills it and
 * BgFilterClickListener handles taps. onCreate needs a live shared bitmap or the screen closes at
 * once. onSave writes sourceBitmap back into that static field and returns RESULT_OK, while back
 * returns RESULT_CANCELED. An interstitial ad is loaded at start and shown on exit only if it has
 * finished loading.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class BG_Filter_Activity extends Activity  {
	
	/**
	 * sourceBitmap is what onSave writes back; scaledBitmap is the ImageUtils.scaleToFit result
	 * bounded by 250 by 250 and is recycled in onDestroy.
	 */
	Bitmap sourceBitmap,scaledBitmap;
	ImageView previewView;
	TextView loadingText;
	private InterstitialAdHelper adHelper;
	
	private boolean fromPaste;
	private LinearLayout thumbnailStrip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// A missing extra counts as false, so the screen is portrait unless the caller asks for
		// landscape.
		if (getIntent().getBooleanExtra("editor_screen_orientation", false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_bg_filter);
		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();
		
		fromPaste= getIntent().getBooleanExtra("fromPaste", false);
		
		loadingText=(TextView)findViewById(R.id.tv_loading);
		
		previewView=(ImageView)findViewById(R.id.customview);
		thumbnailStrip=(LinearLayout)findViewById(R.id.mygallery);
		// A null or recycled shared bitmap leaves nothing to edit, so the activity finishes
		// without building the strip.
		if (SmartBlendMakerActivity.sharedBitmap!=null && !SmartBlendMakerActivity.sharedBitmap.isRecycled()) {
			sourceBitmap=SmartBlendMakerActivity.sharedBitmap;
			scaledBitmap=ImageUtils.scaleToFit(SmartBlendMakerActivity.sharedBitmap, 250, 250);
			previewView.setImageBitmap(SmartBlendMakerActivity.sharedBitmap);
			// Each index from 0 to 6 is both the filter number given to BgFilterTask and the
			// thumbnail's view id.
			for (int i = 0; i < 7; i++) {
				thumbnailStrip.addView(createThumbnail(i));
			}
		}
		else {
			finish();
		}
	}
	
	public void onSave(View view){
		// The caller reads this static field in its onActivityResult, so it must be set before
		// finishing.
		SmartBlendMakerActivity.sharedBitmap=sourceBitmap;
		setResult(RESULT_OK);
		this.finish();
		showAdIfReady();
	}
	
	
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		showAdIfReady();
	}
	
	private void showAdIfReady() {
    	if (adHelper.isAdLoaded()) {
    		adHelper.showAd();
    	}
    }
	
	@Override
	protected void onDestroy() {
		ImageUtils.recycleBitmap(scaledBitmap);
		super.onDestroy();
	}
	
	
	/**
	 * The 120px thumbnail sits centred in a 150px frame, and its view id carries the filter index,
	 * the only per-thumbnail data the shared click listener is given.
	 */
	View createThumbnail(int filterIndex) {
        LinearLayout frame = new LinearLayout(getApplicationContext());
        frame.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
        frame.setGravity(Gravity.CENTER);
        ImageView thumbnail = new ImageView(getApplicationContext());
        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        new BgFilterTask(this, thumbnail, filterIndex).execute();
        thumbnail.setId(filterIndex);
        thumbnail.setOnClickListener(new BgFilterClickListener(this));
        frame.addView(thumbnail);
        return frame;
    }
	
    /**
     * Passes the same two values to ImageUtils.applyFilterToBitmap, but with the bitmap first and
     * the index second.
     */
    final Bitmap applyFilter(int index, Bitmap src) {
    	return ImageUtils.applyFilterToBitmap(src, index);
    }

}
