package com.prironex.photoblenderultimate.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionTrackerTest {

    /** A touch event with one pointer per (x, y) pair; index 1 for the second pointer's action. */
    public static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    public static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void oneFingerDragsAndTwoFingersScaleAndRotateTheShapedPhoto() {
        ShapeCustomView view = new ShapeCustomView(Robolectric.buildActivity(Activity.class).setup().get());
        view.addImage(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        BlendObject photo = view.getObjestList().get(0);
        float x = photo.getCenterX(), y = photo.getCenterY();

        // A touch beside the photo grabs nothing and moves nothing.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x + 80, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 120, y + 40));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x + 120, y + 40));
        assertEquals(x, photo.getCenterX(), 0);

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 40, y + 20));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x + 40, y + 20));
        x += 40;
        y += 20;
        assertEquals(x, photo.getCenterX(), 0.01);
        assertEquals(y, photo.getCenterY(), 0.01);

        // Fingers 40 px apart on a line end 80 px apart across it: twice the size, a quarter turn.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        view.onTouchEvent(touch(SECOND_DOWN, x - 20, y, x + 20, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40));
        view.onTouchEvent(touch(SECOND_UP, x, y - 40, x, y + 40));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x, y - 40));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(Math.PI / 2, photo.getRotation(), 0.01);
        assertEquals(x, photo.getCenterX(), 0.01);
        assertEquals(y, photo.getCenterY(), 0.01);
    }
}
