/*
 * Sets the alpha, 0..255, of the texture ScreenBokeshEffects blends over the photo.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

/**
 * Forwards every progress change, from the user or from code, straight to bokehView with no
 * scaling.
 */
class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBokeshEffects bokehScreen;

	OpacitySeekListener(ScreenBokeshEffects screen) {
		this.bokehScreen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// bokehView is read each time, so it must be set before the bar moves.
		bokehScreen.bokehView.setOverlayAlpha(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
