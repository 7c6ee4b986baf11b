/*
 * Hue follows the bar live, each progress change going to recolorView unscaled, even when set from
 * code.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the hue bar's progress to the recolor view.
 */
class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenHue screen;

	HueSeekListener(ScreenHue screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.recolorView.setHue(progress);
	}

	/**
	 * Touch start and stop need no work here.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
