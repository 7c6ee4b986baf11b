/*
 * Loads the image for B_Cropper_Activity off the UI thread, behind a progress dialog that cannot
 * be cancelled. The first argument to execute is the image path, and the size limits come from the
 * activity's screenWidth and screenHeight. A bitmap goes into cropView; a null result closes the
 * activity.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class BCropperLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	
	/**
	 * Created in onPreExecute, so it stays null until the task starts; showLoaded checks for that.
	 */
	ProgressDialog progressDialog;
	final B_Cropper_Activity activity;
	
	BCropperLoadTask(B_Cropper_Activity aActivity)
	{
		this.activity = aActivity;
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
			bitmap = ImageUtils.loadScaledBitmap(params[0], this.activity.screenWidth, this.activity.screenHeight);
		}
		catch (Exception e)
		{
			// Any load failure is logged and returned as null, and showLoaded then finishes the
			// screen.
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
			this.activity.cropView.setBitmap(bitmap);
		}
		else
		{
			this.activity.finish();
		}
	}
	
}
