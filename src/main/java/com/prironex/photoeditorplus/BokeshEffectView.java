/*
 * Draws a photo scaled to fit and centred, then draws a texture over the same bounds using an
 * OVERLAY paint whose alpha can be changed. setBitmap must run after layout, because it reads the
 * view size. setTextureBitmap must also have run before the first draw. getBlurredPhoto renders
 * the view into a new bitmap.
 */
package com.prironex.photoeditorplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.utility.BitmapUtils;

@SuppressLint("NewApi")
public class BokeshEffectView extends View {

    private Rect imageBounds;

    private Bitmap backgroundBitmap;
    private Bitmap bokehBitmap;
    // View size, used to scale the bitmaps.
    private int viewWidth, viewHeight;

    public void setBitmap(Bitmap bitmap) {

        backgroundBitmap = bitmap;
        backgroundBitmap = ImageUtils.scaleToFit(backgroundBitmap, viewWidth, viewHeight);
        // A centred rect built from integer halves of the view size and the scaled bitmap size.
        imageBounds = new Rect(getWidth() / 2 - backgroundBitmap.getWidth() / 2,
                getHeight() / 2 - backgroundBitmap.getHeight() / 2, getWidth()
                / 2 + backgroundBitmap.getWidth() / 2, getHeight() / 2
                + backgroundBitmap.getHeight() / 2);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTextureBitmap(Bitmap bitmap) {

        bokehBitmap = bitmap;
        // The texture is scaled to the full view size, then stretched into imageBounds when drawn,
        // so on screen it takes the photo's proportions.
        bokehBitmap = BitmapUtils.scaleBitmapWithMode(bokehBitmap, viewWidth, viewHeight, BitmapUtils.ScaleMode.CROP);
        invalidate();
    }



    public BokeshEffectView(Context context) {
        super(context);
        initPaint(context);
    }

    public BokeshEffectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint(context);
    }

    public BokeshEffectView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint(context);
    }

    @SuppressLint("NewApi")
    private void initPaint(Context context) {
        //hardware acceleration off for 3.0 + above version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // overlayPaint is a field initializer, which runs before the constructor body, so it is
        // already set here even though it is declared lower down.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        // 255/2 is 127 in integer division, so the texture starts at about half opacity.
        overlayPaint.setAlpha(255/2);
    }

    Paint overlayPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {

        // Only the background is null-checked; drawing fails if setTextureBitmap was not called before.
        if (backgroundBitmap != null) {

            canvas.drawBitmap(backgroundBitmap, null, imageBounds, null);
            canvas.drawBitmap(bokehBitmap, null, imageBounds, overlayPaint);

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



    /**
     * Paint alpha runs from 0, fully hidden, to 255, fully opaque.
     */
    public void setOverlayAlpha(int alpha) {
        overlayPaint.setAlpha(alpha);
        invalidate();
    }



}
