/*
 * Draws a blurred bitmap over a sharp one, both scaled to the view and centred in the same bounds,
 * so that the sharp image shows only through a region the user marks. In circle mode the region is
 * a brush circle that follows the finger. In path mode it is the polygon of the points traced with
 * the finger. setBitmap and setBlurredBitmap read the view size, so they must run after layout.
 * getBlurredPhoto renders the current state of the view into a new bitmap.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BlurView extends View {

    /**
     * Set only by setBitmap. onDraw uses it only after both bitmaps are non-null.
     */
    private Rect imageBounds;

    private Bitmap foregroundBitmap;

    private Bitmap backgroundBitmap;

    // View size, used to scale the bitmaps.
    private int viewWidth, viewHeight;

    /**
     * Points of the path-mode stroke. A point is kept only if its x lies over the foreground
     * image.
     */
    private List<Point> strokePoints;

    private float touchX, touchY;

    private float circleX, circleY;

    /**
     * When true, the dashed ring around the brush circle is not drawn.
     */
    private boolean touchReleased;

    /**
     * True when no stroke is in progress. It starts true, so path mode first draws the finished,
     * empty path.
     */
    private boolean pathFinished = true;

    private Paint clearPaint;

    private Paint borderPaint;

    /**
     * Radius of the brush circle in pixels.
     */
    private float brushSize = 150;

    private Paint maskPaint;

    private Path drawPath = new Path();

    public void setBitmap(Bitmap bitmap) {

        foregroundBitmap = bitmap;
        // viewWidth and viewHeight come from onSizeChanged and are 0 before layout.
        foregroundBitmap = ImageUtils.scaleToFit(foregroundBitmap, viewWidth, viewHeight);
        // Centres the bitmap using integer halves. Example: a 1080x1920 view with an image scaled
        // to 1080x810 gives bounds (0, 555, 1080, 1365).
        imageBounds = new Rect(getWidth() / 2 - foregroundBitmap.getWidth() / 2,
                getHeight() / 2 - foregroundBitmap.getHeight() / 2, getWidth()
                / 2 + foregroundBitmap.getWidth() / 2, getHeight() / 2
                + foregroundBitmap.getHeight() / 2);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBlurredBitmap(Bitmap bitmap) {

        backgroundBitmap = bitmap;

        backgroundBitmap = ImageUtils.scaleToFit(backgroundBitmap, viewWidth, viewHeight);
        // Each call moves the brush circle back to the centre of the view.
        circleX = viewWidth / 2;
        circleY = viewHeight / 2;


    }

    private boolean circleMode = true;

    public void setBrushSize(int size) {

        brushSize = size;
        invalidate();
    }


    public BlurView(Context context) {
        super(context);
        initPaints(context);
    }

    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints(context);
    }

    public BlurView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaints(context);
    }

    /**
     * The software layer gives the view its own bitmap, so the CLEAR paint leaves real transparent
     * pixels that the DST_OVER paint can fill later.
     */
    @SuppressLint("NewApi")
    private void initPaints(Context context) {
        //hardware acceleration off for 3.0 + above version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setDither(true);
        clearPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(10);
        borderPaint.setColor(Color.WHITE);
        // The border is dashed, 10 px on and 20 px off.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        // CLEAR sets the pixels it covers to transparent instead of painting a colour.
        clearPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.CLEAR));
        strokePoints = new ArrayList<Point>();

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // DST_OVER puts the source behind what is already drawn, so the foreground shows only
        // where the background was cleared.
        maskPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (foregroundBitmap != null && backgroundBitmap != null) {

            // The clip keeps the circle and the path from clearing anything outside the image.
            canvas.clipRect(imageBounds);
            if (!backgroundBitmap.isRecycled()) {
                canvas.drawBitmap(backgroundBitmap, null, imageBounds, null);
            }
            if (circleMode) {
                // The hole must be cut before the foreground is drawn with maskPaint, or there
                // would be nothing transparent for the foreground to show through.
                canvas.drawCircle(circleX, circleY, brushSize, clearPaint);
                if (!touchReleased) {
                    canvas.drawCircle(circleX, circleY, brushSize, borderPaint);
                }
            } else if (!circleMode && pathFinished) {

                // A path needs at least two points before it can start.
                if (strokePoints.size() > 1)
                    drawPath.moveTo(strokePoints.get(0).x, strokePoints.get(0).y);

                for (int i = 1; i < strokePoints.size(); i++) {
                    drawPath.lineTo(strokePoints.get(i).x, strokePoints.get(i).y);
                }
                canvas.drawPath(drawPath, clearPaint);
            }



            // In circle mode, and in path mode after release, the foreground fills only the
            // cleared area.
            if (!foregroundBitmap.isRecycled()) {
                canvas.drawBitmap(foregroundBitmap, null, imageBounds, maskPaint);
            }

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(Color.WHITE);
            // While a stroke is in progress, the whole foreground is drawn on top, hiding the
            // blur, and the traced outline is drawn in 5 px white.
            if (!pathFinished) {

                if (!foregroundBitmap.isRecycled()) {
                    canvas.drawBitmap(foregroundBitmap, null, imageBounds, null);
                }
                if (strokePoints.size() > 1)
                    drawPath.moveTo(strokePoints.get(0).x, strokePoints.get(0).y);
                for (int i = 1; i < strokePoints.size(); i++) {
                    drawPath.lineTo(strokePoints.get(i).x, strokePoints.get(i).y);
                }
                canvas.drawPath(drawPath, paint);
            }

        }

        super.onDraw(canvas);
    }

    private void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /**
     * <p/>
     * Set the next circle's center
     */
    private void setCirclePoint(float x, float y) {
        circleX = x;
        circleY = y;
    }

    /**
     * In circle mode, DOWN only shows the ring; the circle moves only on MOVE, so a tap without
     * moving leaves it where it was. In path mode, DOWN starts a new stroke and UP ends it.
     * Returning true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (circleMode) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchReleased = false;
                    setTouchPoint(x, y);
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    setCirclePoint(x, y);
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    touchReleased = true;
                    invalidate();
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    pathFinished = false;
                    drawPath.reset();
                    strokePoints.clear();
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!pathFinished) {
                        Point p = new Point();
                        p.x = (int) event.getX();
                        p.y = (int) event.getY();
                        // Only x is checked, against the range (left, left + width] of the image.
                        // This reads foregroundBitmap, so setBitmap must have run first.
                        if (p.x > getWidth() / 2 - foregroundBitmap.getWidth() / 2
                                && p.x <= getWidth() / 2 - foregroundBitmap.getWidth()
                                / 2 + foregroundBitmap.getWidth()) {
                            strokePoints.add(p);
                        }
                        invalidate();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // UP does not call invalidate, so the finished cut appears on the next redraw.
                    pathFinished = true;
                    break;
                }
            }
        }
        return true;
    }


    /**
     * Draws the whole view at its own size into an ARGB_8888 bitmap. The dashed ring is included
     * unless touchReleased is true, which markReleased sets.
     */
    public Bitmap getBlurredPhoto() {
        Bitmap mutableBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        if (!mutableBitmap.isRecycled()) {
            Canvas canvas = new Canvas(mutableBitmap);
            this.draw(canvas);

            return ImageUtils.prepareForSave(mutableBitmap);
        } else
            return null;

    }

    public void recycleBitmaps() {
        ImageUtils.recycleBitmap(foregroundBitmap);
        ImageUtils.recycleBitmap(backgroundBitmap);
    }

    /**
     * Switching to circle mode resets drawPath but keeps strokePoints.
     */
    public void setCircleMode(boolean mode) {
        this.circleMode = mode;
        if (this.circleMode)
            drawPath.reset();
        invalidate();
    }

    public void setCircleColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void markReleased() {
        touchReleased = true;
    }

}
