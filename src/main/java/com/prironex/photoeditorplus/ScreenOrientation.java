/*
 * Runs the rotate screen around an Orientation_View fed by the shared edited photo. onCreate
 * registers a layout listener on the view, loadSourceBitmap gives the view the photo or ends the
 * screen, the two buttons turn it, and onSave passes a progress dialog to an OrientationSaveTask.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import com.prironex.photoblenderultimate.R;

public class ScreenOrientation extends Activity {

	Orientation_View orientationView;
	private AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor_screen_orientation);
		orientationView = (Orientation_View) findViewById(R.id.blendview);
		orientationView.getViewTreeObserver().addOnGlobalLayoutListener(new OrientationLayoutListener(this));
		adManager = new AdManager(this);
		adManager.load();
	}

	final void showAd() {
		if (adManager.isLoaded()) adManager.show();
	}

	public void onSave(View v) {
		ProgressDialog dialog = new ProgressDialog(ScreenOrientation.this);
		dialog.setMessage("Applying Changes...");
		dialog.setCancelable(false);
		new OrientationSaveTask(this, dialog).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAd();
	}

	final void loadSourceBitmap() {
		if (ScreenPhotoEditor.editedBitmap != null) {
			orientationView.setBitmap(ScreenPhotoEditor.editedBitmap);
			orientationView.invalidate();
		} else {
			finish();
		}
	}

	/**
	 * The horizontal button turns the view right and the vertical one turns it left; each turn
	 * refits the image and redraws the view.
	 */
	public void onHorizontal(View view) {
		orientationView.rotateRight();
	}

	public void onVirtical(View view) {
		orientationView.rotateLeft();
	}
}
