/*
 * Sets ScreenBlurMaker's blur radius while dragging and blurs the photo again only on release,
 * one run per drag.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBlurMaker blurScreen;

	BlurSeekListener(ScreenBlurMaker screen) {
		this.blurScreen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The radius is at least 3, the smallest the blur takes.
		blurScreen.blurRadius = Math.max(progress, 3);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		blurScreen.blurBitmap(blurScreen.bitmap);
	}
}
