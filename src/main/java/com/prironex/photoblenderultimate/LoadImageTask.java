/*
 * Decodes the image at a path in the background, sized against the activity's preview bitmap. It
 * then shows the image in the filter screen and fills the gallery with 22 thumbnails. A failed
 * decode finishes the activity.
 */
package com.prironex.photoblenderultimate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class LoadImageTask extends AsyncTask<String, Void, Bitmap>
{
    final Filter_Activity activity;
    ProgressDialog progressDialog;
    LoadImageTask(Filter_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    protected Bitmap doInBackground(String... path)
    {
        return loadBitmap(path);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        showBitmap(result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Bitmap loadBitmap(String... path)
    {
        Bitmap bitmap = null ;
        try
        {
            // previewBitmap must already be set, because its width and height are the requested
            // size. Any exception here, including one from a missing preview, yields null.
            bitmap = activity.decodeSampledBitmap(path[0], activity.previewBitmap.getWidth(), activity.previewBitmap.getHeight());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap)
    {
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        if(bitmap != null)
        {
            activity.cachedBitmap = bitmap;
            activity.imageView.setImageBitmap(bitmap);
            // Positions run from 1 to 22 inclusive. The gallery is appended to, not cleared, so
            // each successful run adds 22 more views.
            for(int i = 1;i <= 22 ;i++)
            {
                activity.galleryLayout.addView(activity.createThumbnailView(i));
            }
        }
        else
        {
            activity.finish();
        }
    }

}
