/*
 * Dialog button handler that only dismisses the dialog; the click never uses the stored viewer
 * reference.
 */
package com.prironex.photoblenderultimate.imagelist;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SinglePhotoViewerScreen viewer;

    DismissDialogListener(SinglePhotoViewerScreen screen) {
        super();
        viewer=screen;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }


}
