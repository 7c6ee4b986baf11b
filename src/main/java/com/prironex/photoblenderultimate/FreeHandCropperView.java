/*
 * Lets the user trace a freehand outline over a bitmap with one finger and cut out what lies
 * inside it. setBitmap only works after onSizeChanged has recorded the view size; it scales the
 * image to fit and centres it in imageRect. Each touch event appends a point until the finger
 * lifts, which sets finished. While tracing, onDraw shows the image, the dashed trace and a
 * magnifier; once finished, it shows a preview of the cut. getCroppedBitmap renders the traced
 * area with a blurred edge and trims it, and reset clears the trace for another try.
 */
package com.prironex.photoblenderultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeHandCropperView extends View {

	private Paint fillPaint;
	private int viewWidth, viewHeight;
	private List<Point> points;
	boolean drawEnabled = true;
	boolean isCropping = false;
	private Path cropPath = new Path();
	private Paint outlinePaint;
	private boolean finished = false;
	private Bitmap sourceBitmap;
	private Rect imageRect;
	private Context context;
	private Bitmap cutImage;
	/**
	 * Blur radius in pixels for the cut edge, used both by the finished preview and by
	 * getCroppedBitmap.
	 */
	private int blendRadius = 50;
	/**
	 * Tiled by fillPaint as the backdrop shown behind cut-away areas.
	 */
	private Bitmap transparentBitmap;

	/**
	 * These start as placeholders. setBitmap replaces leftRect and rightRect with 200x200 squares
	 * in the image's top corners, and onDraw recomputes zoomSource each frame as the 100x100 area
	 * around the finger.
	 */
	Rect leftRect = new Rect(0, 0, 100, 100);
	Rect rightRect = new Rect(0, 0, 100, 100);
	Rect zoomSource = new Rect(0, 0, 100, 100);
	Paint zoomPaint = new Paint();
	/**
	 * Most recent touch in view coordinates, read by onDraw to place the magnifier.
	 */
	private Point touchPoint = new Point();

	public FreeHandCropperView(Context context) {
		super(context);
		init(context);
	}

	public FreeHandCropperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FreeHandCropperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);

		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint.setStyle(Paint.Style.STROKE);
		// Dashes of 10 pixels drawn, then 20 skipped.
		outlinePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
		outlinePaint.setStrokeWidth(5);
		outlinePaint.setColor(Color.RED);

		points = new ArrayList<Point>();
		isCropping = false;
		zoomPaint.setColor(Color.YELLOW);
		zoomPaint.setStrokeWidth(5);

		transparentBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.png_transparent_bmp);
		fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // DST_OVER puts the tiled pattern behind pixels already on the canvas, so it only shows
        // through where earlier drawing left transparency.
        fillPaint.setXfermode(new PorterDuffXfermode(Mode.DST_OVER));
        BitmapShader shader=new BitmapShader(transparentBitmap, TileMode.REPEAT, TileMode.REPEAT);
        fillPaint.setShader(shader);



	}

	@Override
	public void onDraw(Canvas canvas) {

		if (finished) {
			canvas.save();

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);

			Path p = new Path();

			// With fewer than two points the path stays empty and nothing is cut.
			if (points.size() > 1)
				p.moveTo(points.get(0).x, points.get(0).y);

			for (int i = 1; i < points.size(); i++) {
				p.lineTo(points.get(i).x, points.get(i).y);
			}

			// Clear the traced area, then draw the image outside it over a checkerboard
			paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
			// The blur softens the cleared edge over roughly blendRadius pixels.
			paint.setMaskFilter(new BlurMaskFilter(blendRadius, Blur.NORMAL));
			canvas.drawPath(p, paint);

			paint.setMaskFilter(null);
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));

			// Uses the same centring formula as imageRect, so bitmap pixels line up with the
			// traced points stored in view coordinates.
			canvas.drawBitmap(sourceBitmap, getWidth() / 2 - sourceBitmap.getWidth() / 2,
					getHeight() / 2 - sourceBitmap.getHeight() / 2, paint);

			canvas.drawRect(imageRect, fillPaint);
			
			canvas.restore();
		} else {
			if (sourceBitmap != null) {
				canvas.drawBitmap(sourceBitmap, null, imageRect, null);
				// The clip keeps the trace and the magnifier inside the image bounds.
				canvas.clipRect(imageRect);
			}

			if (points.size() > 1)
				cropPath.moveTo(points.get(0).x, points.get(0).y);

			for (int i = 1; i < points.size(); i++) {
				cropPath.lineTo(points.get(i).x, points.get(i).y);
			}

			canvas.drawPath(cropPath, outlinePaint);

			// Magnified view of the touch area, shown in the corner away from the finger
			if (sourceBitmap != null && points.size() > 1) {
				if (imageRect.contains(touchPoint.x, touchPoint.y)) {
					// Example: a touch at (300, 400), with imageRect.left 140 and top 100, gives
					// the view box (250,350)-(350,450). The offset turns this into
					// (110,250)-(210,350) in bitmap pixels. Drawing that 100x100 box into a
					// 200x200 corner square gives a 2x zoom.
					zoomSource.set(touchPoint.x - 50, touchPoint.y - 50, touchPoint.x + 50,
							touchPoint.y + 50);
					zoomSource.offset(-imageRect.left, -imageRect.top);
					// When the finger is over the left corner, the magnifier moves to the opposite
					// corner so it is never under the finger.
					if (leftRect.contains(touchPoint.x, touchPoint.y)) {
						canvas.drawBitmap(sourceBitmap, zoomSource, rightRect, zoomPaint);
						canvas.drawCircle(rightRect.centerX(), rightRect.centerY(), 10, zoomPaint);
					} else {
						canvas.drawBitmap(sourceBitmap, zoomSource, leftRect, zoomPaint);
						canvas.drawCircle(leftRect.centerX(), leftRect.centerY(), 10, zoomPaint);
					}
				}
			}
		}
	}

	public void setBitmap(Bitmap bitmap) {
		// Calls made before the first layout are ignored, because the size is still 0.
		if (viewWidth > 0 && viewHeight > 0) {
			sourceBitmap = bitmap;
			sourceBitmap = ImageUtils.scaleToFit(sourceBitmap, viewWidth, viewHeight);
			// Halving uses integer division. A view 1080 wide and a bitmap 801 wide give left
			// 540-400 = 140 and right 540+400 = 940, a rect 800 wide.
			imageRect = new Rect(getWidth() / 2 - sourceBitmap.getWidth() / 2, getHeight() / 2
					- sourceBitmap.getHeight() / 2, getWidth() / 2 + sourceBitmap.getWidth() / 2,
					getHeight() / 2 + sourceBitmap.getHeight() / 2);
			leftRect = new Rect(imageRect.left, imageRect.top, imageRect.left + 200,
					imageRect.top + 200);
			rightRect = new Rect(imageRect.right - 200, imageRect.top, imageRect.right,
					imageRect.top + 200);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!finished) {
			// A new Point per event keeps each stored entry distinct; reusing one object would
			// make every list entry hold the last position.
			touchPoint = new Point();
			touchPoint.x = (int) event.getX();
			touchPoint.y = (int) event.getY();
			// Only x is tested against the image's horizontal span; y is not limited here.
			if (touchPoint.x > (getWidth() / 2 - sourceBitmap.getWidth() / 2)
					&& touchPoint.x <= ((getWidth() / 2 - sourceBitmap.getWidth() / 2) + sourceBitmap
							.getWidth())) {
				points.add(touchPoint);
			}

			invalidate();
			// The ACTION_UP point is added before tracing locks, and later touches are ignored
			// until reset.
			if (event.getAction() == MotionEvent.ACTION_UP)
				finished = true;
		}
		return true;
	}

	public void setCutImage(Bitmap bitmap) {
		this.cutImage = bitmap;
		invalidate();
	}

	public Bitmap getCroppedBitmap() {

		// The output has the view's full size, so the path, which is in view coordinates, needs no
		// translation.
		Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), sourceBitmap.getConfig());
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setMaskFilter(new BlurMaskFilter(blendRadius, Blur.NORMAL));

		Path p = new Path();

		if (points.size() > 1)
			p.moveTo(points.get(0).x, points.get(0).y);

		for (int i = 1; i < points.size(); i++) {
			p.lineTo(points.get(i).x, points.get(i).y);
		}

		// With the default fill style the open trace is filled as if closed, which gives a blurred
		// alpha mask. SRC_IN then keeps image pixels only where that mask has alpha, scaled by it.
		canvas.drawPath(p, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		
		canvas.drawBitmap(sourceBitmap, getWidth() / 2 - sourceBitmap.getWidth() / 2, getHeight()
				/ 2 - sourceBitmap.getHeight() / 2, paint);


		return ImageUtils.prepareForSave(output);
	}

	public void reset() {
		// Only the cut image is recycled; sourceBitmap is kept so the same picture can be traced
		// again.
		if (cutImage != null) {
			cutImage.recycle();
			cutImage = null;
		}
		finished = false;
		cropPath.reset();
		points.clear();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setBlendRadius(int blendRadius) {
		// Values of zero or less keep the previous radius, but the view still redraws.
		if (blendRadius > 0)
			this.blendRadius = blendRadius;

		invalidate();
	}
}
