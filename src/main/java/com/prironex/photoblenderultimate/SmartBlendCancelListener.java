/*
 * Dialog button handler that only cancels its own dialog, so SmartBlendMakerActivity stays open
 * and nothing in it changes.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class SmartBlendCancelListener
        implements DialogInterface.OnClickListener
{

    final SmartBlendMakerActivity activity;

    SmartBlendCancelListener(SmartBlendMakerActivity smartBlendMakerActivity)
    {
        this.activity = smartBlendMakerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
