/*
 * Click handler that opens Edit_Activity with from_free_hand set to true. It then dismisses the
 * dialog, finishes Cropper_Activity and calls showAd.
 */
package com.prironex.photoblenderultimate;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FreeHandEditListener
	implements View.OnClickListener
{
	final Cropper_Activity activity;
	final Dialog dialog;
	
	FreeHandEditListener(Cropper_Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, Edit_Activity.class);
		// Lets Edit_Activity know it was opened from this path.
		intent.putExtra("from_free_hand", true);
		this.activity.startActivity(intent);
		this.dialog.dismiss();
		this.activity.finish();
		this.activity.showAd();
	}
}
