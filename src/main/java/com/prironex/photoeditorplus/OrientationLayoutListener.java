/*
 * Waits for layout of ScreenOrientation's orientationView, then removes itself so it fires only
 * once, and calls loadSourceBitmap after the view has been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class OrientationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenOrientation orientationScreen;

	OrientationLayoutListener(ScreenOrientation screen) {
		this.orientationScreen = screen;
	}

	@Override
	public void onGlobalLayout() {
		orientationScreen.orientationView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		orientationScreen.loadSourceBitmap();
	}
}
