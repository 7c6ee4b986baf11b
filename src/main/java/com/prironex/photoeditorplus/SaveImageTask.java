/*
 * Saves ScreenPhotoEditor's current result. onPreExecute calls BitmapSaver.ensureCameraFolder and
 * shows the dialog. In the background, a present sketch photo is written through BitmapSaver
 * under a millisecond timestamp name and inserted into MediaStore. The returned URI string is kept
 * in editor.savedImageUri. finishSave then copies the gallery item into app storage and opens
 * ScreenSharePhoto with both the URI and the local path.
 */
package com.prironex.photoeditorplus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoeditorplus.utility.BitmapUtils;

class SaveImageTask extends AsyncTask<Void, Void, Void> {

	final ScreenPhotoEditor editor;
	final ProgressDialog progressDialog;

	SaveImageTask(ScreenPhotoEditor screen, ProgressDialog progressDialog) {
		this.editor = screen;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Void doInBackground(Void... params) {

		saveToGallery(params);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		finishSave(result);
	}

	@Override
	protected void onPreExecute() {
		BitmapSaver.ensureCameraFolder();
		progressDialog.show();
		super.onPreExecute();
	}

	protected Void saveToGallery(Void... params) {
		// With no sketch photo, nothing is written and savedImageUri keeps whatever value it
		// already had.
		if (editor.editorView.getSketchPhoto() != null) {
			BitmapSaver.saveToAppFolder(editor.editorView.getSketchPhoto(),
					editor.editorView.getSketchPhoto().getWidth(),
					editor.editorView.getSketchPhoto().getHeight(), ""
							+ System.currentTimeMillis());

			// insertImage returns null when the insert fails; finishSave's null check then skips
			// the share screen.
			editor.savedImageUri = MediaStore.Images.Media.insertImage(
					editor.getContentResolver(),
					editor.editorView.getSketchPhoto(),
					editor.getString(AppResources.StringIds.app_name), null);
		}
		return null;
	}

	protected void finishSave(final Void result) {
		// The follow-up runs only while the dialog is still showing; otherwise neither the share
		// screen nor the ad appears.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			if (editor.savedImageUri != null && editor.savedImageUri.length() > 0) {
				Uri uri = Uri.parse(editor.savedImageUri);
				// savedImageUri now holds the local copy path, while the MediaStore URI survives
				// in uri and becomes the share Intent's data.
				editor.savedImageUri = BitmapUtils.copyToAppPath(editor, uri);

				Intent intent = new Intent(editor,
						ScreenSharePhoto.class);
				intent.setData(uri);
				intent.putExtra("savedpath", editor.savedImageUri);
				editor.startActivity(intent);
			}
			editor.showAd();
		}
	}
}
