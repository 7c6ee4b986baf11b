/*
 * Puts the texture of the tapped ScreenBokeshEffects thumbnail onto the bokeh view; the view id is
 * the index into BitmapUtils.effectResIds. loadingText shows while TextureLoadTask decodes it.
 */
package com.prironex.photoeditorplus;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {

	final ScreenBokeshEffects bokehScreen;

	ThumbnailClickListener(ScreenBokeshEffects screen) {
		this.bokehScreen = screen;
	}

	@Override
	public void onClick(View view) {
		bokehScreen.loadingText.setVisibility(View.VISIBLE);
		new TextureLoadTask(bokehScreen, view.getId()).execute();
	}
}
