/*
 * Shows a photo fitted and centered in the view, turns it on request, and renders the view back
 * into a bitmap. The view size cached by onSizeChanged feeds setBitmap, which both the loading
 * code and the two rotations go through; onDraw paints with a plain Paint. The four adjustment
 * setters floor their input at 1 and request a redraw.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;

public class Orientation_View extends View {
	/**
	 * Start values; 0 is possible only until a setter runs, since the setters never store less
	 * than 1.
	 */
	private int hue = 50;
	private int brightness = 0;
	private int saturation = 0;
	private int contrast = 0;
	private Paint paint;
	private Bitmap bitmap;
	private Rect bounds;
	private int width;
	private int height;

	public Orientation_View(Context context) {
		super(context);
		init(context);
	}

	public Orientation_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Orientation_View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		paint = new Paint();
	}

	/**
	 * Needs a laid-out view and a non-null bitmap; the rotations call it again, so bounds follow
	 * the turned image.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.bitmap = ImageUtils.scaleToFit(this.bitmap, width, height);
		// Center the scaled bitmap in the view
		bounds = new Rect((getWidth() / 2) - (this.bitmap.getWidth() / 2), (getHeight() / 2)
				- (this.bitmap.getHeight() / 2), (getWidth() / 2) + (this.bitmap.getWidth() / 2),
				(getHeight() / 2) + (this.bitmap.getHeight() / 2));
	}

	/**
	 * Each turn starts from the bitmap already fitted to the view, and setBitmap does not redraw,
	 * so invalidate follows.
	 */
	public void rotateLeft() {
		setBitmap(BitmapUtils.rotate(bitmap, 1));
		invalidate();
	}

	public void rotateRight() {
		setBitmap(BitmapUtils.rotate(bitmap, 2));
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		this.width = w;
		this.height = h;
		super.onSizeChanged(w, h, oldW, oldH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && paint != null) {
			canvas.drawBitmap(bitmap, null, bounds, paint);
		}
		super.onDraw(canvas);
	}

	public Bitmap getBitmap() {
		// Needs a laid-out view, because Bitmap.createBitmap throws on a zero width or height. The
		// snapshot holds everything draw paints, not only the bitmap's bounds.
		Bitmap snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap result;
		if (!snapshot.isRecycled()) {
			draw(new Canvas(snapshot));
			result = ImageUtils.prepareForSave(snapshot);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Any value below 1 becomes 1: 0 or -5 stores 1, 40 stores 40; the other three setters follow
	 * the same rule.
	 */
	public void setHue(int progress) {
		if (progress < 1) {
			hue = 1;
		} else {
			hue = progress;
		}
		invalidate();
	}

	public void setBrightness(int progress) {
		if (progress < 1) {
			brightness = 1;
		} else {
			brightness = progress;
		}
		invalidate();
	}

	public void setContrast(int progress) {
		if (progress < 1) {
			contrast = 1;
		} else {
			contrast = progress;
		}
		invalidate();
	}

	public void setSaturation(int progress) {
		if (progress < 1) {
			saturation = 1;
		} else {
			saturation = progress;
		}
		invalidate();
	}
}
