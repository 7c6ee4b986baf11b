package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the size bar's progress to the border view as the border width.
 */
class BorderBrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBorderMaker screen;

	BorderBrushSizeSeekListener(ScreenBorderMaker screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.borderView.setBorder(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
