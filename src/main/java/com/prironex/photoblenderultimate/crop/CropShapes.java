package com.prironex.photoblenderultimate.crop;

import com.prironex.photoblenderultimate.R;

/**
 * The shape crop's state and the gallery picker's mode: the shape chosen on
 * Shape_Type_Screen (0..7), the shape masks (drawables whose alpha is the
 * shape), and whether the picker takes several photos and how many.
 */
public class CropShapes {
    public static int selectedShape;
    public static int[] shapeResIds = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4,
            R.drawable.shape5, R.drawable.shape6, R.drawable.shape7, R.drawable.shape8};
    public static boolean multiSelect = false;
    public static int minImages = 1;
    public static int maxImages = 1;
}
