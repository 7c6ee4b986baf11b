package com.prironex.photoeditorplus;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Fills one preview ImageView with the thumbnail after a given filter has been applied.
 */
class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
    final BG_Filter_Screen bgScreen;
    final ImageView imageView;
    final int filterIndex;

    /**
     * @param bgScreen {@link BG_Filter_Screen}
     * @param view {@link ImageView}
     * @param filterIndex Selected Filter index
     */
    ApplyFilterTask(BG_Filter_Screen bgScreen, ImageView view, int filterIndex) {
        this.bgScreen = bgScreen;
        imageView = view;
        this.filterIndex = filterIndex;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return filterInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showFilteredBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        // The unfiltered thumbnail is shown at once, so the view is not blank while the filter
        // runs.
        imageView.setImageBitmap(bgScreen.thumbnailBitmap);
    }

    /**
     * Apply Filter In background
     * 
     * @param params params
     * @return {@link Bitmap}
     */
    protected Bitmap filterInBackground(Void... params) {
        // The filter is applied to the small thumbnail, not the full image, which keeps preview
        // rendering cheap.
        return bgScreen.applyFilter(filterIndex, bgScreen.thumbnailBitmap);
    }

    /**
     * After getting filtered Bitmap show it in the ImageView
     * 
     * @param filteredBitmap Filtered Bitmap
     */
    protected void showFilteredBitmap(Bitmap filteredBitmap) {
        imageView.setImageBitmap(filteredBitmap);
    }
}
