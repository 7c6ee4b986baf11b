/*
 * Builds a two-image blend. Each image is picked in PickerScreen, cropped square in CropImage and
 * delivered through the static ImageUtils.selectedBitmap. The first crop becomes BlenderView's
 * bitmap1, the second its bitmap2, and then the picker panel gives way to the tools. The alpha
 * slider, switchimage and two filter buttons adjust the blend; filtering happens in
 * BG_Filter_Activity, with bitmaps exchanged through SmartBlendMakerActivity.sharedBitmap.
 * onDestroy recycles the bitmaps and resets the static crop state.
 */
package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;

import com.prironex.photoblenderultimate.crop.CropImage;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.ImageUtils;

public class BlendMakerActivity extends Activity {
	/**
	 * Each launched screen has its own request code, so onActivityResult can route its result;
	 * filterRequestCode is declared below.
	 */
	private final int pickRequestCode = 1234;
	private final int cropRequestCode=12345;

	BlenderView blenderView;
	private Bitmap firstBitmap, secondBitmap;
	private SeekBar seekBarAlpha;
	private int screenWidth,screenHeight;

	/**
	 * Starts false, so BlenderView first draws bitmap1 opaque with bitmap2 over it at the slider's
	 * alpha.
	 */
	private boolean firstOnTop;
	/**
	 * Remembers which slot the filter screen is editing, so its result returns to that same slot.
	 */
	private boolean useFirstBitmap;
	/**
	 * Counts accepted crops; only the counts 1 and 2 fill a slot, so any later crop is counted but
	 * not shown.
	 */
	private int imageCount=0;
	private final int filterRequestCode=1001;
	
	private InterstitialAdHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_blend_maker);
		
		adHelper = new InterstitialAdHelper(this);
 		adHelper.loadAd();

		seekBarAlpha = (SeekBar) findViewById(R.id.seekbaralpha);
		blenderView = (BlenderView) findViewById(R.id.blendview);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The progress is set before the listener is attached, so this call does not reach
		// AlphaChangeListener.
		seekBarAlpha.setProgress(50);
		seekBarAlpha.setOnSeekBarChangeListener(new AlphaChangeListener(this));
	}

	public void switchimage(View view) {
		if (firstOnTop) {
			firstOnTop = false;
			blenderView.setFirstOnTop(firstOnTop);
		} else {
			firstOnTop = true;
			blenderView.setFirstOnTop(firstOnTop);
		}
	}

	public void filter1(View view) {
		useFirstBitmap=true;
		// BG_Filter_Activity finishes at once unless this static field holds a live bitmap, so
		// this slot must already be filled.
		SmartBlendMakerActivity.sharedBitmap=firstBitmap;
		Intent intent = new Intent(BlendMakerActivity.this, BG_Filter_Activity.class);
		startActivityForResult(intent, filterRequestCode);
	}
	
	public void filter2(View view) {
		useFirstBitmap=false;
		SmartBlendMakerActivity.sharedBitmap=secondBitmap;
		Intent intent = new Intent(BlendMakerActivity.this, BG_Filter_Activity.class);
		startActivityForResult(intent, filterRequestCode);
	}

	public void onSave(View view) {

		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Saving Progress...");
		pd.setCancelable(false);
		new BlendSaveTask(this, pd).execute();
	}

	public void onFirstClicked(View view) {
		Intent picker = new Intent(BlendMakerActivity.this,
				PickerScreen.class);
			// Single-selection mode; the result comes back as a string array in "pathlist", of
			// which only entry 0 is read.
			picker.putExtra("isMultipleMode", false);
			startActivityForResult(picker, pickRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case pickRequestCode:
			if (resultCode == RESULT_OK) {
				// The picked entry is parsed as a URI and resolved to a file path, which CropImage
				// receives together with a 1:1 aspect.
				String path = ImageUtils.getPathFromUri(BlendMakerActivity.this, Uri.parse(data.getStringArrayExtra("pathlist")[0]));
				Intent intent = new Intent(this, CropImage.class);
				intent.putExtra("image-path", path);
				intent.putExtra("scale", false);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				startActivityForResult(intent, cropRequestCode);
	        
			}
			break;
		case cropRequestCode:
			if (resultCode == RESULT_OK) {

				if (resultCode == RESULT_OK) {
					// The crop result is read from the static ImageUtils.selectedBitmap, not from
					// the intent.
					if (ImageUtils.selectedBitmap != null
							&& !ImageUtils.selectedBitmap.isRecycled()) {

						// For example, the first accepted crop makes the count 1, fills slot 1 and
						// relabels the button; the second makes it 2, fills slot 2 and swaps the
						// panels.
						imageCount++;

						if (imageCount == 1) {
							firstBitmap = ImageUtils.selectedBitmap;
							((Button) findViewById(R.id.buttonADDphoto))
									.setText("Add Second Image");
							blenderView.setBitmap1(ImageUtils.selectedBitmap);
							blenderView.invalidate();
						}
						if (imageCount == 2) {
							secondBitmap = ImageUtils.selectedBitmap;
							blenderView.setBitmap2(ImageUtils.selectedBitmap);
							blenderView.invalidate();
							findViewById(R.id.imagepicker_layout).setVisibility(
									View.GONE);
							findViewById(R.id.tools).setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				finish();
			}
			break;
		
		case filterRequestCode:
			// Applied whatever the result code; after back, the field still holds the bitmap that
			// filter1 or filter2 put there, so the slot gets that same bitmap again.
			if (SmartBlendMakerActivity.sharedBitmap !=null) {
				if (useFirstBitmap) {
					firstBitmap = SmartBlendMakerActivity.sharedBitmap;
					blenderView.setBitmap1(SmartBlendMakerActivity.sharedBitmap);
				} else {
					secondBitmap = SmartBlendMakerActivity.sharedBitmap;
					blenderView.setBitmap2(SmartBlendMakerActivity.sharedBitmap);
				}
				blenderView.invalidate();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		ImageUtils.recycleBitmap(firstBitmap);
		ImageUtils.recycleBitmap(secondBitmap);
		// These static fields can point at the same bitmaps as firstBitmap and secondBitmap.
		ImageUtils.recycleBitmap(ImageUtils.selectedBitmap);
		ImageUtils.recycleBitmap(SmartBlendMakerActivity.sharedBitmap);
		
		// Resets the static crop state shared with B_Shape_Type_Screen and Border_Maker_Screen, so
		// the next session starts with no pending replay and the freehand shape.
		ImageUtils.cropMode=0;
		ImageUtils.cropShape=1;
		ImageUtils.cropPending=0;
		ImageUtils.cropReady=false;
		
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	private void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(BlendMakerActivity.this);
		builder.setTitle("Saving Alert !!!");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage("Do you really want to Exit ?")	
		       .setCancelable(false).setPositiveButton("Yes", new BlendExitListener(this))
		       .setNegativeButton("No", new BlendCancelListener(this));
		
		AlertDialog exitDialog = builder.create();
		// This call overrides the builder's setCancelable(false), so the back key can dismiss the
		// dialog.
		exitDialog.setCancelable(true);
		exitDialog.show();
		
	}	
	
	
	final void showAdIfReady() {
    	if (adHelper.isAdLoaded()) {
    		adHelper.showAd();
    	}
    }
	
	String lastPath="";
}
