/*
 * Draws two bitmaps centred in the view. The one drawn second goes through a MULTIPLY paint whose
 * alpha sets the blend strength, and the view can render the result to a bitmap. Each setBitmap
 * call scales its image to the size recorded at the first onSizeChanged, and that size is 0 by 0
 * until then. bitmap1OnTop decides which image is drawn second.
 */
package com.prironex.photoblenderultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prironex.photoblenderultimate.utility.ImageUtils;

public class SmartBlenderView extends View {
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Paint paint;
    private boolean bitmap1OnTop;
    private int viewHeight;
    private int viewWidth;
    /**
     * True until the first size is recorded. viewWidth and viewHeight are 0 before that.
     */
    private boolean sizeUnset = true;
    private Rect rect1;
    private Rect rect2;

    public SmartBlenderView(Context context) {
        super(context);
        initPaint(context);
    }

    public SmartBlenderView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaint(context);
    }

    public SmartBlenderView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        // MULTIPLY multiplies each source channel with what is already drawn, so dark areas of the
        // top image darken the base and light areas let it show. The paint alpha set by
        // setBlendValue fades this effect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    public void setBitmap1(Bitmap bmp) {
        Log.v("gs", viewWidth + " " + viewHeight);
        this.bitmap1 = bmp;
        this.bitmap1 = ImageUtils.scaleToFit(this.bitmap1, viewWidth, viewHeight);
        // Centring uses integer halves. For example, a 1080 by 1600 view and a 1080 by 721 bitmap
        // give rect (0, 440, 1080, 1160), which is 720 tall. An odd size loses one pixel, and
        // drawBitmap scales the image into the rect.
        rect1 = new Rect(viewWidth / 2 - this.bitmap1.getWidth() / 2,
                viewHeight / 2 - this.bitmap1.getHeight() / 2,
                viewWidth / 2 + this.bitmap1.getWidth() / 2,
                viewHeight / 2 + this.bitmap1.getHeight() / 2
        );

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first reported size is kept
        if (sizeUnset) {
            viewWidth = w;
            viewHeight = h;
            sizeUnset = false;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBitmap2(Bitmap bmp) {

        Log.v("gs", viewWidth + " " + viewHeight);
        this.bitmap2 = bmp;
        this.bitmap2 = ImageUtils.scaleToFit(this.bitmap2, viewWidth, viewHeight);
        rect2 = new Rect(viewWidth / 2 - this.bitmap2.getWidth() / 2,
                viewHeight / 2 - this.bitmap2.getHeight() / 2,
                viewWidth / 2 + this.bitmap2.getWidth() / 2,
                viewHeight / 2 + this.bitmap2.getHeight() / 2
        );

    }

    public void setBlendValue(int alpha) {
        // Paint alpha runs from 0 to 255. It affects only the image drawn second, so the base
        // image stays opaque.
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the flag is false, bitmap1 is the unpainted base and bitmap2 is blended over it;
        // true swaps the roles. A null bitmap is skipped.
        if (bitmap1OnTop) {
            if (bitmap2 != null)
                canvas.drawBitmap(bitmap2, null, rect2, null);
            if (bitmap1 != null)
                canvas.drawBitmap(bitmap1, null, rect1, paint);
        } else {
            if (bitmap1 != null)
                canvas.drawBitmap(bitmap1, null, rect1, null);
            if (bitmap2 != null)
                canvas.drawBitmap(bitmap2, null, rect2, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Renders the view into a view-sized bitmap clipped to where both images overlap, trimmed to
     * what is drawn (the whole render when nothing is). Both rects must already be set.
     */
    public Bitmap getBlendPhoto() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect clipRect = null;
        // Example: in a 1000 by 800 view, rect1 (0,150,1000,650) and rect2 (200,0,800,800) give
        // clip (200,150,800,650). The clip takes the narrower rect's sides and the other rect's
        // top and bottom. Equal widths use rect1 as it is.
        if (rect1.width() > rect2.width()) {
            clipRect = new Rect(rect2.left, rect1.top, rect2.right, rect1.bottom);
        } else if (rect1.width() < rect2.width()) {
            clipRect = new Rect(rect1.left, rect2.top, rect1.right, rect2.bottom);
        } else {
            clipRect = rect1;
        }
        canvas.clipRect(clipRect);

        // draw() renders the background and onDraw into the off-screen canvas, limited by the
        // clip.
        draw(canvas);
        Bitmap trimmed = ImageUtils.prepareForSave(bitmap);
        return trimmed != null ? trimmed : bitmap;

    }


}
