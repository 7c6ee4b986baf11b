package com.prironex.photoblenderultimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * Cuts the traced area in the background, publishes it as selectedBitmap, then returns RESULT_OK.
 */
class BCropperSaveTask extends AsyncTask<Void, Integer, Void>
{
	final B_Cropper_Activity activity;
	final ProgressDialog dialog;
	
	BCropperSaveTask(B_Cropper_Activity aActivity, ProgressDialog aDialog)
	{
		this.activity = aActivity;
		this.dialog = aDialog;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveImage(params);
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
	
	protected Void saveImage(Void... params)
	{
		this.activity.previewBitmap = this.activity.cropView.getCroppedBitmap();
		// A recycled bitmap cannot be processed, so selectedBitmap is then left unchanged.
		if ((this.activity.previewBitmap != null) && (!this.activity.previewBitmap.isRecycled()))
		{
			this.activity.previewBitmap = ImageUtils.prepareForSave(this.activity.previewBitmap);
			ImageUtils.selectedBitmap = this.activity.previewBitmap;
		}
		return null;
	}
	
	protected void finishSave(Void result)
	{
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			// The result is reported even if processing was skipped.
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
			this.activity.showAdIfReady();
		}
		super.onPostExecute(result);
	}
}
