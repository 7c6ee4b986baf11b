/*
 * An eraser view that draws ImageUtils.selectedBitmap centred at its own size, then clears pixels
 * along finger strokes. Each stroke is painted with a CLEAR xfermode on the software layer. Touch
 * down starts a fresh path and paint, moves add smoothed curve segments, and touch up stores the
 * stroke in the strokes list. onDraw replays every stored stroke and then the one in progress.
 * undoStroke drops the last stroke, clearAll drops them all, and getBlurredPhoto renders the
 * erased result into a bitmap.
 */
package com.prironex.photoblenderultimate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

import java.util.ArrayList;

public class Edit_View extends View
{
	private Paint strokePaint;

	private Path currentPath;
	/**
	 * Each entry keeps its own path and paint, so every stroke redraws with the width it was drawn
	 * at.
	 */
	private ArrayList<PathPaintHolder> strokes = new ArrayList<PathPaintHolder>();
	private float touchX, touchY;
	private float brushSize = 20;
	private PathPaintHolder currentStroke = new PathPaintHolder();
	private boolean enabled = true;
	private Rect bounds;

	@SuppressLint("NewApi")
	private void initPaint(Context c)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// CLEAR only makes pixels transparent when the view draws into its own software layer;
			// otherwise it would punch through to whatever is behind the view.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		strokePaint = new Paint();

		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeJoin(Join.ROUND);
		strokePaint.setStrokeCap(Cap.ROUND);
		strokePaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));

		strokePaint.setStrokeWidth(brushSize);

		currentPath = new Path();
	}

	public Edit_View(Context context)
	{
		super(context);
		initPaint(context);
	}

	public Edit_View(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint(context);
	}

	public Edit_View(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Reads the shared bitmap without a null check, so it must be loaded before layout. Unlike
		// Border_Maker_View, the bitmap keeps its own size here: a 400x300 image in a 1000x1600
		// view spans 300 to 700 across and 650 to 950 down.
		bounds = new Rect(getWidth() / 2 - ImageUtils.selectedBitmap.getWidth() / 2,
				getHeight() / 2 - ImageUtils.selectedBitmap.getHeight() / 2,
				getWidth() / 2 + ImageUtils.selectedBitmap.getWidth() / 2,
				getHeight() / 2 + ImageUtils.selectedBitmap.getHeight() / 2);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setBrushSize(int size)
	{
		// Only affects strokes started later, because startStroke reads brushSize when it builds
		// each new paint.
		brushSize = size;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (ImageUtils.selectedBitmap != null)
		{
			// draw photos
			if (!ImageUtils.selectedBitmap.isRecycled())
			{
				canvas.drawBitmap(ImageUtils.selectedBitmap, null, bounds, null);
			}

			// draw the erased paths
			for (int i = 0; i < strokes.size(); i++)
			{
				// Strokes are replayed after the photo on every frame; nothing is baked into the
				// bitmap, which is why undo can bring pixels back.
				canvas.drawPath(strokes.get(i).getPath(), strokes.get(i)
						.getPaint());
			}

			// draw current path
			if (currentPath != null)
			{
				canvas.drawPath(currentPath, strokePaint);
			}

		}
		super.onDraw(canvas);
	}

	private void startStroke(float x, float y)
	{
		currentStroke = new PathPaintHolder();
		currentPath = new Path();
		// A new Paint for each stroke, so later brush-size changes leave stored strokes as they
		// were drawn.
		strokePaint = new Paint();

		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeJoin(Join.ROUND);
		strokePaint.setStrokeCap(Cap.ROUND);
		strokePaint.setStrokeWidth(brushSize);
		strokePaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
		currentPath.moveTo(x, y);

		touchX = x;
		touchY = y;
	}

	private void extendStroke(float x, float y)
	{
		float deltaX = Math.abs(x - touchX);
		float deltaY = Math.abs(y - touchY);
		// Moves under 4 pixels on both axes are ignored. From (100,100), a move to (110,102) adds
		// quadTo(100,100,105,101): the old point is the control and the midpoint is the end, which
		// smooths the line.
		if (deltaX >= 4 || deltaY >= 4)
		{
			currentPath
					.quadTo(touchX, touchY, (touchX + x) / 2, (touchY + y) / 2);

			touchX = x;
			touchY = y;
		}
	}

	private void finishStroke()
	{
		// Closes the gap from the last midpoint to the last accepted touch point. The lift-off
		// position itself is not used.
		currentPath.lineTo(touchX, touchY);
		currentStroke.setPath(currentPath);
		currentStroke.setPaint(strokePaint);
		strokes.add(currentStroke);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Get device touch screen x and y position
		float x = event.getX();
		float y = event.getY();

		// Any other action, such as extra pointers or cancel, changes nothing but is still
		// consumed.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			startStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			extendStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			finishStroke();
			invalidate();
			break;
		}

		// Allow more touch events
		return true;
	}

	public Bitmap getBlurredPhoto()
	{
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

	public void clearAll()
	{
		if (currentPath != null)
		{
			// The in-progress path is also the last stored stroke's path object, so resetting it
			// empties both.
			currentPath.reset();
		}

		if (strokes != null)
		{
			strokes.clear();
		}

		invalidate();
	}

	public void undoStroke()
	{
		if (strokes.size() > 0)
		{
			strokes.remove(strokes.size() - 1);
			// Nulling currentPath stops onDraw redrawing the removed stroke, which shares that
			// path object.
			currentPath = null;
			invalidate();
		}
	}

}
