/*
 * Blurs the bitmap passed to execute by ScreenBlurMaker's blurRadius off the UI thread and gives
 * the new bitmap to the BlurView as the blurred layer.
 */
package com.prironex.photoeditorplus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class BlurBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

	ProgressDialog progressDialog;
	final ScreenBlurMaker blurScreen;

	BlurBitmapTask(ScreenBlurMaker screen) {
		this.blurScreen = screen;
	}

	@Override
	protected Bitmap doInBackground(Bitmap... bitmaps) {
		return ImageUtils.blurBitmap(bitmaps[0], blurScreen.blurRadius);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(blurScreen);
		progressDialog.setMessage("Generating Blur Image...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		blurScreen.blurView.setBlurredBitmap(result);
		blurScreen.blurView.invalidate();
	}
}
