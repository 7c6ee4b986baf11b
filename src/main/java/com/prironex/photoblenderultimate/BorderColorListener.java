/*
 * Receives the colour chosen in an AmbilWarna picker for Border_Maker_Screen. OK applies the
 * colour to borderView, stores it in borderColor and redraws the view; cancel changes nothing.
 */
package com.prironex.photoblenderultimate;

import yuku.ambilwarna.AmbilWarnaDialog;

class BorderColorListener
	implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final Border_Maker_Screen screen;
	
	BorderColorListener(Border_Maker_Screen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog)
	{
	}
	
	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color)
	{
		this.screen.borderView.setBorderColor(color);
		this.screen.borderColor = color;
		this.screen.borderView.invalidate();
	}
}
