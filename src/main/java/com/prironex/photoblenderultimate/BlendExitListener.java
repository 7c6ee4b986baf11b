/*
 * Dialog button handler that leaves BlendMakerActivity on confirmation: it calls finish and then
 * showAdIfReady, in that order.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class BlendExitListener
	implements DialogInterface.OnClickListener
{
	final BlendMakerActivity activity;
	
	BlendExitListener(BlendMakerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.finish();
		this.activity.showAdIfReady();
	}
}
