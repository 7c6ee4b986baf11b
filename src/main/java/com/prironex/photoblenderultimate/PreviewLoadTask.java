/*
 * Fills one thumbnail. The unfiltered preview bitmap is shown at once, the filter for the given
 * position is computed in the background, and the filtered result then replaces the preview.
 */
package com.prironex.photoblenderultimate;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class PreviewLoadTask extends AsyncTask<Void, Void, Bitmap>
{
    final Filter_Activity activity;
    final ImageView imageView;
    final int position;
    PreviewLoadTask(Filter_Activity activity,ImageView imageView,int position)
    {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
    }
    @Override
    protected Bitmap doInBackground(Void... params)
    {
        return loadPreview(params);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        setPreview(result);
    }

    @Override
    protected void onPreExecute()
    {
        imageView.setImageBitmap(activity.previewBitmap);
    }

    protected Bitmap loadPreview(Void... params)
    {
        return activity.applyFilter(position);
    }
    protected void setPreview(Bitmap preview)
    {
        // A null result leaves the thumbnail blank instead of keeping the preview.
        imageView.setImageBitmap(preview);
    }

}
