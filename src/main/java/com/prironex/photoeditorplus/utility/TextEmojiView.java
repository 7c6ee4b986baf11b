/*
 * Provides a photo-editing canvas that draws a fitted background bitmap, movable bitmap objects,
 * freehand blurred brush strokes and touch indicators, in that order. Touches go one of two ways:
 * in draw mode they build a stroke from down, move and up events; otherwise they go to a
 * SelectionTracker, which calls back findItemAt, selectItem, writeTransform, transformItem and
 * onTrackerEvent to pick, reorder and transform objects. The list order of objects is their
 * z-order, and touchState keeps the last selection state for the indicators and change reports.
 * Results reach the hosting Context, which must be an EditorListener.
 */
package com.prironex.photoeditorplus.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.PathPaintHolder;
import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoblenderultimate.utility.SelectionTracker;
import com.prironex.photoblenderultimate.utility.SelectionTracker.SelectionState;
import com.prironex.photoblenderultimate.utility.SelectionTracker.TransformInfo;
import com.prironex.photoeditorplus.AppResources;

import java.util.ArrayList;

/**
 *
 * View for editing of photos with thumbs,text and emoji
 *
 */
@SuppressLint("NewApi")
public class TextEmojiView extends View implements SelectionTracker.TouchListener<BlendObject> {


    /**
     * Passes this view as the callback target, so the tracker drives selection and transforms
     * through the listener methods below.
     */
    private SelectionTracker<BlendObject> touchHandler = new SelectionTracker<BlendObject>(this);
    /**
     * Copy of the latest touch state from selection or transform, read by drawTouchIndicators and
     * onTrackerEvent.
     */
    private SelectionState touchState = new SelectionState();

    /**
     * Finished strokes, drawn in order; undoStroke removes from the end.
     */
    private ArrayList<PathPaintHolder> strokes = new ArrayList<PathPaintHolder>();
    private float brushSize = 20;
    private PathPaintHolder currentStroke = new PathPaintHolder();
    private Path strokePath;
    private Paint strokePaint;

    private BlendObject currentObject;
    private EditorListener listener;
    private ArrayList<BlendObject> objects;
    private boolean editMode;
    private boolean drawMode;
    private int drawColor = Color.YELLOW;
    // bit 1: rotation enabled, bit 2: separate scale per axis
    private int drawFlags = 1;
    /**
     * Last accepted stroke point; continueStroke only moves it when the finger has travelled at
     * least 4 pixels on an axis.
     */
    private float lastX, lastY;

    private boolean enabled = true;

    private boolean showIndicators = true;
    private Paint indicatorPaint = new Paint();

    /**
     * Where the background is drawn, centred in the view; also the clip for all drawing. Null
     * until setBGBitmap succeeds.
     */
    private  Rect bgbitmapFrame;
    private int mWidth;
    private int mHeight;
    private Context mContext;

    public TextEmojiView(Context context) {
        this(context, null);
    }



    public TextEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        objects = new ArrayList<BlendObject>();


        // Software layer, since the BlurMaskFilter used on strokes is not drawn by
        // hardware-accelerated canvases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        indicatorPaint.setColor(context.getResources().getColor(AppResources.ColorIds.
                normal_color));
        indicatorPaint.setStrokeWidth(5f);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setAntiAlias(true);
        // Throws ClassCastException if the hosting Context does not implement EditorListener.
        listener = (EditorListener) context;


        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(drawColor);
        strokePaint.setStrokeWidth(brushSize);
        strokePath = new Path();

    }

    /**
     * The new object goes at the end of the list, so it draws above all others and becomes the
     * current object.
     */
    public void addBitmap(Bitmap bitmap) {
        currentObject = new BlendObject();
        currentObject.loadBitmap(mContext.getResources(), bitmap);
        objects.add(currentObject);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping first keeps objects and strokes from showing outside the background area.
        if(bgbitmapFrame!=null) {
            canvas.clipRect(bgbitmapFrame);
        }

        if(backgroundBitmap!=null) {
            canvas.drawBitmap(backgroundBitmap, null, bgbitmapFrame, null);
        }

        int i = 0, n = objects.size();
        // List order is paint order: later objects cover earlier ones, which is why findObjectAt
        // searches backwards.
        for (i = 0; i < n; i++) {
            objects.get(i).draw(canvas);
        }

        for (int j = 0; j < strokes.size(); j++) {
            canvas.drawPath(strokes.get(j).getPath(), strokes.get(j).getPaint());
        }

        if (strokePath != null) {
            canvas.drawPath(strokePath, strokePaint);
        }
        if (showIndicators) {
            drawTouchIndicators(canvas);
        }
    }

    private void startStroke(float x, float y) {
        currentStroke = new PathPaintHolder();
        strokePath = new Path();
        // Each stroke gets its own Paint, so earlier strokes keep their own colour and width.
        // setBrushSize and setDrawColor therefore only affect strokes started later.
        strokePaint = new Paint();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(brushSize);
        strokePaint.setColor(drawColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        // Blur radius of 20 softens the edges of every new stroke, whatever the brush size.
        strokePaint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL));
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Smooths the line by curving to the midpoint of the last and new points, with the last point
     * as control. Example: last (10,10), touch at (20,10) gives dx 10, so a curve ends at (15,10);
     * a later touch at (22,12) has dx 2 and dy 2 and is skipped.
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void endStroke() {
        // Closes the gap between the last midpoint and the last accepted point before the path is
        // stored.
        strokePath.lineTo(lastX, lastY);
        currentStroke.setPath(strokePath);
        currentStroke.setPaint(strokePaint);
        strokes.add(currentStroke);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (drawMode) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    break;
            }
            // In draw mode every touch is consumed here and objects cannot be selected or moved.
            return true;
        } else {
            return touchHandler.onTouchEvent(event);
        }
    }

    public void clearStrokes() {
        if (strokePath != null) {
            strokePath.reset();
        }
        if (strokes != null) {
            strokes.clear();
        }
        invalidate();
    }

    public void undoStroke() {
        if (strokes.size() > 0) {
            strokes.remove(strokes.size() - 1);
            // Drops the in-progress path reference so onDraw does not draw the removed stroke
            // again from strokePath.
            strokePath = null;
            invalidate();
        }
    }

    @Override
    public BlendObject findItemAt(SelectionState state) {
        return findObjectAt(state);
    }

    /**
     * Searches from the topmost object down and returns the first that contains the point, or null
     * when none does.
     */
    public BlendObject findObjectAt(SelectionState state) {
        float x = state.getX(), y = state.getY();
        int i = objects.size() - 1;
        while (i >= 0) {
            BlendObject o = objects.get(i);
            if (o.containsPoint(x, y)) {
                return o;
            }
            i--;
        }
        return null;
    }

    public void selectObject(BlendObject o, SelectionState state) {

        touchState.set(state);
        currentObject = o;
        // The listener is told even when o is null, i.e. a touch that hit no object.
        listener.onObjectTouched(o, state);
        if (o != null) {
            // move to the end of the list (top of z-index)
            objects.remove(o);
            // Changing the list order here changes what setOpacity targets, since it always uses
            // index 0.
            objects.add(o);
        }
        invalidate();
    }

    public void clearObjects() {
        objects.clear();
        invalidate();
    }

    @Override
    public void selectItem(BlendObject obj, SelectionState state) {
        selectObject(obj, state);
    }

    /**
     * Copies the object's centre, per-axis scales, their average and rotation into the tracker
     * state, with booleans taken from drawFlags. With the default value 1, bit 2 is clear, so the
     * first flag is true and the second false, and bit 1 makes the rotation flag true. Example:
     * scales 2 and 1 give an average scale of 1.5.
     */
    public void applyObjectState(BlendObject o,
                                 TransformInfo state) {
        state.set(o.getCenterX(), o.getCenterY(),
                (drawFlags & 2) == 0, (o.getScaleX() + o
                        .getScaleY()) / 2, (drawFlags & 2) != 0,
                o.getScaleX(), o.getScaleY(),
                (drawFlags & 1) != 0, o.getRotation());
    }

    @Override
    public void writeTransform(BlendObject obj, TransformInfo state) {
        applyObjectState(obj, state);
    }

    public boolean applyObjectStateTracked(BlendObject o,
                                           TransformInfo attr, SelectionState state) {
        touchState.set(state);
        // Redraws only when the object reports that the transform changed something.
        boolean changed = o.applyTransform(attr);
        if (changed) {
            invalidate();
        }
        return changed;
    }

    @Override
    public boolean transformItem(BlendObject obj,
                                 TransformInfo attr, SelectionState state) {
        return applyObjectStateTracked(obj, attr, state);
    }

    /**
     * A tap on an object (down and up without a drag) reports it, with the touch that hit it.
     */
    @Override
    public void onTrackerEvent() {
        notifyObjectChanged(currentObject, touchState);
        notifyChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Saved so setBGBitmap can ignore calls made before the view has a size.
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private Bitmap backgroundBitmap;

    /**
     * Scales the bitmap to fit the view and centres it. Example: a 1080x1920 view and a 1080x810
     * fitted bitmap give offsetY 960 - 405 = 555 and the frame (0, 555, 1080, 1365).
     */
    public void setBGBitmap(Bitmap bitmap) {
        if(mWidth<=0 || mHeight<=0)
            return ;

        backgroundBitmap = ImageUtils.scaleToFit(bitmap, mWidth, mHeight);

        int offsetX = getWidth()/2 - backgroundBitmap.getWidth()/2;
        int offsetY = getHeight()/2 - backgroundBitmap.getHeight()/2;

        bgbitmapFrame = new Rect(offsetX,
                offsetY,
                getWidth()/2 + backgroundBitmap.getWidth()/2,
                getHeight()/2 + backgroundBitmap.getHeight()/2);

    }

    /**
     * Renders the whole view, with indicators when a touch is down, into a bitmap of the view's
     * size, then passes it through ImageUtils.prepareForSave; returns null if the new bitmap is
     * already recycled.
     */
    public Bitmap getSaveBitmap(){
        Bitmap newBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c;

        if (!newBitmap.isRecycled()) {
            c = new Canvas(newBitmap);
            this.draw(c);
            newBitmap = ImageUtils.prepareForSave(newBitmap);

        }
        else
            newBitmap = null;

        return newBitmap;
    }

    public void setDraw(boolean draw) {
        drawMode = draw;
    }
    /**
     * Brush size and colour are read only when a stroke starts, so they affect later strokes only.
     */
    public void setBrushSize(int size) {
        brushSize = size;
    }
    public void setDrawColor(int color) {
        drawColor = color;
    }

    public void notifyChanged() {
        listener.onChanged();
    }

    public void notifyObjectChanged(BlendObject o, SelectionState state) {
        listener.onObjectChanged(o, state);
    }



    public int getObjectListSize() {
        return objects.size();
    }

    public ArrayList<BlendObject> getObjectList() {
        return objects;
    }



    public void setEditMode(boolean edit) {
        this.editMode = edit;

        invalidate();
    }

    /**
     * Sets the alpha of the bottom-most object only; nothing happens when the list is empty.
     */
    public void setOpacity(int opacity) {
        if (objects.size() > 0) {
            objects.get(0).setAlpha(opacity);
            invalidate();
        }
    }


    private void drawTouchIndicators(Canvas c) {
        if (touchState.isDown()) {
            float[] x = touchState.getXs(), y = touchState.getYs(), p = touchState
                    .getPressures();
            // Draws at most two touch points, with a circle radius that grows with pressure:
            // pressure 0.5 gives 50 + 40 = 90 pixels. With two points a line joins them.
            int count = Math.min(touchState.getNumTouchPoints(), 2);
            for (int i = 0; i < count; i++) {
                c.drawCircle(x[i], y[i], 50 + p[i] * 80, indicatorPaint);
            }
            if (count == 2) {
                c.drawLine(x[0], y[0], x[1], y[1], indicatorPaint);
            }
        }
    }


}
