/*
 * Saves the current blend from blendView twice in the background. The first copy goes through
 * BitmapSaver into the app folder, named with the current time in milliseconds. The second goes
 * into the device media store, and the URI string it returns is kept in savedPath. On the UI
 * thread, a saved image opens ScreenSharePhoto with the file path as the savedpath extra and the
 * URI as the intent data.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoblenderultimate.utility.ImageUtils;

class SmartBlendSaveTask extends AsyncTask<Void, Integer, Void>
{
	final SmartBlendMakerActivity activity;
	final ProgressDialog dialog;
	
	SmartBlendSaveTask(SmartBlendMakerActivity activity, ProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveBlendImage(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		finishShare(result);
	}
	
	@Override
	protected void onPreExecute() {
		// ensureCameraFolder runs on the UI thread before doInBackground starts saving.
		BitmapSaver.ensureCameraFolder();
		this.dialog.show();
		super.onPreExecute();
	}
	
	protected Void saveBlendImage(Void... params)
	{
		// getBlendPhoto is called for each argument, so the width and height come from separate
		// calls.
		BitmapSaver.saveToAppFolder(this.activity.blendView.getBlendPhoto(), this.activity.blendView.getBlendPhoto().getWidth(), this.activity.blendView.getBlendPhoto().getHeight(), System.currentTimeMillis() + "");
		// insertImage returns null if the media store insert fails, and finishShare then skips
		// sharing.
		this.activity.savedPath = MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.blendView.getBlendPhoto(),
				this.activity.getString(R.string.app_name), null);
		return null;
	}
	
	protected void finishShare(Void result)
	{
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			if ((this.activity.savedPath != null) && (this.activity.savedPath.length() > 0))
			{
				Uri uri = Uri.parse(this.activity.savedPath);
				// savedPath changes here from a URI string to a file path.
				this.activity.savedPath = ImageUtils.getPathFromUri(this.activity, uri);
				
				Intent intent = new Intent(this.activity, ScreenSharePhoto.class);
				intent.putExtra("savedpath", this.activity.savedPath);
				intent.setData(uri);
				this.activity.startActivity(intent);
			}
			// Runs even when nothing was shared, but only if the dialog was still showing.
			this.activity.showAdIfReady();
		}
		super.onPostExecute(result);
	}
}
