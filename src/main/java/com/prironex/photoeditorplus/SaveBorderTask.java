/*
 * Ends a ScreenBorderMaker edit: shows the dialog, puts borderView's rendered photo into
 * BitmapUtils.pendingBitmap on a background thread, then dismisses the dialog, returns RESULT_OK
 * and finishes, so ScreenPhotoEditor picks up the bitmap.
 */
package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class SaveBorderTask extends AsyncTask<Void, Void, Void> {

	final ProgressDialog progressDialog;
	final ScreenBorderMaker screen;

	SaveBorderTask(ScreenBorderMaker screen, ProgressDialog progressDialog) {
		this.screen = screen;
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		BitmapUtils.pendingBitmap = screen.borderView.getBlurredPhoto();
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		screen.setResult(Activity.RESULT_OK);
		screen.finish();
		screen.showAd();
	}
}
