/*
 * Ends a ScreenBokeshEffects edit. It shows the dialog, puts the bokehView's blend into the shared
 * BitmapUtils.pendingBitmap on a background thread, then dismisses the dialog, returns RESULT_OK
 * and finishes, so ScreenPhotoEditor picks up the bitmap.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class SaveBokehTask extends AsyncTask<Void, Void, Void> {

	final ProgressDialog progressDialog;
	final ScreenBokeshEffects bokehScreen;

	SaveBokehTask(ScreenBokeshEffects screen, ProgressDialog progressDialog) {
		this.bokehScreen = screen;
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
		BitmapUtils.pendingBitmap = bokehScreen.bokehView.getBlurredPhoto();
		return null;
	}

	protected void finishSave(Void param) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		bokehScreen.setResult(Activity.RESULT_OK);
		bokehScreen.finish();
		bokehScreen.showAd();
		super.onPostExecute(param);
	}
}
