/*
 * Dialog button handler that closes the editing activity and then shows its ad, whichever button
 * index was pressed.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final Edit_Activity activity;

    FinishClickListener(final Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
        activity.showAd();
    }
}
