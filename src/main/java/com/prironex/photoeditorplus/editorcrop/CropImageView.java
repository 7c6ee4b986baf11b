package com.prironex.photoeditorplus.editorcrop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the photo fitted to the view with the crop box over it, and hands touches to the box: a
 * drag inside moves it, a drag on an edge or corner resizes it.
 */
public class CropImageView extends ZoomImageView {
    HighlightView highlightView;
    private int motionEdge = HighlightView.GROW_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightView != null) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionEdge = highlightView.getHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEdge != HighlightView.GROW_NONE) {
                    highlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionEdge = HighlightView.GROW_NONE;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
