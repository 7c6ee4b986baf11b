/*
 * Applies a colour chosen in AmbilWarnaDialog to ScreenBorderMaker. OK sets the border colour,
 * records it in selectedColor and redraws the border view; cancel leaves everything unchanged.
 */
package com.prironex.photoeditorplus;

import yuku.ambilwarna.AmbilWarnaDialog;

class BorderColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final ScreenBorderMaker borderScreen;

	BorderColorPickListener(ScreenBorderMaker screen) {
		this.borderScreen = screen;
	}

	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
		borderScreen.borderView.setBorderColor(color);
		borderScreen.selectedColor = color;
		borderScreen.borderView.invalidate();
	}
}
