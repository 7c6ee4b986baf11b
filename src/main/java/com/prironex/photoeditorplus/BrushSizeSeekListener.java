/*
 * Sets the radius of ScreenBlurMaker's sharp circle from the brush size bar.
 */
package com.prironex.photoeditorplus;

import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ScreenBlurMaker blurScreen;

	BrushSizeSeekListener(ScreenBlurMaker screen) {
		this.blurScreen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		blurScreen.blurView.setBrushSize(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
