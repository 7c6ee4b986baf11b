/*
 * Shows a bitmap scaled to fit half the view's width and height and centred, which leaves room
 * around it for a frame. In feather mode, the image's alpha shape is drawn twice with shadowPaint,
 * under an emboss filter or, after setBlurRadius, an outer blur, and the image goes on top.
 * Otherwise a rounded frame of borderSize and borderCorner is composited around the image. Normal
 * drawing applies the scale factor around the centre, and save mode skips it. getBlurredPhoto
 * renders the view into a new bitmap.
 */
package com.prironex.photoeditorplus;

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

public class Border_Maker_View extends View {


    private Bitmap maskBitmap;
    private boolean saveMode;
    /**
     * Half the view size, set in onSizeChanged and used as the fit box in setBitmap.
     */
    private int centerX, centerY;
    private Rect imageBounds;

    private int blurRadius = 20;
    private boolean featherMode;
    BlurMaskFilter blurMaskFilter;
    EmbossMaskFilter embossMaskFilter;
    Paint shadowPaint = new Paint();
    Paint borderPaint = new Paint();
    private int borderSize = 20;
    private int borderCorner = 20;

    public void setBitmap(Bitmap bitmap) {
        maskBitmap = bitmap;
        // Example: a 1080x1920 view gives a fit box of 540x960.
        maskBitmap = ImageUtils.scaleToFit(maskBitmap, centerX, centerY);
        imageBounds = new Rect(getWidth() / 2 - maskBitmap.getWidth() / 2,
                getHeight() / 2 - maskBitmap.getHeight() / 2,
                getWidth() / 2 + maskBitmap.getWidth() / 2,
                getHeight() / 2 + maskBitmap.getHeight() / 2);
    }

    public void setBlurRadius(int radius) {
        this.blurRadius = radius;
        // A radius of 2 or less is stored, but the current mask filter and the display stay
        // unchanged.
        if (blurRadius > 2) {
            // OUTER blurs only outside the edge of the shape, which gives a glow around the image.
            blurMaskFilter = new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.OUTER);
            shadowPaint.setMaskFilter(blurMaskFilter);
            invalidate();
        }
    }

    public void setBorder(int size) {
        this.borderSize = size;
        Log.v("gs", "size is " + size);
        invalidate();
    }

    public void setBorderCorner(int corner) {
        this.borderCorner = corner;
        invalidate();
    }


    /**
     * Zoom applied around the view centre when not in save mode. It starts at 1.
     */
    private float scale = 1;

    public Border_Maker_View(Context context) {
        super(context);
        initPaints(context);
    }

    public Border_Maker_View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints(context);
    }

    public Border_Maker_View(Context context, AttributeSet attributeSet,
                             int defStyle) {
        super(context, attributeSet, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {
        //hardware acceleration off for 3.0 + above version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        blurMaskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
        shadowPaint.setMaskFilter(blurMaskFilter);
        shadowPaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.WHITE);
        // Light direction (0, 1, 0.5), ambient 0.8, specular 3 and blur radius 3.
        embossMaskFilter = new EmbossMaskFilter(new float[]{0, 1, 0.5f}, 0.8f, 3, 3);
        // This replaces the blur set just above, so the emboss filter applies until setBlurRadius
        // is called.
        shadowPaint.setMaskFilter(embossMaskFilter);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        this.centerX = w / 2;
        this.centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (saveMode) {
            if (maskBitmap != null) {
                if (featherMode) {
                    // extractAlpha keeps only the image's alpha shape, which shadowPaint colours.
                    // Drawing it twice makes the glow composite over itself and come out denser.
                    final Bitmap alphaMask = maskBitmap.extractAlpha();
                    canvas.drawBitmap(alphaMask, null, imageBounds, shadowPaint);
                    canvas.drawBitmap(alphaMask, null, imageBounds, shadowPaint);

                    canvas.drawBitmap(maskBitmap, null, imageBounds, null);
                } else {
                    // Grows the bounds by borderSize on each side. Example: bounds (270, 480, 810,
                    // 1440) with size 20 give (250, 460, 830, 1460).
                    RectF borderRect = new RectF(
                            imageBounds.left - borderSize, imageBounds.top
                            - borderSize, imageBounds.right + borderSize,
                            imageBounds.bottom + borderSize);
                    RectF imageRct = new RectF(imageBounds);
                    borderPaint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    borderPaint.setXfermode(null);
                    // There are three passes. The outer rounded rect is filled in the border
                    // colour. SRC_OUT on the inner rect clears it where the fill already lies,
                    // leaving a frame. DST_ATOP then draws the image inside and keeps the border
                    // colour wherever the frame has pixels, such as the rounded inner corners.
                    canvas.drawRoundRect(borderRect, borderCorner, borderCorner, borderPaint);
                    borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    canvas.drawRoundRect(imageRct, borderCorner, borderCorner, borderPaint);
                    borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    canvas.drawBitmap(maskBitmap, null, imageBounds, borderPaint);

                }
            }
        } else {

            canvas.save();

            // The pivot is the view centre, so the image zooms in place.
            canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
            if (maskBitmap != null) {
                if (featherMode) {

                    final Bitmap alphaMask = maskBitmap.extractAlpha();
                    canvas.drawBitmap(alphaMask, null, imageBounds, shadowPaint);
                    canvas.drawBitmap(alphaMask, null, imageBounds, shadowPaint);
                    canvas.drawBitmap(maskBitmap, null, imageBounds, null);
                } else {
                    RectF borderRect = new RectF(
                            imageBounds.left - borderSize, imageBounds.top
                            - borderSize, imageBounds.right + borderSize,
                            imageBounds.bottom + borderSize);
                    RectF imageRct = new RectF(imageBounds);
                    borderPaint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    borderPaint.setXfermode(null);
                    canvas.drawRoundRect(borderRect, borderCorner, borderCorner, borderPaint);
                    borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    canvas.drawRoundRect(imageRct, borderCorner, borderCorner, borderPaint);
                    borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    canvas.drawBitmap(maskBitmap, null, imageBounds, borderPaint);

                }
            }

            // Undoes the scale so that super.onDraw draws untransformed.
            canvas.restore();
        }

        super.onDraw(canvas);
    }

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


    public void clearState() {
    }


    /**
     * There is no invalidate here, so the new colour shows on the next redraw.
     */
    public void setBorderColor(int color) {
        this.shadowPaint.setColor(color);
        this.borderPaint.setColor(color);
    }

    public void setFeatherMode(boolean isChecked) {
        this.featherMode = isChecked;
        invalidate();
    }

    /**
     * Only stores the flag, without requesting a redraw. Save mode draws the same content but
     * without the scale transform.
     */
    public void setSaveMode(boolean saveMode) {
        this.saveMode = saveMode;
    }


}
