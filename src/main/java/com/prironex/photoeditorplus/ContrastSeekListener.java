/*
 * Contrast follows the bar live: every progress change, from the user or from code, is passed on
 * unchanged.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Sends the contrast bar's progress to the recolor view.
 */
class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenHue screen;

	ContrastSeekListener(ScreenHue screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		screen.recolorView.setContrast(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Nothing to do on release, because every step was already applied.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
