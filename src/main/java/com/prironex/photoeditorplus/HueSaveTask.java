/*
 * Ends a ScreenHue edit. It shows the dialog, copies recolorView's bitmap into the shared
 * BitmapUtils.pendingBitmap on a background thread, then dismisses the dialog, returns RESULT_OK
 * and finishes, so ScreenPhotoEditor picks up the bitmap.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class HueSaveTask extends AsyncTask<Void, Void, Void> {

	final ProgressDialog progressDialog;
	final ScreenHue hueScreen;

	HueSaveTask(ScreenHue screen, ProgressDialog progressDialog) {
		this.hueScreen = screen;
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
		BitmapUtils.pendingBitmap = hueScreen.recolorView.getBitmap();
		return null;
	}

	protected void finishSave(Void param) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The result must be set before finish for RESULT_OK to reach
		// ScreenPhotoEditor.onActivityResult.
		hueScreen.setResult(Activity.RESULT_OK);
		hueScreen.finish();
		hueScreen.showAd();
		super.onPostExecute(param);
	}
}
