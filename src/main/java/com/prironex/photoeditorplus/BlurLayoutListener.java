/*
 * Waits for layout of ScreenBlurMaker's blurView, then removes itself so it runs only once and
 * calls loadSourceBitmap after the view has been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class BlurLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenBlurMaker blurScreen;

	BlurLayoutListener(ScreenBlurMaker screen) {
		this.blurScreen = screen;
	}

	@Override
	public void onGlobalLayout() {
		blurScreen.blurView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		blurScreen.loadSourceBitmap();
	}
}
