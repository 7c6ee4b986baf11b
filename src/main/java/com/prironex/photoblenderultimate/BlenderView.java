/*
 * Draws two bitmaps centred in the view: the lower one opaque, the upper one with the paint's
 * alpha. firstOnTop picks which bitmap is on top. Each setter scales its bitmap to the view size
 * recorded at the first onSizeChanged and computes a centred destination rect. getBlendPhoto
 * renders only the overlap of the two rects into a new bitmap.
 */
package com.prironex.photoblenderultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class BlenderView extends View {
	
	private Bitmap bitmap1, bitmap2;
	private Rect rect1, rect2;
	private Paint paint;
	private boolean firstOnTop, sizeKnown;
	private int viewWidth,viewHeight;

	public BlenderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	public BlenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public BlenderView(Context context) {
		super(context);
		initPaint(context);
	}
	
	private void initPaint(Context context) {
		paint=new Paint();
		// Alpha 50 out of 255 applies to the upper image until setBlendValue changes it.
		paint.setAlpha(50);
	}
	
	public void setBitmap1(Bitmap bitmap) {
		bitmap1 = bitmap;

		// Before any size is known, the bitmap is kept unscaled and rect1 is not set.
		if (viewWidth > 0 && viewHeight > 0) {
			bitmap1 = ImageUtils.scaleToFit(bitmap1, viewWidth, viewHeight);
			// For example, a 720x1000 view and a 720x540 bitmap give the rect (0, 230, 720, 770);
			// integer halving drops a pixel from odd sizes.
			rect1 = new Rect(viewWidth / 2 - bitmap1.getWidth() / 2,
					viewHeight / 2 - bitmap1.getHeight() / 2, viewWidth / 2
							+ bitmap1.getWidth() / 2, viewHeight / 2
							+ bitmap1.getHeight() / 2);
		}

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// only the first reported size is kept
		if (!sizeKnown) {
			viewWidth =w;
			viewHeight =h;
			sizeKnown=true;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setBitmap2(Bitmap bitmap) {
		Log.v("gs",viewWidth+" "+viewHeight);
		bitmap2 = bitmap;
		// There is no size check here; before the first onSizeChanged, viewWidth and viewHeight
		// are both 0.
		bitmap2 = ImageUtils.scaleToFit(bitmap2, viewWidth, viewHeight);
		rect2 = new Rect(viewWidth / 2 - bitmap2.getWidth() / 2, viewHeight / 2
				- bitmap2.getHeight() / 2, viewWidth / 2
				+ bitmap2.getWidth() / 2, viewHeight / 2
				+ bitmap2.getHeight() / 2);
	}
	
	public void setBlendValue(int alpha) {
		// The paint is only used on whichever bitmap is on top, so this alpha never affects the
		// lower one.
		paint.setAlpha(alpha);
		invalidate();
	}
	
	public void setFirstOnTop(boolean state) {
		firstOnTop=state;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (firstOnTop) {
			if (bitmap2!=null) {
				canvas.drawBitmap(bitmap2, null, rect2, null);
			}
			if (bitmap1!=null) {
				canvas.drawBitmap(bitmap1,null, rect1,paint);
			}
		} else {
			if (bitmap1!=null) {
				canvas.drawBitmap(bitmap1, null, rect1, null);
			}
			if (bitmap2!=null) {
				canvas.drawBitmap(bitmap2, null, rect2, paint);
			}
		}
		super.onDraw(canvas);
	}

	public Bitmap getBlendPhoto() {
		final Bitmap savedbitmap = Bitmap.createBitmap(getWidth(),
				getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(savedbitmap);
		Rect clipRect;
		// The clip is where both images overlap: the narrower one's sides, the wider one's
		// top and bottom.
		if (rect1.width() > rect2.width()) {
			clipRect = new Rect(rect2.left, rect1.top,
					rect2.right, rect1.bottom);
		} else {
			if (rect1.width() < rect2.width()) {
				clipRect = new Rect(rect1.left, rect2.top,
						rect1.right, rect2.bottom);				
			}
			else {
				clipRect = rect1;
			}
		}

		canvas.clipRect(clipRect);
		// draw runs onDraw with the current order and alpha inside the clip, leaving the rest of
		// the new ARGB_8888 bitmap transparent; prepareForSave's result is used unless it is null.
		draw(canvas);
		final Bitmap trimmed = ImageUtils.prepareForSave(savedbitmap);
		return trimmed != null ? trimmed : savedbitmap;
	}
	
}
