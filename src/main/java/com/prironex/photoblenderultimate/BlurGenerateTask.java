/*
 * Blurs a bitmap on a background thread with the activity's current blurRadius and sets the result
 * as the paste canvas background. A non-cancelable progress dialog covers the work from
 * onPreExecute to onPostExecute.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.photoblenderultimate.utility.ImageUtils;

class BlurGenerateTask extends AsyncTask<Bitmap, Void, Bitmap>
{
    ProgressDialog progressDialog;

    final Photo_Paste_Activity activity;
    BlurGenerateTask(Photo_Paste_Activity activity)
    {
        this.activity = activity;

    }
    @Override
    protected Bitmap doInBackground(Bitmap... bitmap)
    {
        return blurBitmap(bitmap);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        showBlur(result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Generating Blur Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Bitmap blurBitmap(Bitmap... bitmap)
    {
        Bitmap blurBitmap = null;
        try
        {
            // Only the first argument is blurred. Any exception is swallowed and null is returned.
            // The radius is read when the task runs, so a later seek change affects only the next
            // task.
            blurBitmap = ImageUtils.blurBitmap(bitmap[0],activity.blurRadius);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return blurBitmap;
    }

    protected void showBlur(Bitmap bitmap)
    {
        // The dialog is dismissed before the null check, so it closes even when the blur failed
        // and the canvas keeps its old background.
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        if(bitmap != null)
        {
            activity.canvasView.setBGBitmap(bitmap);
            activity.canvasView.invalidate();
        }
    }

}
