/*
 * Puts the texture of the tapped ScreenBokeshEffects thumbnail onto the bokeh view; the view id is
 * the index into BitmapUtils.effectResIds. loadingText shows while the texture is decoded.
 */
package com.prironex.photoeditorplus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class ThumbnailClickListener implements View.OnClickListener {

	final ScreenBokeshEffects bokehScreen;

	ThumbnailClickListener(ScreenBokeshEffects screen) {
		this.bokehScreen = screen;
	}

	@Override
	public void onClick(final View view) {
		bokehScreen.loadingText.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return BitmapFactory.decodeResource(bokehScreen.getResources(),
						BitmapUtils.effectResIds[view.getId()]);
			}

			@Override
			protected void onPostExecute(Bitmap texture) {
				bokehScreen.bokehView.setBitmap2(texture);
				bokehScreen.loadingText.setVisibility(View.GONE);
			}
		}.execute();
	}
}
