/*
 * Draws a photo scaled to fit and centred, then fills the same bounds with one colour through a
 * blend mode, so the colour tints the photo. The mode is OVERLAY by default and can be switched to
 * MULTIPLY or LIGHTEN. The view uses a software layer so the blend works on the pixels of the
 * photo just drawn. setBitmap reads the view size, so it must run after layout. getBlurredPhoto
 * renders the tinted result into a new bitmap.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

@SuppressLint("NewApi")
public class ColorBlender extends View {


    private Bitmap sourceBitmap;

    // View size, used to scale the bitmap.
    private int viewWidth, viewHeight;

    private Rect imageBounds;

    public void setBitmap(Bitmap bitmap) {

        sourceBitmap = bitmap;
        // viewWidth and viewHeight are 0 until onSizeChanged has run.
        sourceBitmap = ImageUtils.scaleToFit(sourceBitmap, viewWidth, viewHeight);

        imageBounds = new Rect(getWidth() / 2 - sourceBitmap.getWidth() / 2,
                getHeight() / 2 - sourceBitmap.getHeight() / 2,
                getWidth() / 2 + sourceBitmap.getWidth() / 2,
                getHeight() / 2 + sourceBitmap.getHeight() / 2);

    }

    public ColorBlender(Context context) {
        super(context);
        initPaint(context);
    }

    public ColorBlender(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint(context);
    }

    public ColorBlender(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint(context);
    }

    @SuppressLint("NewApi")
    private void initPaint(Context context) {
        //hardware acceleration off for 3.0 + above version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // blendPaint's field initializer runs before the constructor body, so it is already set
        // here. The default is a red tint in OVERLAY mode.
        blendPaint.setColor(Color.RED);
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
    }

    Paint blendPaint = new Paint();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {



        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, null, imageBounds, null);
            // The rect blends with the photo through the current mode, so only the image area is
            // tinted and not the rest of the view.
            canvas.drawRect(imageBounds, blendPaint);

        }
        super.onDraw(canvas);
    }

    /**
     * Draws the whole view at its own size into an ARGB_8888 bitmap and passes it through
     * ImageUtils.prepareForSave.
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



    public void setColor(int color) {
        blendPaint.setColor(color);
        invalidate();
    }

    /**
     * The tint colour is kept, only the way it combines with the photo changes.
     */
    public void setMultiplyMode() {
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    public void setLightenMode() {
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        invalidate();
    }

    public void setOverlayMode() {
        // Below API 11 this call does nothing and leaves the current mode in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            invalidate();
        }
    }

}
