/*
 * Starts a new BgFilterApplyTask for every tapped view, so each click filters again on a
 * background thread.
 */
package com.prironex.photoblenderultimate;

import android.view.View;

class BgFilterClickListener
	implements View.OnClickListener
{
	final BG_Filter_Activity activity;
	
	BgFilterClickListener(BG_Filter_Activity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public void onClick(View v) {
		new BgFilterApplyTask(this, v).execute();
	}

}
