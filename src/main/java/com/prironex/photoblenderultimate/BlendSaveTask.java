/*
 * Saves the current blend from blenderView twice in the background. The first copy goes through
 * BitmapSaver into the app folder, named with the current time in milliseconds. The second goes
 * into the device media store, and the URI string it returns is kept in lastPath. Back on the UI
 * thread, a saved image opens ScreenSharePhoto with both the file path and the URI.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoblenderultimate.utility.ImageUtils;

class BlendSaveTask extends AsyncTask<Void, Integer, Void>
{
	final BlendMakerActivity activity;
	final ProgressDialog dialog;
	
	BlendSaveTask(BlendMakerActivity activity, ProgressDialog dialog)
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
		// Prepares the folder on the UI thread before the dialog appears and the background save
		// starts.
		BitmapSaver.ensureCameraFolder();
		this.dialog.show();
		super.onPreExecute();
	}
	
	protected Void saveBlendImage(Void... params)
	{
		BitmapSaver.saveToAppFolder(this.activity.blenderView.getBlendPhoto(), this.activity.blenderView.getBlendPhoto().getWidth(), this.activity.blenderView.getBlendPhoto().getHeight(), System.currentTimeMillis() + "");
		// insertImage returns null when the media store insert fails, and finishShare then skips
		// sharing.
		this.activity.lastPath = MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.blenderView.getBlendPhoto(),
				this.activity.getString(R.string.app_name), null);
		return null;
	}
	
	protected void finishShare(Void result)
	{
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			
			if ((this.activity.lastPath != null) && (this.activity.lastPath.length() > 0))
			{
				Uri uri = Uri.parse(this.activity.lastPath);
				// lastPath changes here from a URI string to a file path, while the parsed uri
				// still goes on the intent as its data.
				this.activity.lastPath = ImageUtils.getPathFromUri(this.activity, uri);
				
				Intent shareIntent = new Intent(this.activity, ScreenSharePhoto.class);
				shareIntent.putExtra("savedpath", this.activity.lastPath);
				shareIntent.setData(uri);
				this.activity.startActivity(shareIntent);
			}
			this.activity.showAdIfReady();
		}
		super.onPostExecute(result);
	}
}
