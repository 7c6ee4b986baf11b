/*
 * Displays one photo fitted and centered in the view, and renders the view back into a bitmap.
 * onSizeChanged caches the view size that setBitmap fits the photo to, so setBitmap belongs after
 * the first layout; onDraw then paints into the centered bounds.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import com.prironex.photoblenderultimate.utility.ImageUtils;

public class EditorView extends View {
	private Bitmap bitmap;
	private Rect bounds;
	private int width;
	private int height;

	public EditorView(Context context) {
		super(context);
		init(context);
	}

	public EditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EditorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * With a 1080x1920 view and a 1080x810 fitted bitmap the bounds are (0, 555, 1080, 1365); an
	 * odd size loses a pixel to integer halving, and onDraw stretches the bitmap to fill the
	 * bounds.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.bitmap = ImageUtils.scaleToFit(this.bitmap, width, height);
		// Center the scaled bitmap in the view
		bounds = new Rect((getWidth() / 2) - (this.bitmap.getWidth() / 2), (getHeight() / 2) - (this.bitmap.getHeight() / 2),
				(getWidth() / 2) + (this.bitmap.getWidth() / 2), (getHeight() / 2) + (this.bitmap.getHeight() / 2));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		this.width = w;
		this.height = h;
		super.onSizeChanged(w, h, oldW, oldH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, null, bounds, null);
		}
		super.onDraw(canvas);
	}

	public Bitmap getSketchPhoto() {
		Bitmap sketch = null;
		// Returns null before layout, when either size is 0; the snapshot covers the whole view.
		if (getWidth() > 0 && getHeight() > 0) {
			Bitmap snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			draw(new Canvas(snapshot));
			sketch = ImageUtils.prepareForSave(snapshot);
		}
		return sketch;
	}

	public void recycle() {
		ImageUtils.recycleBitmap(bitmap);
	}
}
