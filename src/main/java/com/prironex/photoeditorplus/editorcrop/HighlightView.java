package com.prironex.photoeditorplus.editorcrop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.prironex.photoeditorplus.AppResources;

/**
 * The crop box over a CropImageView. Its rectangle is kept in image coordinates, always inside the
 * image and, when an aspect (width / height) is given, at that ratio. It is drawn through the
 * view's image matrix, with the outside shaded and a handle on each edge and corner.
 */
class HighlightView {
    static final int GROW_NONE = 0;
    static final int GROW_LEFT = 1;
    static final int GROW_RIGHT = 2;
    static final int GROW_TOP = 4;
    static final int GROW_BOTTOM = 8;
    static final int MOVE = 16;

    // The smallest box side in image pixels, and how near an edge (in view pixels) a touch must
    // come to grab it.
    private static final float MIN_SIZE = 20f;
    private static final float HIT_SLOP = 20f;

    final RectF cropRect;
    final boolean circle;
    private final CropImageView view;
    private final RectF imageRect;
    private final float aspect;
    private final Drawable widthHandle;
    private final Drawable heightHandle;
    private final Drawable cornerHandle;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    /**
     * Opens with the largest centred box of the aspect, or the whole image when aspect is 0.
     */
    HighlightView(CropImageView view, RectF imageRect, float aspect, boolean circle) {
        this.view = view;
        this.imageRect = imageRect;
        this.aspect = aspect;
        this.circle = circle;

        float w = imageRect.width();
        float h = imageRect.height();
        if (aspect > 0) {
            if (w / h > aspect) {
                w = h * aspect;
            } else {
                h = w / aspect;
            }
        }
        cropRect = new RectF(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);

        Resources res = view.getResources();
        widthHandle = res.getDrawable(AppResources.DrawableIds.editor_camera_crop_width);
        heightHandle = res.getDrawable(AppResources.DrawableIds.editor_camera_crop_height);
        cornerHandle = res.getDrawable(AppResources.DrawableIds.editor_indicator_autocrop);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    /** The box in view coordinates. */
    private RectF screenRect() {
        RectF r = new RectF(cropRect);
        view.getImageViewMatrix().mapRect(r);
        return r;
    }

    void draw(Canvas canvas) {
        RectF r = screenRect();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, view.getWidth(), view.getHeight(), Path.Direction.CW);
        if (circle) {
            outside.addOval(r, Path.Direction.CW);
            canvas.drawPath(outside, shadePaint);
            canvas.drawOval(r, outlinePaint);
        } else {
            outside.addRect(r, Path.Direction.CW);
            canvas.drawPath(outside, shadePaint);
            canvas.drawRect(r, outlinePaint);
        }
        drawHandle(canvas, widthHandle, r.left, r.centerY());
        drawHandle(canvas, widthHandle, r.right, r.centerY());
        drawHandle(canvas, heightHandle, r.centerX(), r.top);
        drawHandle(canvas, heightHandle, r.centerX(), r.bottom);
        drawHandle(canvas, cornerHandle, r.left, r.top);
        drawHandle(canvas, cornerHandle, r.right, r.top);
        drawHandle(canvas, cornerHandle, r.left, r.bottom);
        drawHandle(canvas, cornerHandle, r.right, r.bottom);
    }

    private static void drawHandle(Canvas canvas, Drawable d, float x, float y) {
        int hw = d.getIntrinsicWidth() / 2;
        int hh = d.getIntrinsicHeight() / 2;
        d.setBounds((int) x - hw, (int) y - hh, (int) x + hw, (int) y + hh);
        d.draw(canvas);
    }

    /**
     * What a touch at (x, y) in view coordinates grabs: the nearest edges within HIT_SLOP (two at
     * a corner), else MOVE inside the box, else GROW_NONE.
     */
    int getHit(float x, float y) {
        RectF r = screenRect();
        boolean vertical = y > r.top - HIT_SLOP && y < r.bottom + HIT_SLOP;
        boolean horizontal = x > r.left - HIT_SLOP && x < r.right + HIT_SLOP;
        float left = Math.abs(x - r.left);
        float right = Math.abs(x - r.right);
        float top = Math.abs(y - r.top);
        float bottom = Math.abs(y - r.bottom);
        int edges = GROW_NONE;
        if (vertical && Math.min(left, right) < HIT_SLOP) {
            edges |= left <= right ? GROW_LEFT : GROW_RIGHT;
        }
        if (horizontal && Math.min(top, bottom) < HIT_SLOP) {
            edges |= top <= bottom ? GROW_TOP : GROW_BOTTOM;
        }
        if (edges == GROW_NONE && r.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Moves or resizes the box by a finger movement of (dx, dy) view pixels. */
    void handleMotion(int edges, float dx, float dy) {
        float scale = view.getMatrixScale(view.getImageViewMatrix());
        dx /= scale;
        dy /= scale;
        if (edges == MOVE) {
            cropRect.offset(clamp(dx, imageRect.left - cropRect.left, imageRect.right - cropRect.right),
                    clamp(dy, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom));
        } else {
            grow(edges, dx, dy);
        }
    }

    /**
     * The dragged edges follow the finger while the opposite edges (or, on an axis with no dragged
     * edge, the centre) stay put. The size is clamped to the room the image leaves on that side.
     * With an aspect, the dragged side drives the other; at a corner the larger of the two does.
     */
    private void grow(int edges, float dx, float dy) {
        boolean l = (edges & GROW_LEFT) != 0;
        boolean r = (edges & GROW_RIGHT) != 0;
        boolean t = (edges & GROW_TOP) != 0;
        boolean b = (edges & GROW_BOTTOM) != 0;
        float w = cropRect.width();
        if (r) {
            w += dx;
        } else if (l) {
            w -= dx;
        }
        float h = cropRect.height();
        if (b) {
            h += dy;
        } else if (t) {
            h -= dy;
        }
        float ax = anchor(l, r, cropRect.left, cropRect.right);
        float ay = anchor(t, b, cropRect.top, cropRect.bottom);
        float maxW = room(l, r, ax, imageRect.left, imageRect.right);
        float maxH = room(t, b, ay, imageRect.top, imageRect.bottom);
        if (aspect > 0) {
            if (!(t || b) || ((l || r) && w >= h * aspect)) {
                h = w / aspect;
            } else {
                w = h * aspect;
            }
            w = clamp(w, MIN_SIZE, Math.min(maxW, maxH * aspect));
            h = w / aspect;
        } else {
            w = clamp(w, MIN_SIZE, maxW);
            h = clamp(h, MIN_SIZE, maxH);
        }
        float left = ax - w / 2;
        if (l) {
            left = ax - w;
        } else if (r) {
            left = ax;
        }
        float top = ay - h / 2;
        if (t) {
            top = ay - h;
        } else if (b) {
            top = ay;
        }
        cropRect.set(left, top, left + w, top + h);
    }

    private static float anchor(boolean low, boolean high, float lo, float hi) {
        if (low) {
            return hi;
        } else if (high) {
            return lo;
        }
        return (lo + hi) / 2;
    }

    private static float room(boolean low, boolean high, float anchor, float min, float max) {
        if (low) {
            return anchor - min;
        } else if (high) {
            return max - anchor;
        }
        return 2 * Math.min(anchor - min, max - anchor);
    }

    /** The upper bound wins, so a box never grows past the image. */
    private static float clamp(float v, float min, float max) {
        return Math.min(max, Math.max(min, v));
    }
}
