/*
 * Holds one movable bitmap layer: its image, centre, per-axis scale, rotation in radians, and the
 * axis-aligned box derived from them. loadBitmap must run first because it captures the screen
 * size and bitmap size that updateBounds uses. The first load centres the layer at natural size,
 * and later loads keep the previous centre and scale but reset rotation. applyTransform passes
 * gesture results to updateBounds, which accepts or rejects them, and draw and containsPoint both
 * read the stored box.
 */
package com.prironex.photoblenderultimate.utility;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class BlendObject {
    /**
     * draw passes this paint to drawBitmap, so the alpha set through setAlpha sets the layer's
     * opacity.
     */
    private Paint borderPaint;
    private Bitmap bitmap;
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private float scaleX;
    private float scaleY;
    private float rotation;
    private float left;
    private float right;
    private float top;
    private float bottom;
    private boolean selected;
    private String name;

    //store screen dimensions
    private int screenWidth;
    private int screenHeight;

    //mode flags
    private int flags = 1;

    /**
     * Cleared by the first loadBitmap, so only that load places the layer at the screen centre.
     */
    private boolean firstLayout = true;
    public BlendObject() {

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(10);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void computeScreenSize(Resources r) {

        DisplayMetrics metrics = r.getDisplayMetrics();
        // The longer side becomes the width in landscape and the shorter in portrait, e.g. metrics
        // of 1080x1920 in landscape give screenWidth 1920 and screenHeight 1080.
        screenWidth = r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE  ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight =  r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public void loadBitmap(Resources r, Bitmap image) {

        computeScreenSize(r);

        //load bitmap from resources
        bitmap = image;
        //store dimensions
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        // These default to the current placement, so loading a new bitmap into an existing layer
        // keeps its position and scale.
        float startingX = centerX;
        float startingY = centerY;
        float startingScaleX = scaleX;
        float startingScaleY = scaleY;

        if(firstLayout) { // start at the screen centre
            // Integer division, e.g. 1080/2 = 540.
            startingX = screenWidth/2;
            startingY = screenHeight/2;

            //a random scale is computed, but the item starts at its natural size
            float randomScale = (float) ((float) Math.max(screenWidth, screenHeight) / Math.max(width, height) * Math.random() * 0.3 + 0.2);
            startingScaleX = 1.0f;
            startingScaleY = 1.0f;
            firstLayout = false;
        }
        // Rotation is set back to 0 on every load.
        updateBounds(startingX, startingY, startingScaleX, startingScaleY, 0.0f);
    }

    /**
     * Afterwards the bitmap is null and draw would pass null to drawBitmap, so the layer must not
     * be drawn again.
     */
    public void recycle() {
        bitmap.recycle();
        bitmap = null;
    }

    //set new position and scaling parameters
    public boolean applyTransform(SelectionTracker.TransformInfo t) {
        // Bit 2 of flags picks per-axis scales from the gesture; with the default value 1 that bit
        // is clear, so both axes take the single uniform scale.
        float newScaleX = ((flags & 2)!=0) ? t.getScaleX() : t.getScale();
        float newScaleY = ((flags & 2)!=0) ? t.getScaleY() : t.getScale();
        return updateBounds(t.getX(),t.getY(),newScaleX,newScaleY,t.getAngle());
    }

    //set the new bounds values
    private boolean updateBounds(float newX, float newY, float newScaleX, float newScaleY, float newRotation) {
        // width/2 is integer division before scaling, so a width of 101 at scale 2 gives a
        // half-width of 50*2 = 100.
        float w = width/2*newScaleX;
        float h = height/2*newScaleY;
        float l = newX - w;
        float t = newY - h;
        float r = newX + w;
        float b = newY + h;
        // Only a left edge beyond the screen's right side or a top edge below its bottom rejects
        // the change; boxes off the left or top, or larger than the screen, pass. With screenWidth
        // 1080, centre x 1200 and half-width 100, left is 1100 > 1080, so the old state is kept.
        boolean inBounds = !(l > screenWidth || t > screenHeight);

        // All fields change together or not at all, so the box always matches the centre and
        // scale.
        if(inBounds) {
            centerX = newX;
            centerY = newY;
            scaleX = newScaleX;
            scaleY = newScaleY;
            rotation = newRotation;
            left = l;
            top = t;
            right = r;
            bottom = b;
        }
        return inBounds;
    }

    public boolean containsPoint(float x, float y) {
        // Tests the unrotated box, so on a rotated layer hits follow the box rather than the drawn
        // corners.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        float px = (right+left)/2;
        float py = (bottom+top)/2;
        // Coordinates are truncated to ints for the destination rectangle.
        Rect rect = new Rect((int)left,(int)top,(int)right,(int)bottom);
        canvas.translate(px, py);
        // rotation is in radians; it is converted to degrees and applied around the box centre.
        canvas.rotate(rotation*180/(float)Math.PI);
        canvas.translate(-px, -py);
        canvas.drawBitmap(bitmap, null, rect, borderPaint);
        canvas.restore();

    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setName(String name){
        this.name=name;
    }
    public String getName(){
        return name;
    }
    public void setAlpha(int alpha){
        borderPaint.setAlpha(alpha);
    }

}
