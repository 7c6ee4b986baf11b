/*
 * Saves a cropped bitmap to the crop folder off the UI thread while a progress dialog is shown,
 * then closes the editing activity. onPreExecute shows the dialog, doInBackground writes the file,
 * and onPostExecute dismisses the dialog, shows a toast, finishes the activity and shows its ad.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.photoblenderultimate.utility.AppStorage;

class CropImageTask extends AsyncTask<Void, Void, Void> {
    final Edit_Activity activity;
    final ProgressDialog progressDialog;
    final Bitmap bitmap;

    CropImageTask(final Edit_Activity activity, final ProgressDialog progressDialog, final Bitmap croppedImage) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        bitmap = croppedImage;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();

        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        if (bitmap != null) {
            // Names the file after the current time in milliseconds; with a null bitmap nothing is
            // saved, but onPostExecute still runs.
            AppStorage.saveToCropFolder(bitmap, bitmap.getWidth(), bitmap.getHeight(), System.currentTimeMillis() + "");
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(activity, "Photo Cropped Successfully", Toast.LENGTH_LONG).show();
        activity.finish();
        activity.showAd();

        super.onPostExecute(result);
    }
}
