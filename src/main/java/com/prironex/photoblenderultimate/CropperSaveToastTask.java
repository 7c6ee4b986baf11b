/*
 * Saves the given bitmap from Cropper_Activity to the crop folder off the UI thread, named with
 * the current time in milliseconds. It then shows a success toast, finishes the activity and calls
 * showAd.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.AppStorage;

class CropperSaveToastTask extends AsyncTask<Void, Integer, Void>
{
	final Cropper_Activity activity;
	final ProgressDialog dialog;
	final Bitmap bitmap;
	
	CropperSaveToastTask(Cropper_Activity aActivity, ProgressDialog aDialog, Bitmap aBitmap)
	{
		this.activity = aActivity;
		this.dialog = aDialog;
		this.bitmap = aBitmap;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveCroppedBitmap(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		finishSaveWithToast(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.dialog.show();
		super.onPreExecute();
	}
	
	protected Void saveCroppedBitmap(Void... params)
	{
		// With a null bitmap nothing is written, but the success toast still appears.
		if (this.bitmap != null)
		{
			AppStorage.saveToCropFolder(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), System.currentTimeMillis() + "");
		}
		return null;
	}
	
	protected void finishSaveWithToast(Void result)
	{
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
		}
		// Unlike the dismissal above, the toast, finish and showAd run whether or not the dialog
		// was still showing.
		Toast.makeText(this.activity, "Photo Cropped Successfully", Toast.LENGTH_LONG).show();
		
		this.activity.finish();
		this.activity.showAd();
		
		super.onPostExecute(result);
	}
}
