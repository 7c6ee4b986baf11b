/*
 * Draws ImageUtils.selectedBitmap centred in the view, scaled to fit half the view's size, and
 * decorates it according to ImageUtils.cropShape. Shape 1 always draws a glow made from the
 * image's alpha. Shapes 2 and 3 draw that glow in feather mode, and otherwise draw a
 * rounded-rectangle frame or a circle in borderPaint. onSizeChanged must run before onDraw,
 * because it rescales the shared bitmap and computes bounds. The setters change widths, radius and
 * colours, and getBlurredPhoto renders the whole view into a new bitmap.
 */
package com.prironex.photoblenderultimate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

/**
 * Shows the chosen image centred at half the view size, with a blurred glow or a solid border
 * picked by ImageUtils.cropShape.
 */
public class Border_Maker_View extends View
{

	/**
	 * Target rectangle for every bitmap draw; it stays null until the first onSizeChanged.
	 */
	private Rect bounds;
	private int blurRadius = 20;
	/**
	 * When true, shapes 2 and 3 draw the alpha glow instead of their solid border.
	 */
	private boolean featherMode;

	Paint blurPaint = new Paint();
	Paint borderPaint = new Paint();

	private int borderWidth = 20;
	private int cornerRadius = 20;

	@SuppressLint("NewApi")
	private void initPaints(Context c)
	{

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Mask filters and the xfermodes used in onDraw need the view drawn in software, into
			// its own layer.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
		blurPaint.setMaskFilter(blurFilter);
		blurPaint.setColor(Color.BLUE);

		borderPaint.setColor(Color.BLUE);

		// The emboss filter replaces the blur filter set just above, so until setBlurRadius is
		// called blurPaint draws embossed rather than blurred.
		embossFilter = new EmbossMaskFilter(new float[]
		{ 0, 1, 0.5f }, 0.8f, 3, 3);
		blurPaint.setMaskFilter(embossFilter);
	}

	public Border_Maker_View(Context context)
	{
		super(context);
		initPaints(context);
	}

	public Border_Maker_View(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	public Border_Maker_View(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{

		// Replaces the shared static bitmap with a copy fitted to half the view, so later readers
		// of ImageUtils.selectedBitmap see the scaled image.
		ImageUtils.selectedBitmap = ImageUtils.scaleToFit(ImageUtils.selectedBitmap, w / 2, h / 2);

		// Centres the bitmap: a 500x400 image in a 1080x1920 view gives left 290, top 760, right
		// 790, bottom 1160. Odd sizes lose a pixel to integer division, so a 501-wide image gets a
		// 500-wide rectangle.
		bounds = new Rect(w / 2 - ImageUtils.selectedBitmap.getWidth() / 2,
				h / 2 - ImageUtils.selectedBitmap.getHeight() / 2,
				w / 2 + ImageUtils.selectedBitmap.getWidth() / 2,
				h / 2 + ImageUtils.selectedBitmap.getHeight() / 2);

		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setBlurRadius(int radius)
	{
		this.blurRadius = radius;
		// Radii of 2 or less are stored but keep the previous filter, possibly the emboss one, and
		// trigger no redraw.
		if (blurRadius > 2)
		{
			blurFilter = new BlurMaskFilter(blurRadius,
					BlurMaskFilter.Blur.OUTER);
			blurPaint.setMaskFilter(blurFilter);
			invalidate();
		}
	}

	/**
	 * Rebuilt by each setBlurRadius call above 2, because a BlurMaskFilter's radius is fixed at
	 * construction.
	 */
	BlurMaskFilter blurFilter;

	EmbossMaskFilter embossFilter;

	public void reset()
	{

	}

	public void setBorder(int width)
	{
		this.borderWidth = width;
		Log.v("gs", "size is " + width);
		invalidate();
	}

	public void setBorderCorner(int radius)
	{
		this.cornerRadius = radius;
		invalidate();
	}

	public void setBorderColor(int color)
	{
		// No invalidate here, so the new colour appears on the next redraw.
		blurPaint.setColor(color);
		borderPaint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (ImageUtils.selectedBitmap != null)
		{
 
			if (ImageUtils.cropShape == 1)
			{
				// extractAlpha gives an alpha-only copy, so blurPaint's colour and filter form a
				// halo of the image's shape. Drawing it twice stacks the halo for a stronger glow,
				// and the photo then goes on top with no paint.
				Bitmap bmpToBlur = ImageUtils.selectedBitmap.extractAlpha();
				canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
				canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
				canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, null);
			}
			else if (ImageUtils.cropShape == 2)
			{
				if (featherMode)
				{
					Bitmap bmpToBlur = ImageUtils.selectedBitmap.extractAlpha();
					canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
					canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
					canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, null);
				}
				else
				{
					// rounded rectangle border around the image
					RectF outerRect = new RectF(bounds.left - borderWidth,
							bounds.top - borderWidth,
							bounds.right + borderWidth,
							bounds.bottom + borderWidth);

					RectF innerRect = new RectF(bounds);

					borderPaint.setAntiAlias(true);
					canvas.drawARGB(0, 0, 0, 0);
					borderPaint.setXfermode(null);

					// A filled rounded rectangle in the border colour, covering both the frame and
					// the area where the image will go.
					canvas.drawRoundRect(outerRect,
							cornerRadius,
							cornerRadius,
							borderPaint);

					// SRC_OUT keeps the source only where the destination is empty, so drawing the
					// inner rounded rectangle over the filled one punches a hole of the image's
					// size.
					borderPaint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.SRC_OUT));
					canvas.drawRoundRect(innerRect,
							cornerRadius,
							cornerRadius,
							borderPaint);

					// DST_ATOP shows the photo only where the destination is clear, so it fills
					// the hole. The frame stays around it, and the rounded hole trims the photo's
					// corners.
					borderPaint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.DST_ATOP));
					canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, borderPaint);
				}
			}
			else if (ImageUtils.cropShape == 3)
			{
				if (featherMode)
				{
					Bitmap bmpToBlur = ImageUtils.selectedBitmap.extractAlpha();
					canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
					canvas.drawBitmap(bmpToBlur, null, bounds, blurPaint);
					canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, null);
				}
				else
				{
					// circular border behind the image
					canvas.drawCircle(bounds.centerX(), bounds.centerY(),
							bounds.width() / 2+ borderWidth, borderPaint);
					canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, null);
				}
			}

		}
		super.onDraw(canvas);
	}

	public void setFeatherMode(boolean enabled)
	{
		featherMode = enabled;
		invalidate();
	}

	public Bitmap getBlurredPhoto()
	{
		// Renders the full view, background and decoration included, at view size rather than
		// image size.
		Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		if (!b.isRecycled())
		{
			Canvas c = new Canvas(b);
			draw(c);

			return ImageUtils.prepareForSave(b);
		}
		return null;
	}
}
