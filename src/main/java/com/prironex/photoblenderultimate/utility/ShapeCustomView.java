/*
 * Shows a single BlendObject layer cut to the shape of a mask bitmap and renders the result for
 * saving. setShapeBitmap places a centred mask rectangle using the view size stored at first
 * layout. onDraw fills that rectangle black, draws the layer, then draws the mask with DST_IN so
 * that only pixels under opaque parts of the mask remain. Touches go to a SelectionTracker whose
 * callbacks hit-test, raise and transform the layer.
 */
package com.prironex.photoblenderultimate.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ShapeCustomView extends View implements SelectionTracker.TouchListener<BlendObject> {
    //touch point tracking
    private SelectionTracker<BlendObject> touchTracker = new SelectionTracker<BlendObject>(this);
    private SelectionTracker.SelectionState touchPoint = new SelectionTracker.SelectionState();
    /**
     * In writeTransform bit 1 turns on rotation and bit 2 turns on per-axis scaling; the default 1
     * gives rotation with uniform scale.
     */
    private int modeFlags = 1;
    private Context context;
    public ArrayList<BlendObject> items;
    private BlendObject currentItem;

    // shape
    private Bitmap shapeBitmap;
    private Paint maskPaint;
    private Rect shapeRect;
    private int viewWidth;
    private int viewHeight;
    private boolean firstLayout = true;

    private boolean showTouchPoints = true;
    private Paint touchPaint = new Paint();

    public ShapeCustomView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    public ShapeCustomView(Context context) {
        this(context, null);
    }

    public ShapeCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context c) {
        //store context reference
        this.context = c;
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

        maskPaint=new Paint();
        maskPaint.setAntiAlias(true);
        // DST_IN keeps what is already drawn, weighted by the mask's alpha, so areas where the
        // mask is transparent become clear.
        maskPaint.setXfermode (new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    // adding a bitmap item
    public void addImage(Bitmap bitmap) {
        // Only one layer is kept: a new image replaces any earlier one.
        if (items != null){
            items.clear();
        }
        Resources resources = this.context.getResources();
        currentItem = new BlendObject();
        currentItem.loadBitmap(resources, bitmap);
        items.add(currentItem);
    }

    public Bitmap getShapePhoto() {
        Canvas canvas;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.isRecycled()) {
            return null;
        }
        canvas = new Canvas(bitmap);
        draw(canvas);
        return ImageUtils.prepareForSave(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The black fill covers only the mask rectangle, so inside the shape, parts the layer
        // doesn't cover stay black.
        if (shapeRect!=null) {
            canvas.clipRect(shapeRect);
            canvas.drawColor(Color.BLACK);
        }
        // With no mask set, only touch points are drawn, even if a layer was added.
        if(shapeBitmap != null){
            int size=items.size();
            for (int i=0;i<size;i++){
                BlendObject blendObject=items.get(i);
                blendObject.draw(canvas);
            }
            if (!shapeBitmap.isRecycled()) {
                canvas.drawBitmap(shapeBitmap,null,shapeRect,maskPaint);
            }
        }
        if (showTouchPoints) {
            drawTouchPoints(canvas);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchTracker.onTouchEvent(event);
    }

    @Override
    public BlendObject findItemAt(SelectionTracker.SelectionState touch) {
        float x = touch.getX();
        float y = touch.getY();
        BlendObject hit = null;

        // Searches from the top, so the topmost layer containing the point is returned; null when
        // none does.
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
        this.touchPoint.set(touchPoint);
        //put this one to the top of the list
        if(selection != null) {
            //removing and adding will change it's drawing order
            items.remove(selection);
            items.add(selection);
        }
        invalidate();
    }

    /**
     * No-op, since this view has no host listener to notify.
     */
    @Override
    public void onTrackerEvent() {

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
    public boolean transformItem(BlendObject item, SelectionTracker.TransformInfo ti, SelectionTracker.SelectionState touchPoint) {
        this.touchPoint.set(touchPoint);
        boolean result=item.applyTransform(ti);
        if (result) {
            invalidate();
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size is kept, so later size changes leave the mask placed for the
        // original size.
        if (firstLayout) {
            //keep the view sizes in an instance variable for later
            viewWidth = w;
            viewHeight = h;
            firstLayout = false;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setShapeBitmap(Bitmap bitmap){
        // Ignored before layout or for an empty bitmap, which leaves any earlier mask in place.
        if(viewWidth > 0 && viewHeight > 0 && bitmap.getWidth()>0 && bitmap.getHeight()>0) {
            shapeBitmap=bitmap;
            shapeBitmap= ImageUtils.scaleToFit(shapeBitmap, viewWidth, viewHeight);
            // Centred on the stored size, e.g. viewWidth 1000 and a mask 600 wide give left 200
            // and right 800.
            shapeRect=new Rect(viewWidth/2-shapeBitmap.getWidth()/2,viewHeight/2-shapeBitmap.getHeight()/2,
                    viewWidth/2+shapeBitmap.getWidth()/2,viewHeight/2+shapeBitmap.getHeight()/2);
        }
    }

    /**
     * Renders the whole view, mask included, into an offscreen bitmap before preparing it for
     * saving.
     */
    public Bitmap getSaveBitmap(){
        Canvas canvas;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.isRecycled()){
            return null;
        }
        canvas=new Canvas(bitmap);
        draw(canvas);
        return ImageUtils.prepareForSave(bitmap);
    }

    public int getObjectListSize(){
        return items.size();
    }

    public ArrayList<BlendObject> getObjectList(){
        return items;
    }

    private void drawTouchPoints(Canvas canvas) {

        if(touchPoint.isDown()) {
            float[] xp = touchPoint.getXs();
            float[] yp = touchPoint.getYs();
            float[] pressures = touchPoint.getPressures();

            //draw all pointers
            int count = Math.min(touchPoint.getNumTouchPoints(),2); //draw up to two points
            for(int i = 0; i < count; i++) {
                // The radius grows with pressure: 50 at pressure 0, 130 at pressure 1.
                float s = 50f + pressures[i]*80;
                canvas.drawCircle(xp[i], yp[i], s, touchPaint);
            }
            if(count==2){
                canvas.drawLine(xp[0], yp[0], xp[1], yp[1], touchPaint);
            }
        }
    }

}
