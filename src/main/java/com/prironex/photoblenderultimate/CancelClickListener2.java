package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final Edit_Activity activity;

    CancelClickListener2(final Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
