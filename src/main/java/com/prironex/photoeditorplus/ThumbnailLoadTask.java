/*
 * Fills one ScreenBokeshEffects thumbnail: the scaled photo at once, then the photo with the
 * texture at index blended over it.
 */
package com.prironex.photoeditorplus;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {

	final ScreenBokeshEffects bokehScreen;
	final ImageView imageView;
	final int index;

	ThumbnailLoadTask(ScreenBokeshEffects screen, ImageView imageView, int index) {
		this.bokehScreen = screen;
		this.imageView = imageView;
		this.index = index;
	}

	@Override
	protected void onPreExecute() {
		imageView.setImageBitmap(bokehScreen.scaledPhoto);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return bokehScreen.applyEffect(index, bokehScreen.scaledPhoto);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		imageView.setImageBitmap(result);
	}
}
