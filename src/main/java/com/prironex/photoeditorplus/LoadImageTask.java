/*
 * Decodes the photo path passed to execute on a background thread, bounded by the editor's screen
 * width and height, behind a non-cancelable "Loading Image..." dialog. On the UI thread it stores
 * the result as ScreenPhotoEditor.editedBitmap and shows it in the editor view. Any decode
 * exception becomes a null bitmap, and a null bitmap closes the editor.
 */
package com.prironex.photoeditorplus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

	ProgressDialog progressDialog;

	final ScreenPhotoEditor editor;

	LoadImageTask(ScreenPhotoEditor screen) {
		this.editor = screen;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(editor);
		progressDialog.setMessage("Loading Image...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected Bitmap decodeBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			// Only the first path argument is used; any extra arguments are ignored.
			bitmap = ImageUtils.loadScaledBitmap(params[0], editor.screenWidth,
					editor.screenHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Either the photo ends up on screen or the editor closes, so the editor never stays open
		// without an image from this load.
		if (bitmap != null) {
			ScreenPhotoEditor.editedBitmap = bitmap;
			editor.editorView.setBitmap(bitmap);
			editor.editorView.invalidate();
		} else {
			editor.finish();
		}
	}
}
