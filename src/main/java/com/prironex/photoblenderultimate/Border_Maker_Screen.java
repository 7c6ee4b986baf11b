/*
 * The corner, feather and size buttons each toggle their own slider, hide the other two and set
 * the view's feather mode, which only feather turns on. ImageUtils.cropShape decides which option
 * labels are shown. The colour button opens an AmbilWarna picker that reports to
 * BorderColorListener. Saving takes the view's getBlurredPhoto result and hands it to
 * BorderSaveTask behind a progress dialog.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.ImageUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Border editor for ImageUtils.selectedBitmap, with feather, corner and brush size sliders.
 */
public class Border_Maker_Screen extends Activity {

	private SeekBar blurSeekBar, cornerSeekBar,brushSizeSeekBar;
	Border_Maker_View borderView;
	private Bitmap borderBitmap;
	private InterstitialAdHelper adHelper;
	/**
	 * The starting colour offered to the picker.
	 */
	int borderColor=Color.WHITE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_border_maker);
		// finish() does not return from onCreate, so the views and listeners below are still set
		// up before the activity closes.
		if (ImageUtils.selectedBitmap == null) {

			Toast.makeText(Border_Maker_Screen.this, "Unable to load image...",
					Toast.LENGTH_SHORT).show();
			Log.v("crop", "border maker screen");
			finish();
		}
		
		adHelper = new InterstitialAdHelper(this);
		adHelper.loadAd();
		
		
		brushSizeSeekBar=(SeekBar)findViewById(R.id.seekbarBrushSize);
		blurSeekBar = (SeekBar)findViewById(R.id.seekbarblur);
		cornerSeekBar = (SeekBar) findViewById(R.id.seekbarcorner);
		borderView = (Border_Maker_View) findViewById(R.id.blendview);
		// cropShape 1 (freehand) hides both the border and corner labels, 3 (circle or oval) hides
		// only the corner label, and 2 (rectangle) keeps both.
		if (ImageUtils.cropShape==1) {
			findViewById(R.id.tvborder).setVisibility(View.GONE);
			findViewById(R.id.tvcorner).setVisibility(View.GONE);
		}
		else 
			if (ImageUtils.cropShape==3) {
				findViewById(R.id.tvcorner).setVisibility(View.GONE);
			} else if (ImageUtils.cropShape==2) {
				
			}
		
		borderView.invalidate();
		
		// These starting values are set before the listeners attach, so none of them reaches the
		// view; the view's radius comes only from setBlurRadius(20) below.
		brushSizeSeekBar.setProgress(20);
		brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
		
		blurSeekBar.setProgress(30);
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
		
		cornerSeekBar.setProgress(20);
		cornerSeekBar.setOnSeekBarChangeListener(new CornerSeekListener(this));
		borderView.setBlurRadius(20);
	}

	
	public void color(View view) {
		pickColor();
	}
	
	final void showAdIfReady() {
    	if (adHelper.isAdLoaded()) {
    		adHelper.showAd();
    	}
    }
	
	public void corner(View v) {
		// Only feather turns feather mode on; corner and sizeClick turn it off.
		borderView.setFeatherMode(false);
		// isShown is also false when an ancestor is hidden, in which case the tap makes the slider
		// visible.
		if (cornerSeekBar.isShown()) {
			cornerSeekBar.setVisibility(View.GONE);
		} else {
			cornerSeekBar.setVisibility(View.VISIBLE);
		}
		blurSeekBar.setVisibility(View.GONE);
		brushSizeSeekBar.setVisibility(View.GONE);
	}

	public void feather(View view) {
		borderView.setFeatherMode(true);
		if (blurSeekBar.isShown()) {
			blurSeekBar.setVisibility(View.GONE);
		} else {
			blurSeekBar.setVisibility(View.VISIBLE);
		}
		brushSizeSeekBar.setVisibility(View.GONE);
		cornerSeekBar.setVisibility(View.GONE);
	}

	public void pickColor()
	{

	    AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, borderColor, true, new BorderColorListener(this));

	    dialog.show();
	}
	
	public void onSave(View view) {
		// The bordered bitmap is built here on the UI thread; BorderSaveTask only receives the
		// finished result.
		Bitmap borderedBitmap=borderView.getBlurredPhoto();

		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Saving Changes...");
		pd.setCancelable(false);
		new BorderSaveTask(this, pd, borderedBitmap).execute();

	}
	
	public void sizeClick(View view) {
		borderView.setFeatherMode(false);
		if (brushSizeSeekBar.isShown()) {
			brushSizeSeekBar.setVisibility(View.GONE);
		} else {
			brushSizeSeekBar.setVisibility(View.VISIBLE);
		}
		blurSeekBar.setVisibility(View.GONE);
		cornerSeekBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		ImageUtils.recycleBitmap(borderBitmap);
		borderView.reset();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAdIfReady();
	}
	
	

}
