/*
 * Click handler for a Cropper_Activity dialog button that dismisses the dialog first and then
 * calls saveChanges on the activity.
 */
package com.prironex.photoblenderultimate;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
	implements View.OnClickListener
{
	final Cropper_Activity activity;
	final Dialog dialog;
	
	DialogDismissListener(Cropper_Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		this.activity.saveChanges();
	}
}
