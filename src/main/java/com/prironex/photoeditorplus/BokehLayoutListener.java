/*
 * Waits for layout of ScreenBokeshEffects' bokehView, then removes itself so it runs only once and
 * gives the laid-out view the shared edited photo and the first texture, since the view draws its
 * texture unchecked.
 */
package com.prironex.photoeditorplus;

import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class BokehLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScreenBokeshEffects bokehScreen;

	BokehLayoutListener(ScreenBokeshEffects screen) {
		this.bokehScreen = screen;
	}

	@Override
	public void onGlobalLayout() {
		bokehScreen.bokehView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		bokehScreen.bokehView.setBitmap(ScreenPhotoEditor.editedBitmap);
		bokehScreen.bokehView.setTextureBitmap(BitmapFactory.decodeResource(bokehScreen.getResources(),
				BitmapUtils.effectResIds[0]));
	}
}
