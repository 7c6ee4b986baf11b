/*
 * Dialog button handler that only cancels the dialog it belongs to. onClick does not read the
 * stored activity.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final Photo_Paste_Activity activity;
    CancelClickListener(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

}
