/*
 * Applies a color chosen in AmbilWarnaDialog to the outline of ScreenBlurMaker's circle; cancel
 * leaves it unchanged.
 */
package com.prironex.photoeditorplus;

import yuku.ambilwarna.AmbilWarnaDialog;

class BlurColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final ScreenBlurMaker blurScreen;

	BlurColorPickListener(ScreenBlurMaker screen) {
		this.blurScreen = screen;
	}

	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
		blurScreen.blurView.setCircleColor(color);
	}
}
