/*
 * Each click on a filter view builds a non-cancelable progress dialog and starts an
 * ApplyEffectTask with that dialog and the clicked view; the task shows the dialog, filters by the
 * view's id and dismisses the dialog.
 */
package com.prironex.photoeditorplus;

import android.app.ProgressDialog;
import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final BG_Filter_Screen bgScreen;

    /**
     * @param bgScreen {@link BG_Filter_Screen}
     */
    FilterClickListener(BG_Filter_Screen bgScreen) {
        this.bgScreen = bgScreen;
    }

    @Override
    public void onClick(View view) {
        ProgressDialog progressDialog = new ProgressDialog(bgScreen);
        progressDialog.setMessage("Applying Effect...");
        progressDialog.setCancelable(false);
        new ApplyEffectTask(this, progressDialog, view).execute();
    }
}
