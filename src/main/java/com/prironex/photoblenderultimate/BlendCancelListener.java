/*
 * Dialog button handler that only cancels its own dialog, so BlendMakerActivity stays open and its
 * blend is left as it is.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

class BlendCancelListener
	implements DialogInterface.OnClickListener
{
	final BlendMakerActivity activity;
	
	BlendCancelListener(BlendMakerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
