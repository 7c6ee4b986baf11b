/*
 * Loads an image off the UI thread, with size limits from the activity's screen size, and adds it
 * to Photo_Paste_Activity's canvasView together with the path stored at construction. A failed
 * load only dismisses the progress dialog; unlike the other loaders here, the activity stays open.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class PhotoPasteAddTask extends AsyncTask<String, Integer, Bitmap>
{
	final Photo_Paste_Activity activity;
	ProgressDialog progressDialog;
	/**
	 * Passed to addImage with the bitmap; it is separate from params[0], which is the path
	 * actually decoded.
	 */
	final String path;
	
	PhotoPasteAddTask(Photo_Paste_Activity activity, String path)
	{
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadImage(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		addImage(result);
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
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void addImage(Bitmap bitmap)
	{
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		
		if (bitmap != null)
		{
			this.activity.canvasView.addImage(bitmap, this.path);
			// Redraws so the added image appears at once.
			this.activity.canvasView.invalidate();
		}
	}
}
