/*
 * Loads the background image for Photo_Paste_Activity off the UI thread, behind a progress dialog
 * that cannot be cancelled. On success the bitmap becomes the activity's backgroundBitmap, the
 * static SmartBlendMakerActivity.sharedBitmap and canvasView's background, and a toast tells the
 * user what to do next. A null bitmap finishes the activity.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class PhotoPasteLoadTask extends AsyncTask<String, Integer, Bitmap> {
	final Photo_Paste_Activity activity;
	ProgressDialog progressDialog;
	
	PhotoPasteLoadTask(Photo_Paste_Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadImage(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showLoadedImage(result);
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
			// Any exception while loading becomes a null result, which closes the screen.
			e.printStackTrace();
		}
		return bitmap;
	}
	
	protected void showLoadedImage(Bitmap bitmap)
	{
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		if (bitmap != null)
		{
			Toast.makeText(this.activity, "Use Remove and Blend button to perform operation on inserted image...", Toast.LENGTH_LONG).show();
			this.activity.backgroundBitmap = bitmap;
			// BgFilterApplyTask reads this static field as its input, so the background filters
			// start from this image.
			SmartBlendMakerActivity.sharedBitmap = bitmap;
			this.activity.canvasView.setBGBitmap(bitmap);
			this.activity.canvasView.invalidate();
		}
		else
		{
			this.activity.finish();
		}
	}
}
