/*
 * Waits for layout of ScreenHue's recolorView, then removes itself so it runs only once and calls
 * loadSourceBitmap after the view has been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class HueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenHue hueScreen;

	HueLayoutListener(ScreenHue screen) {
		this.hueScreen = screen;
	}

	@Override
	public void onGlobalLayout() {
		hueScreen.recolorView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		hueScreen.loadSourceBitmap();
	}
}
