/*
 * Saturation follows the bar live: each progress change, even one set from code, reaches
 * recolorView unscaled.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the saturation bar's progress to the recolor view.
 */
class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenHue screen;

	SaturationSeekListener(ScreenHue screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.recolorView.setSaturation(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Release triggers nothing extra, because every step was already applied while dragging.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
