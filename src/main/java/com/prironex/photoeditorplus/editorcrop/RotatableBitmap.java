/*
 * Pairs a bitmap with a rotation in degrees and derives its on-screen size and a matrix that
 * rotates it about its center into that box.
 */
package com.prironex.photoeditorplus.editorcrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getRotationMatrix() {
        Matrix m = new Matrix();
        if (rotation != 0) {
            // Example: a 400x300 bitmap at 90 degrees is centered on the origin, rotated, then
            // moved by (150, 200), which is the center of its 300 wide by 400 high box.
            m.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            m.postRotate(rotation);
            m.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return m;
    }

    public boolean isSideways() {
        // Odd quarter turns, such as 90 or 270, swap width and height.
        return (((rotation / 90) % 2) != 0);
    }

    public int getDisplayHeight() {
        return (isSideways() ? bitmap.getWidth() : bitmap.getHeight());
    }

    public int getDisplayWidth() {
        return (isSideways() ? bitmap.getHeight() : bitmap.getWidth());
    }
}
