/*
 * Ends a ScreenOrientation edit. It shows the dialog, then on a background thread puts
 * orientationView's bitmap into BitmapUtils.pendingBitmap, where ScreenPhotoEditor reads it. It
 * then dismisses the dialog, sets RESULT_OK and finishes the screen.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class OrientationSaveTask extends AsyncTask<Void, Void, Void> {

	final ProgressDialog progressDialog;
	final ScreenOrientation orientationScreen;

	OrientationSaveTask(ScreenOrientation screen, ProgressDialog progressDialog) {
		this.orientationScreen = screen;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Void doInBackground(Void... params) {
		captureBitmap(params);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		finishSave(param);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
		super.onPreExecute();
	}

	protected Void captureBitmap(Void... params) {
		BitmapUtils.pendingBitmap = orientationScreen.orientationView
				.getBitmap();
		return null;
	}

	protected void finishSave(Void param) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The result is set before finish so that ScreenPhotoEditor.onActivityResult receives
		// RESULT_OK and takes pendingBitmap.
		orientationScreen.setResult(Activity.RESULT_OK);
		orientationScreen.finish();
		orientationScreen.showAd();
		super.onPostExecute(param);
	}
}
