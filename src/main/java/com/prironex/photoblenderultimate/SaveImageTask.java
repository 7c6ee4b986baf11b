/*
 * Saves the paste canvas and hands the result to the share screen. On the UI thread it prepares
 * the camera folder, deselects all canvas objects and shows the dialog. The background step writes
 * a file named by the current time and inserts the same bitmap into the MediaStore. Completion
 * resolves the returned content URI to a file path and opens ScreenSharePhoto.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoblenderultimate.utility.ImageUtils;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final Photo_Paste_Activity activity;
    final ProgressDialog progressDialog;

    SaveImageTask(Photo_Paste_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSave(result);
    }

    @Override
    protected void onPreExecute() {
        BitmapSaver.ensureCameraFolder();
        // Deselection runs here on the UI thread, before doInBackground asks the canvas for its
        // save bitmap.
        int objectCount = activity.canvasView.getObjectList().size();

        for (int i = 0; i < objectCount; i++) {
            activity.canvasView.getObjectList().get(i).setSelected(false);
        }
        progressDialog.show();
        super.onPreExecute();
    }

    protected Void saveInBackground(Void... result) {
        if (activity.canvasView.getSaveBitmap() != null) {
            BitmapSaver.saveToAppFolder(activity.canvasView.getSaveBitmap(),
                    activity.canvasView.getSaveBitmap().getWidth(),
                    activity.canvasView.getSaveBitmap().getHeight(), ""
                            + System.currentTimeMillis());
            // insertImage returns the new content URI as a string, or null if the insert fails.
            // pendingPath holds that string until the UI step.
            activity.pendingPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    activity.canvasView.getSaveBitmap(), activity.getString(R.string.app_name), null);
        }
        return null;
    }

    protected void finishSave(Void result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // A null or empty value skips the share screen, but the ad check below still runs.
            // Otherwise pendingPath is overwritten with the file path resolved from the URI.
            if (activity.pendingPath != null && activity.pendingPath.length() > 0) {
                Uri uri = Uri.parse(activity.pendingPath);
                activity.pendingPath = ImageUtils.getPathFromUri(activity, uri);
                Intent intent = new Intent(activity, ScreenSharePhoto.class);
                intent.putExtra("savedpath", activity.pendingPath);
                intent.setData(uri);
                activity.startActivity(intent);
            }
            activity.showAdIfReady();
        }
        super.onPostExecute(result);
    }

}
