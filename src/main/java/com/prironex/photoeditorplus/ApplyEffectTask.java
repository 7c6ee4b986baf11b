package com.prironex.photoeditorplus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
    final FilterClickListener filterListener;
    final ProgressDialog progressDialog;
    final View targetView;

    /**
     * @param filterListener {@link FilterClickListener}
     * @param progressDialog {@link ProgressDialog}
     * @param view {@link View}
     */
    ApplyEffectTask(FilterClickListener filterListener, ProgressDialog progressDialog, View view) {
        this.filterListener = filterListener;
        this.progressDialog = progressDialog;
        targetView = view;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return applyEffectInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showEffectResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    /**
     * Apply Effect In background
     * 
     * @param params params
     * @return {@link Bitmap}
     */
    protected Bitmap applyEffectInBackground(Void... params) {
        // The filter is applied to the full shared edited bitmap, not the thumbnail; the view id
        // chooses which filter.
        return filterListener.bgScreen.applyFilter(targetView.getId(), ScreenPhotoEditor.editedBitmap);
    }

    /**
     * After getting filtered Bitmap set Filtered Bitmap in ImageView
     * 
     * @param bitmap filtered bitmap
     */
    protected void showEffectResult(Bitmap bitmap) {
        // The dialog is dismissed first, and the result is then stored and shown; filteredBitmap
        // holds the latest output for later use.
        progressDialog.dismiss();
        filterListener.bgScreen.filteredBitmap = bitmap;
        filterListener.bgScreen.imageView.setImageBitmap(bitmap);
    }
}
