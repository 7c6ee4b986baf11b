package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the corner bar's progress to the border view as the corner radius.
 */
class CornerSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBorderMaker screen;

	CornerSeekListener(ScreenBorderMaker screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.borderView.setBorderCorner(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
