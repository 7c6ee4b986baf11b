/*
 * Ends a ScreenBlurMaker edit. It shows the dialog, marks the touch released so the brush outline
 * is not drawn, and puts blurView's photo into the shared BitmapUtils.pendingBitmap on a background
 * thread; it then dismisses the dialog, returns RESULT_OK and finishes, so ScreenPhotoEditor picks
 * up the bitmap.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class SaveBlurTask extends AsyncTask<Void, Void, Void> {

	final ProgressDialog progressDialog;
	final ScreenBlurMaker blurScreen;

	SaveBlurTask(ScreenBlurMaker screen, ProgressDialog progressDialog) {
		this.blurScreen = screen;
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
		blurScreen.blurView.markReleased();
		BitmapUtils.pendingBitmap = blurScreen.blurView.getBlurredPhoto();
		return null;
	}

	protected void finishSave(Void param) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		blurScreen.setResult(Activity.RESULT_OK);
		blurScreen.finish();
		blurScreen.showAd();
		super.onPostExecute(param);
	}
}
