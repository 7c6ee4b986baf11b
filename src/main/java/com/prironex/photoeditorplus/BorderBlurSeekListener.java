package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the feather bar's progress to the border view as the blur radius.
 */
class BorderBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBorderMaker screen;

	BorderBlurSeekListener(ScreenBorderMaker screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.borderView.setBlurRadius(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
