/*
 * Each progress change reaches recolorView at once, even one set from code, since fromUser is
 * ignored.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the brightness bar's progress to the recolor view.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenHue screen;

	BrightnessSeekListener(ScreenHue screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Read on each call, so recolorView must exist before the bar moves.
		screen.recolorView.setBrightness(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
