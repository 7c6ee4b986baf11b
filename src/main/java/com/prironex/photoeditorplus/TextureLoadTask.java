/*
 * Decodes the bokeh texture at index and puts it onto ScreenBokeshEffects' bokeh view, hiding
 * loadingText when done.
 */
package com.prironex.photoeditorplus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.prironex.photoeditorplus.utility.BitmapUtils;

class TextureLoadTask extends AsyncTask<Void, Void, Bitmap> {

	final ScreenBokeshEffects bokehScreen;
	final int index;

	TextureLoadTask(ScreenBokeshEffects screen, int index) {
		this.bokehScreen = screen;
		this.index = index;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return BitmapFactory.decodeResource(bokehScreen.getResources(),
				BitmapUtils.effectResIds[index]);
	}

	@Override
	protected void onPostExecute(Bitmap texture) {
		bokehScreen.bokehView.setTextureBitmap(texture);
		bokehScreen.loadingText.setVisibility(View.GONE);
	}
}
