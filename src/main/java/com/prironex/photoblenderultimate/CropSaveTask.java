/*
 * Saves the shape-cropped bitmap from ScreeShapeCropper to the crop folder off the UI thread,
 * named with the current time in milliseconds. It then shows a success toast, finishes the cropper
 * and calls showAdIfReady.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.AppStorage;

class CropSaveTask extends AsyncTask<Void, Integer, Void>
{
	final ScreeShapeCropper cropper;
	final ProgressDialog dialog;
	final Bitmap bitmap;
	
	CropSaveTask(ScreeShapeCropper aCropper, ProgressDialog aDialog, Bitmap aBitmap)
	{
		this.cropper = aCropper;
		this.dialog = aDialog;
		this.bitmap = aBitmap;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveCroppedImage(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		finishSave(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.dialog.show();
		super.onPreExecute();
	}
	
	protected Void saveCroppedImage(Void... params)
	{
		// With a null bitmap nothing is written, yet the success path below still runs.
		if (this.bitmap != null)
		{
			AppStorage.saveToCropFolder(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), System.currentTimeMillis() + "");
		}
		return null;
	}
	
	protected void finishSave(Void result)
	{
		// Everything after dismissal depends on the dialog still showing; otherwise the cropper
		// stays open and no toast appears.
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			Toast.makeText(this.cropper, "Photo Cropped Successfully", Toast.LENGTH_LONG).show();
			this.cropper.finish();
			this.cropper.showAdIfReady();
		}
		super.onPostExecute(result);
	}
}
