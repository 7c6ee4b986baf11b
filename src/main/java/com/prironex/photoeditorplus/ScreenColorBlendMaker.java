/*
 * Runs the color blend screen around a ColorBlender fed by the shared edited photo. onCreate
 * registers a layout listener on the view; loadSourceBitmap hands the view the photo or ends the
 * screen, and the buttons pick a blend mode or a color, either from a fixed list or from a picker.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoeditorplus.utility.BitmapUtils;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ScreenColorBlendMaker extends Activity {

	ColorBlender blender;
	int selectedColor = Color.WHITE;
	private int colorIndex = 0;
	private AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_color_blender);
		blender = (ColorBlender) findViewById(R.id.blendview);
		blender.getViewTreeObserver().addOnGlobalLayoutListener(new BlenderLayoutListener(this));
		adManager = new AdManager(this);
		adManager.load();
	}

	public void onSave(View v) {
		ProgressDialog dialog = new ProgressDialog(ScreenColorBlendMaker.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new SaveBlendTask(this, dialog).execute();
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
	}

	final void loadSourceBitmap() {
		if (ScreenPhotoEditor.editedBitmap != null) {
			blender.setBitmap(ScreenPhotoEditor.editedBitmap);
			blender.invalidate();
		} else {
			finish();
		}
	}

	/**
	 * Steps through BitmapUtils.colorHexes and wraps to 0 after the last entry. The index is
	 * raised before use, so the first press takes entry 1, and with 5 entries index 4 goes back to
	 * 0. Color.parseColor throws on a malformed entry.
	 */
	public void onRandom(View v) {
		colorIndex++;
		if (colorIndex > BitmapUtils.colorHexes.length - 1) colorIndex = 0;
		blender.setColor(Color.parseColor(BitmapUtils.colorHexes[colorIndex]));
	}

	public void onMultiply(View v) {
		blender.setMultiplyMode();
	}

	public void onLighten(View v) {
		blender.setLightenMode();
	}

	public void onOverlay(View v) {
		blender.setOverlayMode();
	}

	public void onColor(View v) {
		pickColor();
	}

	public void pickColor() {
		new AmbilWarnaDialog(this, selectedColor, new ColorBlendPickerListener(this)).show();
	}
}
