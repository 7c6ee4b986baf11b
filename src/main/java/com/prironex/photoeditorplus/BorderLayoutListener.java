/*
 * Waits for layout of ScreenBorderMaker's borderView, then removes itself so it runs only once and
 * calls loadSourceBitmap after the view has been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class BorderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenBorderMaker screen;

	BorderLayoutListener(ScreenBorderMaker screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {
		screen.borderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.loadSourceBitmap();
	}
}
