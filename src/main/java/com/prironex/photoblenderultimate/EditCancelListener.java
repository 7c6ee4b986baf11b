/*
 * A dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
    final Edit_Activity activity;

    EditCancelListener(final Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Unlike a plain dismiss, cancel also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
