/*
 * Writes the given bitmap for Border_Maker_Screen to the crop folder through AppStorage off the UI
 * thread, named with the current time in milliseconds. It then shows a success toast, finishes the
 * screen and calls showAdIfReady.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.AppStorage;

class BorderSaveTask extends AsyncTask<Void, Integer, Void>
{
	final Border_Maker_Screen screen;
	final ProgressDialog dialog;
	final Bitmap bitmap;
	
	BorderSaveTask(Border_Maker_Screen screen, ProgressDialog dialog, Bitmap bitmap)
	{
		this.screen = screen;
		this.dialog = dialog;
		this.bitmap = bitmap;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveBorderImage(params);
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
	
	protected Void saveBorderImage(Void... params)
	{
		// A null bitmap skips the write, but finishSave still reports success.
		if (this.bitmap != null)
		{
			AppStorage.saveToCropFolder(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), System.currentTimeMillis() + "");
		}
		return null;
	}
	
	protected void finishSave(Void result)
	{
		// The toast, finish and ad happen only if the dialog is still showing, so if the dialog
		// was already dismissed the screen stays open.
		if ((this.dialog != null) && (this.dialog.isShowing()))
		{
			this.dialog.dismiss();
			Toast.makeText(this.screen, "Photo Cropped Successfully", Toast.LENGTH_LONG).show();
			this.screen.finish();
			this.screen.showAdIfReady();
		}
		super.onPostExecute(result);
	}
}
