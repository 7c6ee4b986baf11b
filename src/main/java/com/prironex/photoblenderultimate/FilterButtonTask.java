/*
 * Applies the filter chosen by a tapped button off the UI thread and shows the result in the
 * filter activity's image view. A loading label stays visible until the result arrives.
 */
package com.prironex.photoblenderultimate;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class FilterButtonTask extends AsyncTask<Void, Void, Bitmap>
{

    final FilterClickListener listener;
    final View view;
    FilterButtonTask(FilterClickListener listener,View view)
    {
        this.listener = listener;
        this.view = view;
    }
    @Override
    protected Bitmap doInBackground(Void... params)
    {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {
        showResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        listener.activity.loadingText.setVisibility(View.VISIBLE);
    }

    protected Bitmap loadInBackground(Void... params)
    {
        // The clicked view's id is the selector handed to applyFilter.
        return listener.activity.applyFilter(view.getId());
    }

    protected void showResult(Bitmap result)
    {
        // A null result clears the image view.
        listener.activity.loadingText.setVisibility(View.GONE);
        listener.activity.imageView.setImageBitmap(result);
    }

}
