/*
 * Waits for layout of ScreenColorBlendMaker's blender, then removes itself so it runs only once and
 * calls loadSourceBitmap after the view has been laid out.
 */
package com.prironex.photoeditorplus;

import android.view.ViewTreeObserver;

class BlenderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenColorBlendMaker screen;

	BlenderLayoutListener(ScreenColorBlendMaker screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {
		screen.blender.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.loadSourceBitmap();
	}
}
