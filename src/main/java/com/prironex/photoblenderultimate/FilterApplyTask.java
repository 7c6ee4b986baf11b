/*
 * Shows the caller-built progress dialog, writes the bitmap in the background, and on completion
 * dismisses the dialog and finishes the filter activity.
 */
package com.prironex.photoblenderultimate;

import com.prironex.photoblenderultimate.utility.AppStorage;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Saves the filtered bitmap over the opened file (AppStorage.lastSavedPath) off the UI thread,
 * then closes the filter screen.
 */
class FilterApplyTask extends AsyncTask<Void, Void, Void>
{
    final Filter_Activity activity;
    final ProgressDialog progressDialog;
    final Bitmap bitmap;
    FilterApplyTask(Filter_Activity activity,ProgressDialog progressDialog,Bitmap bitmap)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.bitmap = bitmap;
    }
    @Override
    protected Void doInBackground(Void... params)
    {
        // A null bitmap skips the write but still runs the finish step, so the screen closes
        // without saving.
        if(bitmap != null)
        {
            AppStorage.saveToPath(bitmap, bitmap.getWidth(),bitmap.getHeight(), AppStorage.lastSavedPath);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        finishTask(result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog.show();
        super.onPreExecute();
    }

    protected void finishTask(Void result)
    {
        // The activity is finished only while the dialog is still showing. If the dialog was
        // dismissed elsewhere, the filter screen stays open.
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            activity.finish();
        }
        super.onPostExecute(result);
    }



}
