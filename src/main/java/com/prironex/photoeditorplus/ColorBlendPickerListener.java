/*
 * Applies a color chosen in AmbilWarnaDialog to ScreenColorBlendMaker. OK sets the blender's
 * color, records it in selectedColor and redraws the blender; cancel leaves everything unchanged.
 */
package com.prironex.photoeditorplus;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorBlendPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	final ScreenColorBlendMaker colorBlendScreen;

	ColorBlendPickerListener(ScreenColorBlendMaker screen) {
		this.colorBlendScreen = screen;
	}

	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {

		colorBlendScreen.blender.setColor(color);
		colorBlendScreen.selectedColor = color;
		colorBlendScreen.blender.invalidate();
	}
}
