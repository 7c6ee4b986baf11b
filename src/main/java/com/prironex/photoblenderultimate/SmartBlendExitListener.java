/*
 * Dialog button handler that leaves SmartBlendMakerActivity on confirmation: it calls finish and
 * then showAdIfReady, in that order.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class SmartBlendExitListener
        implements DialogInterface.OnClickListener
{

    final SmartBlendMakerActivity activity;

    SmartBlendExitListener(SmartBlendMakerActivity smartBlendMakerActivity)
    {
        this.activity = smartBlendMakerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
        this.activity.showAdIfReady();
    }
}
