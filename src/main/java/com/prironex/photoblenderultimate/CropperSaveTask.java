/*
 * Takes the crop from cropperView on a worker thread while the given progress dialog is shown,
 * then shows the activity's action dialog on the UI thread. Nothing is written to storage here.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * Publishes the crop through the static selectedBitmap, then asks the user what to do next.
 */
class CropperSaveTask extends AsyncTask<Void, Integer, Void>
{
	final Cropper_Activity activity;
	final ProgressDialog dialog;
	
	CropperSaveTask(Cropper_Activity activity, ProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveCroppedBitmap(params);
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
	
	protected Void saveCroppedBitmap(Void... params)
	{
		// Whatever getCroppedBitmap returns replaces any earlier selectedBitmap.
		ImageUtils.selectedBitmap = this.activity.cropperView.getCroppedBitmap();
		return null;
	}
	
	protected void finishSave(Void result)
	{
		// The action dialog appears only if the progress dialog was still showing when the work
		// finished.
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			
			this.activity.showActionDialog();
		}
		super.onPostExecute(result);
	}
}
