/*
 * A drawing surface that stacks a centred background image, a list of BlendObject layers and
 * freehand strokes, and can render the result to a bitmap. The drawing flag splits touches: when
 * set, events build Path strokes through startStroke, continueStroke and endStroke; otherwise they
 * go to a SelectionTracker built with this view as its listener, whose callbacks hit-test, raise
 * and transform layers. The hosting Context must implement SelectionListener, since init casts it.
 * The order of items is the paint order, so the last item is drawn on top and hit first.
 */
package com.prironex.photoblenderultimate.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.PathPaintHolder;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CustomView extends View implements SelectionTracker.TouchListener<BlendObject> {
    /**
     * Index 0 is painted first, at the bottom; the last entry is on top.
     */
    public ArrayList<BlendObject> items;

    //touch point tracking
    private SelectionTracker<BlendObject> touchTracker = new SelectionTracker<BlendObject>(this);
    private SelectionTracker.SelectionState touchPoint = new SelectionTracker.SelectionState();
    private ArrayList<PathPaintHolder> strokes = new ArrayList<PathPaintHolder>();
    private float brushSize = 20;
    private PathPaintHolder currentStroke = new PathPaintHolder();
    /**
     * In writeTransform bit 1 turns on rotation and bit 2 turns on per-axis scaling; the default 1
     * gives rotation with uniform scale.
     */
    private int modeFlags = 1;
    private boolean enabled = true;
    private boolean drawing = false;
    private int drawColor = Color.YELLOW;

    private Context appContext;
    private BlendObject currentItem;

    //background
    private Bitmap backgroundBitmap;
    private int viewWidth;
    private int viewHeight;
    private Rect bgRect;

    //for callbacks to the hosting context
    private SelectionListener listener;

    private boolean showTouchPoints = true;
    private Paint touchPaint = new Paint();
    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context c) {
        //store context reference
        appContext = c;
        //instantiate the Bitmap list
        items = new ArrayList<BlendObject>();

        //disable HW Acceleration
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        touchPaint.setColor(c.getResources().getColor(R.color.normal_color));
        touchPaint.setStrokeWidth(5);
        touchPaint.setStyle(Paint.Style.STROKE);
        touchPaint.setAntiAlias(true);

        // The cast throws ClassCastException unless the context implements SelectionListener, so
        // only such a host can create this view.
        listener=(SelectionListener)c ;

        strokePaint=new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(drawColor);
        strokePaint.setStrokeWidth(brushSize);
        // Gives onDraw an empty path to draw before the first stroke.
        currentPath = new Path();
    }

    // adding a bitmap item
    public void addImage(Bitmap bitmap, String name) {
        // Each call adds a new top layer that holds the passed bitmap itself, so recycleItems
        // recycles the caller's bitmap.
        Resources resources = appContext.getResources();
        currentItem = new BlendObject();
        currentItem.loadBitmap(resources, bitmap);
        currentItem.setName(name);
        items.add(currentItem);
    }

    /**
     * Bitmaps are recycled but the layers stay in items, so the view must not be drawn with them
     * afterwards.
     */
    public void recycleItems() {
        int size = items.size();
        for(int i = 0; i < size; i++) {
            BlendObject item = items.get(i);
            item.recycle();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping to the background hides layers and strokes outside it, matching the area
        // getSaveBitmap crops.
        if (bgRect!=null) {
            canvas.clipRect(bgRect);
        }
        if(backgroundBitmap!=null){
            canvas.drawBitmap(backgroundBitmap,null,bgRect,null);
        }
        // Layers are painted before strokes, so strokes always appear above every image.
        int size=items.size();
        for (int i=0;i<size;i++){
            BlendObject blendObject=items.get(i);
            blendObject.draw(canvas);
        }
        for (int i=0;i<strokes.size();i++){
            PathPaintHolder stroke=strokes.get(i);
            canvas.drawPath(stroke.getPath(),stroke.getPaint());
        }
        // After undo currentPath is null and this step is skipped.
        if (currentPath!=null) {
            canvas.drawPath(currentPath,strokePaint);
        }
        if (showTouchPoints) {
            drawTouchPoints(canvas);
        }

    }

    // tracking motion events
    private Path currentPath;
    private Paint strokePaint;
    private float lastX, lastY;

    /**
     * Each stroke gets its own Paint, so later brush size or colour changes leave finished strokes
     * as they were.
     */
    private void startStroke(float x, float y) {
        currentStroke = new PathPaintHolder();
        currentPath = new Path();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(brushSize);
        strokePaint.setColor(drawColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;

    }

    private void continueStroke(float x, float y) {
        // A move shorter than 4 pixels on both axes is ignored.
        final float touchTolerance = 4;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= touchTolerance || dy >= touchTolerance) {
            // Curves to the midpoint with the previous point as control, which smooths the line;
            // going from (0,0) to (10,0) the curve ends at (5,0).
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;

        }
    }

    private void endStroke() {
        // Finishes the path at the last accepted point, covering the half segment the midpoint
        // curves leave.
        currentPath.lineTo(lastX, lastY);
        currentStroke.setPath(currentPath);
        currentStroke.setPaint(strokePaint);
        strokes.add(currentStroke);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result=false;
        // In drawing mode every event is consumed and no layer can be moved.
        if(drawing){
            //get x and y coords
            float x = event.getX();
            float y = event.getY();
            //which kind of event?
            switch (event.getAction()) {
                // getAction is not masked, so secondary-pointer actions match no case and are only
                // consumed.
                case MotionEvent.ACTION_DOWN:
                    startStroke(x,y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(x,y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    break;
            }
            result=true;
        }else{
            // Delegates to the tracker, which was constructed with this view as its listener.
            result=touchTracker.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Clear all drawn strokes
     */
    public void clearAll() {
        // Only strokes are cleared; layers and the background stay.
        if (currentPath != null) {
            currentPath.reset();
        }
        if (strokes != null) {
            strokes.clear();
        }
        invalidate();
    }
    /**
     * After endStroke currentPath still refers to the last stroke's path, so it is set to null as
     * well; otherwise the removed stroke would still be drawn.
     */
    public void undo(){
        if (strokes.size()>0){
            strokes.remove(strokes.size()-1);
            currentPath=null;
            invalidate();
        }
    }

    @Override
    public BlendObject findItemAt(SelectionTracker.SelectionState touch) {
        float x = touch.getX();
        float y = touch.getY();
        BlendObject hit = null;

        // Searches from the top of the stack, so the topmost layer containing the point wins; null
        // when none does.
        for(int i = items.size()-1; i >= 0; i--) {
            BlendObject item = items.get(i);
            if(item.containsPoint(x, y)) {
                hit = item;
                break;
            }
        }
        return hit;
    }

    @Override
    public void selectItem(BlendObject selection, SelectionTracker.SelectionState touchPoint) {
        // The touch state is copied for drawTouchPoints, and the listener is told even when
        // selection is null.
        this.touchPoint.set(touchPoint);
        listener.onObjectSelected(selection, touchPoint);
        //put this one to the top of the list
        if(selection != null) {
            //removing and adding will change it's drawing order
            items.remove(selection);
            // Re-adding at the end also makes it the first layer findItemAt tests.
            items.add(selection);
        }
        invalidate();
    }

    public void removeItem(BlendObject selection) {
        if(selection != null) {
            items.remove(selection);
            invalidate();
        }
    }

    @Override
    public void writeTransform(BlendObject item, SelectionTracker.TransformInfo ti) {
        // Uniform mode uses the mean of both axis scales, e.g. 1.0 and 2.0 give 1.5.
        float s = (item.getScaleX()+item.getScaleY())/2.0f;
        boolean separateScale = (modeFlags & 2) != 0;
        boolean scalar=(modeFlags&2)==0;
        ti.set(item.getCenterX(), item.getCenterY(),
                scalar, s,
                separateScale,item.getScaleX(),item.getScaleY(),
                (modeFlags & 1) != 0,item.getRotation());

    }

    @Override
    public boolean transformItem(BlendObject item, SelectionTracker.TransformInfo ti,
                                 SelectionTracker.SelectionState touchPoint) {
        // If applyTransform rejects the move the layer keeps its old state and no redraw is asked
        // for.
        this.touchPoint.set(touchPoint);
        boolean result=item.applyTransform(ti);
        if (result) {
            invalidate();
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh){
        //keep the view sizes in an instance variable for later
        viewWidth = w;
        // Kept for setBGBitmap; both are 0 until the first layout.
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    public void setBGBitmap(Bitmap bitmap) {
        // Before the view has a size the call does nothing, so the background must be set after
        // layout.
        if(viewWidth > 0 && viewHeight > 0) {
            backgroundBitmap=bitmap;
            backgroundBitmap=ImageUtils.scaleToFit(backgroundBitmap, viewWidth, viewHeight);
            // Centres the scaled background, e.g. a view 1080 wide and a bitmap 800 wide give left
            // 140 and right 940.
            bgRect=new Rect(getWidth()/2-backgroundBitmap.getWidth()/2,getHeight()/2-backgroundBitmap.getHeight()/2,
                    getWidth()/2+backgroundBitmap.getWidth()/2,getHeight()/2+backgroundBitmap.getHeight()/2);
        }
    }

    public Bitmap getSaveBitmap() {
        Canvas canvas;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // Renders the whole view, with its background clip, into an offscreen bitmap.
        draw(canvas);
        if (bgRect != null) {
            // With a background the result is cropped to its rectangle and is not passed to
            // prepareForSave.
            return Bitmap.createBitmap(bitmap, bgRect.left, bgRect.top, bgRect.width(), bgRect.height());
        }
        return ImageUtils.prepareForSave(bitmap);
    }
    public int getObjectListSize(){
        return items.size();
    }

    /**
     * Returns the live list, so a caller's changes alter the layers and their paint order
     * directly.
     */
    public ArrayList<BlendObject> getObjectList(){
        return items;
    }
    public void setDraw(boolean isdraw){
        drawing=isdraw;
    }
    /**
     * Brush size and colour take effect from the next stroke, since startStroke reads them into a
     * new Paint.
     */
    public void setBrushSize(int size){
        brushSize=size;
    }
    public void setDrawColor(int color){
        drawColor=color;
    }

    @Override
    public void onTrackerEvent() {
        // Forwards tracker events to the hosting context.
        listener.refreshSelection();
    }
    private void drawTouchPoints(Canvas canvas) {

        if(touchPoint.isDown()) {
            float[] xp = touchPoint.getXs();
            float[] yp = touchPoint.getYs();
            float[] pressures = touchPoint.getPressures();

            //draw all pointers
            int count = Math.min(touchPoint.getNumTouchPoints(),2); //draw up to two points
            // At most two pointers are drawn, joined by a line during a two-finger gesture.
            for(int i = 0; i < count; i++) {
                canvas.drawCircle(xp[i], yp[i], 20, touchPaint);
            }
            if(count==2){
                canvas.drawLine(xp[0], yp[0], xp[1], yp[1], touchPaint);
            }
        }
    }
}
