/*
 * Loads the image for Cropper_Activity off the UI thread, behind a progress dialog that cannot be
 * cancelled. The first argument to execute is the image path, and the size limits come from the
 * activity's displayWidth and displayHeight. A bitmap is handed to cropperView; a null result
 * closes the activity.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class CropperLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	/**
	 * Created in onPreExecute, so it stays null until the task starts; showLoaded checks for that.
	 */
	ProgressDialog progressDialog;
	final Cropper_Activity activity;
	
	CropperLoadTask(Cropper_Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadImage(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showLoaded(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage("Loading Image...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}
	
	protected Bitmap loadImage(String... params)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = ImageUtils.loadScaledBitmap(params[0], this.activity.displayWidth, this.activity.displayHeight);
		}
		catch (Exception e)
		{
			// Exceptions are logged and turned into a null bitmap, which finishes the activity.
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void showLoaded(Bitmap bitmap)
	{
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		
		if (bitmap != null)
		{
			this.activity.cropperView.setBitmap(bitmap);
		}
		else
		{
			this.activity.finish();
		}
	}
}
