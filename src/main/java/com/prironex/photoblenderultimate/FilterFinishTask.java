/*
 * Closes the filter screen behind a progress dialog. The dialog is shown before the background
 * step, and on completion it is dismissed and the activity is finished.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class FilterFinishTask extends AsyncTask<Void, Void, Void>
{
    final Filter_Activity activity;
    final ProgressDialog progressDialog;
    final Bitmap bitmap;
    FilterFinishTask(Filter_Activity activity,ProgressDialog progressDialog,Bitmap bitmap)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.bitmap = bitmap;
    }
    @Override
    protected Void doInBackground(Void... params)
    {
        if(bitmap != null)
        {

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
        // The caller builds the dialog, so its message and cancelability are set there.
        progressDialog.show();
        super.onPreExecute();
    }

    protected void finishTask(Void result)
    {
        // As in FilterApplyTask, finishing depends on the dialog still showing. A dialog that was
        // already dismissed leaves the activity open.
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            activity.finish();
        }
        super.onPostExecute(result);
    }

}
