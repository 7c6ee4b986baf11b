/*
 * Shows a photo fitted and centered in the view, tinted by a color filter, and renders the tinted
 * view back into a bitmap. setBitmap fits the photo to the size cached by onSizeChanged, so it
 * needs a prior layout; the setters store values and invalidate, and onDraw rebuilds the filter
 * from them each time. enableHueMode switches the filter from the brightness, contrast and
 * saturation one to a hue matrix.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;

public class RecolorView extends View {
	private int hue = 50;
	private int brightness = 0;
	private int saturation = 0;
	private int contrast = 0;
	private Paint paint;
	private Bitmap bitmap;
	private Rect bounds;
	private int width;
	private int height;
	/**
	 * Only enableHueMode writes this, so once set, the hue filter stays for the view's life.
	 */
	private boolean hueMode;

	public RecolorView(Context context) {
		super(context);
		init(context);
	}

	public RecolorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RecolorView(Context context, AttributeSet attrs, int defStyle) {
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

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.bitmap = ImageUtils.scaleToFit(this.bitmap, width, height);
		// Center the scaled bitmap in the view
		bounds = new Rect((getWidth() / 2) - (this.bitmap.getWidth() / 2), (getHeight() / 2)
				- (this.bitmap.getHeight() / 2), (getWidth() / 2) + (this.bitmap.getWidth() / 2),
				(getHeight() / 2) + (this.bitmap.getHeight() / 2));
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
			// A new filter is built on every draw, so a setter's change shows in the next frame
			// after its invalidate.
			if (hueMode) {
				paint.setColorFilter(new ColorMatrixColorFilter(BitmapUtils.getHueMatrix(hue)));
			} else {
				paint.setColorFilter(BitmapUtils.getColorFilter(brightness, contrast, saturation, 0));
			}
			canvas.drawBitmap(bitmap, null, bounds, paint);
		}
		super.onDraw(canvas);
	}

	/**
	 * draw runs onDraw, so the saved bitmap carries the current filter; a zero view size makes
	 * createBitmap throw.
	 */
	public Bitmap getBitmap() {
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

	public void setHue(int progress) {
		if (progress < 1) {
			hue = 1;
		} else {
			hue = progress;
		}
		invalidate();
	}

	/**
	 * Floors input at 1: progress 0 stores 1, so the filter gets 0 only from the start values,
	 * never from a setter.
	 */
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

	public void enableHueMode() {
		hueMode = true;
	}
}
