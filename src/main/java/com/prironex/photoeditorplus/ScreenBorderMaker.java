/*
 * Runs the border editing screen around a Border_Maker_View fed by the shared
 * ScreenPhotoEditor.editedBitmap. onCreate sets up ads, three sliders and a layout listener, each
 * listener receiving this activity, and loadSourceBitmap hands the photo to the view. The corner,
 * feather and size buttons each show or hide their own slider, hide the other two and set feather
 * mode; color opens a picker seeded with selectedColor, and onSave passes a progress dialog to a
 * SaveBorderTask.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.Toast;
import com.prironex.photoblenderultimate.R;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ScreenBorderMaker extends Activity {
	private SeekBar brushSizeSeekBar, blurSeekBar, cornerSeekBar;
	private AdManager adManager;

	Border_Maker_View borderView;
	/**
	 * Starting color of the picker, opaque white until changed.
	 */
	int selectedColor = Color.WHITE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_border_maker);
		// finish() only schedules closing, so setup continues below even without a photo.
		if (ScreenPhotoEditor.editedBitmap == null) {
			Toast.makeText(this, "Unable to load image...", Toast.LENGTH_SHORT).show();
			finish();
		}
		adManager = new AdManager(this);
		adManager.load();
		brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
		blurSeekBar = (SeekBar) findViewById(R.id.seekbarblur);
		cornerSeekBar = (SeekBar) findViewById(R.id.seekbarcorner);
		borderView = (Border_Maker_View) findViewById(R.id.blendview);
		borderView.getViewTreeObserver().addOnGlobalLayoutListener(new BorderLayoutListener(this));
		borderView.invalidate();
		// Progress values are set before the listeners attach, so these start values reach no
		// listener; the view's blur radius is set to 20 directly, while the blur slider starts at
		// 30.
		brushSizeSeekBar.setProgress(20);
		brushSizeSeekBar.setOnSeekBarChangeListener(new BorderBrushSizeSeekListener(this));
		blurSeekBar.setProgress(30);
		blurSeekBar.setOnSeekBarChangeListener(new BorderBlurSeekListener(this));
		cornerSeekBar.setProgress(20);
		cornerSeekBar.setOnSeekBarChangeListener(new CornerSeekListener(this));
		borderView.setBlurRadius(20);
	}

	public void color(View v) {
		pickColor();
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	/**
	 * Ends the screen when the edited photo is gone; otherwise gives the photo to the view and
	 * redraws.
	 */
	final void loadSourceBitmap() {
		if (ScreenPhotoEditor.editedBitmap != null) {
			borderView.setBitmap(ScreenPhotoEditor.editedBitmap);
			borderView.invalidate();
		} else {
			finish();
		}
	}

	public void corner(View v) {
		// Corner and size both turn feather mode off; only the feather button turns it on.
		borderView.setFeatherMode(false);
		if (cornerSeekBar.isShown()) {
			cornerSeekBar.setVisibility(View.GONE);
		} else {
			cornerSeekBar.setVisibility(View.VISIBLE);
		}
		blurSeekBar.setVisibility(View.GONE);
		brushSizeSeekBar.setVisibility(View.GONE);
	}

	public void feather(View v) {
		borderView.setFeatherMode(true);
		// isShown also checks ancestors, so the slider is shown whenever it or a parent is hidden.
		if (blurSeekBar.isShown()) {
			blurSeekBar.setVisibility(View.GONE);
		} else {
			blurSeekBar.setVisibility(View.VISIBLE);
		}
		brushSizeSeekBar.setVisibility(View.GONE);
		cornerSeekBar.setVisibility(View.GONE);
	}

	public void pickColor() {
		new AmbilWarnaDialog(this, selectedColor, new BorderColorPickListener(this)).show();
	}

	public void onSave(View v) {
		ProgressDialog dialog = new ProgressDialog(ScreenBorderMaker.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new SaveBorderTask(this, dialog).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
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
		// Clears the view's state before the activity is torn down.
		borderView.clearState();
		super.onDestroy();
	}
}
