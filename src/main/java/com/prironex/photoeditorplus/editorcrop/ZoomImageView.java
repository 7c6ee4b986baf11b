/*
 * Displays a rotatable bitmap through two combined matrices: a base matrix that fits and centers
 * it in the view, and a support matrix that holds user zoom and pan. An image set before the view
 * has a width is deferred to onLayout, which also refits the image on each layout. Zooms are
 * clamped to a maximum scale and then the image is recentered. A replaced bitmap goes to the
 * optional recycler.
 */
package com.prironex.photoeditorplus.editorcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

abstract class ZoomImageView extends ImageView {
    /**
     * Fit-to-view transform, rebuilt on each layout and for each new image.
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the base matrix; its x scale is what getScale reports.
     */
    protected Matrix supportMatrix = new Matrix();
    /**
     * Shared output of getImageViewMatrix, overwritten on every call.
     */
    private final Matrix imageViewMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected final RotatableBitmap bitmapHolder = new RotatableBitmap(null);
    protected Handler handler = new Handler();
    /**
     * Holds one deferred image set; a second call before layout replaces the first.
     */
    private Runnable pendingRunnable = null;
    private BitmapRecycler recycler;
    int viewWidth = -1;
    int viewHeight = -1;
    int left, right, top, bottom;
    float maxScale;

    public ZoomImageView(Context context) {
        super(context);
        setup();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public void setRecycler(BitmapRecycler recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;

        viewWidth = right - left;
        viewHeight = bottom - top;

        // The field is cleared before running, so if run defers again the new runnable is kept.
        // viewWidth and viewHeight are already stored by this point, and getMaxScale divides by
        // them.
        if (pendingRunnable != null) {
            Runnable r = pendingRunnable;
            pendingRunnable = null;
            r.run();
        }

        // Refits on each layout but keeps the support matrix, so user zoom survives a resize.
        if (bitmapHolder.getBitmap() != null) {
            computeFitMatrix(bitmapHolder, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first undoes any zoom above 1 and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1) {
            zoomToCenter(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmapRotated(bitmap, 0);
    }

    private void setBitmapRotated(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }

        // The old bitmap is recycled only after the holder points at the new one, and not when the
        // same bitmap is set again.
        Bitmap old = bitmapHolder.getBitmap();
        bitmapHolder.setBitmap(bitmap);
        bitmapHolder.setRotation(rotation);

        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    public void setBitmapAndFit(Bitmap bitmap, boolean resetSupport) {
        setImageState(new RotatableBitmap(bitmap), resetSupport);
    }

    public void setImageState(RotatableBitmap state, boolean resetSupport) {
        // Before the first layout the width is 0, so no fit can be computed yet.
        if (getWidth() <= 0) {
            pendingRunnable = new DeferredSetImage(this, state, resetSupport);
        } else {
            if (state.getBitmap() != null) {
                computeFitMatrix(state, baseMatrix);
                setBitmapRotated(state.getBitmap(), state.getRotation());
            } else {
                baseMatrix.reset();
                setImageBitmap(null);
            }
            if (resetSupport) {
                supportMatrix.reset();
            }
            setImageMatrix(getImageViewMatrix());
            maxScale = getMaxScale();
        }
    }

    /**
     * Pans so that, on each axis, a smaller image is centered and a larger one leaves no empty
     * edge. Example with a view height of 800: an image 600 high at top 50 gets deltaY = 50, and
     * one 1000 high at top 20 gets deltaY = -20.
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        if (bitmapHolder.getBitmap() == null) {
            return;
        }

        Matrix m = getImageViewMatrix();

        RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());

        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        float deltaX = 0;
        float deltaY = 0;

        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        translateBy(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    protected float getMatrixValue(Matrix matrix, int matrixIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[matrixIndex];
    }

    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    protected float getScale() {
        return getMatrixScale(supportMatrix);
    }

    /**
     * Each axis fit is capped at 2, so small images grow at most twofold. Example: a 1000x800 view
     * and a 500x200 display give scales 2 and 4, capped to 2, so the scale is 2 and the offset is
     * (0, 200).
     */
    private void computeFitMatrix(RotatableBitmap state, Matrix matrix) {
        float width = getWidth();
        float height = getHeight();
        float displayWidth = state.getDisplayWidth();
        float displayHeight = state.getDisplayHeight();

        matrix.reset();
        float widthScale = Math.min(width / displayWidth, 2.0f);
        float heightScale = Math.min(height / displayHeight, 2.0f);
        float scale = Math.min(widthScale, heightScale);
        matrix.postConcat(state.getRotationMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - displayWidth * scale) / 2.0f, (height - displayHeight * scale) / 2.0f);
    }

    protected Matrix getImageViewMatrix() {
        imageViewMatrix.set(baseMatrix);
        imageViewMatrix.postConcat(supportMatrix);
        return imageViewMatrix;
    }

    /**
     * Example: a 4000x3000 display in a 1000x1000 view gives max(4, 3) * 4 = 16.
     */
    protected float getMaxScale() {
        if (bitmapHolder.getBitmap() == null) {
            return 1f;
        }
        float fw = (float) bitmapHolder.getDisplayWidth() / (float) viewWidth;
        float fh = (float) bitmapHolder.getDisplayHeight() / (float) viewHeight;
        return Math.max(fw, fh) * 4;
    }

    /**
     * The target scale becomes a ratio against the current support scale, applied around the focal
     * point; going from 2 to 3 gives a step of 1.5.
     */
    protected void zoomTo(float scale, final float centerX, final float centerY) {

        if (scale > maxScale) {
            scale = maxScale;
        }

        float deltaScale = scale / getScale();

        supportMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        centerImage(true, true);
    }

    protected void animateZoom(float scale, float centerX, float centerY, float duration) {
        // Change per millisecond; ZoomAnimation multiplies it by the elapsed time to get each
        // frame's target.
        float incrementPerMs = (scale - getScale()) / duration;
        float oldScale = getScale();
        long startTime = System.currentTimeMillis();
        handler.post(new ZoomAnimation(this, duration, startTime, oldScale, incrementPerMs, centerX, centerY));
    }

    protected void zoomToCenter(float scale) {
        zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * Only updates the matrix; the change shows after setImageMatrix is called, as
     * translateAndRefresh does.
     */
    protected void translateBy(float deltaX, float deltaY) {
        supportMatrix.postTranslate(deltaX, deltaY);
    }

    protected void translateAndRefresh(float deltaX, float deltaY) {
        translateBy(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    public interface BitmapRecycler {
        void recycle(Bitmap bm);
    }
}
