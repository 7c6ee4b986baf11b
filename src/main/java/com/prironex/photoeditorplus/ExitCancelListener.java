/*
 * Handles "No" in the exit dialog by cancelling the dialog, which leaves the editor open with its
 * image unchanged.
 */
package com.prironex.photoeditorplus;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final ScreenPhotoEditor editor;

	ExitCancelListener(ScreenPhotoEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
