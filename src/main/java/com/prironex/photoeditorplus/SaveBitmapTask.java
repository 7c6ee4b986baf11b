package com.prironex.photoeditorplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prironex.photoeditorplus.utility.BitmapUtils;

/**
 * Shows a progress dialog, builds the bitmap on a background thread, then returns to the caller
 * with a result code.
 */
class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
    final ScreenTextOnPhoto photoScreen;
    final ProgressDialog progressDialog;

    /**
     * @param screen {@link ScreenTextOnPhoto}
     * @param progressDialog {@link ProgressDialog}
     */
    SaveBitmapTask(ScreenTextOnPhoto screen, ProgressDialog progressDialog) {
        photoScreen = screen;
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
        progressDialog.show();
        super.onPreExecute();
    }

    /**
     * Prepare image for save in background
     * 
     * @param params params
     * @return null
     */
    protected Void saveInBackground(Void... params) {
        // The bitmap is built off the UI thread and left in a shared static field, where later
        // code reads it.
        BitmapUtils.pendingBitmap = photoScreen.textEmojiView.getSaveBitmap();
        return null;
    }
    
    /**
     * Continue save after image converted to bitmap
     * 
     * @param result result
     */
    protected void finishSave(Void result) {
        // The dialog is only dismissed if it is still showing; dismissing one that has already
        // closed could fail.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // RESULT_OK tells the caller that a saved bitmap is waiting.
        photoScreen.setResult(Activity.RESULT_OK);
        photoScreen.finish();
        photoScreen.showAd();
        super.onPostExecute(result);
    }
}
