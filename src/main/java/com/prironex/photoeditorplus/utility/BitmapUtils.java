package com.prironex.photoeditorplus.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import com.prironex.photoblenderultimate.utility.ImageUtils;
import com.prironex.photoeditorplus.AppResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor's shared state and its own bitmap operations; the operations both packages share
 * are in ImageUtils.
 */
public class BitmapUtils {
    /** Every editor tool hands its result to ScreenPhotoEditor here on RESULT_OK. */
    public static Bitmap pendingBitmap;
    /** The editor picker's mode: nothing sets multi mode, so one photo is picked. */
    public static boolean multiSelect = false;
    public static int minimumCount = 1, maximumCount = 1;
    /** The bokeh textures. */
    public static int[] effectResIds = { AppResources.DrawableIds.b1, AppResources.DrawableIds.b2,
            AppResources.DrawableIds.b3, AppResources.DrawableIds.b4, AppResources.DrawableIds.b5,
            AppResources.DrawableIds.b6, AppResources.DrawableIds.b7, AppResources.DrawableIds.b8 };
    /** The colour blend presets. */
    public static String[] colorHexes = { "#FF0000", "#FF8000", "#FFFF00", "#00FF00", "#00FFFF",
            "#0000FF", "#8000FF", "#FF00FF" };

    public enum ScaleMode { CROP }

    /** A new bitmap that fills w x h, centre-cropped to exactly that size. */
    public static Bitmap scaleBitmapWithMode(Bitmap bitmap, int w, int h, ScaleMode mode) {
        float ratio = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int srcW = Math.round(w / ratio), srcH = Math.round(h / ratio);
        int left = (bitmap.getWidth() - srcW) / 2, top = (bitmap.getHeight() - srcH) / 2;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, new Rect(left, top, left + srcW, top + srcH),
                new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** A new bitmap turned 90 degrees: code 1 left, 2 right. */
    public static Bitmap rotate(Bitmap bitmap, int code) {
        Matrix matrix = new Matrix();
        matrix.postRotate(code == 1 ? -90 : 90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The hue bar's progress, 50 leaving the colours as they are, one step 3.6 degrees. */
    public static ColorMatrix getHueMatrix(int hue) {
        return rotateHue((hue - 50) * 3.6f);
    }

    /** All zero leaves the photo unchanged; brightness adds, contrast and saturation in percent. */
    public static ColorFilter getColorFilter(int brightness, int contrast, int saturation, int hue) {
        float scale = 1 + contrast / 100f, shift = 128 * (1 - scale) + brightness;
        ColorMatrix matrix = new ColorMatrix(new float[] { scale, 0, 0, 0, shift, 0, scale, 0, 0,
                shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0 });
        ColorMatrix saturate = new ColorMatrix();
        saturate.setSaturation(1 + saturation / 100f);
        matrix.postConcat(saturate);
        matrix.postConcat(rotateHue(hue));
        return new ColorMatrixColorFilter(matrix);
    }

    /** Turns the hues by degrees around the luminance axis. */
    static ColorMatrix rotateHue(float degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[] {
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0 });
    }

    /** A new bitmap: the same-size texture over the photo in OVERLAY mode at half strength. */
    public static Bitmap overlay(Bitmap base, Bitmap texture) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        paint.setAlpha(255 / 2);
        new Canvas(result).drawBitmap(texture, 0, 0, paint);
        return result;
    }

    /**
     * Copies the file behind a media store Uri into the app's folder on external storage, where
     * the app it is shared with can read it, and returns the copy's path; null when it can't be
     * copied.
     */
    public static String copyToAppPath(Context context, Uri uri) {
        try {
            File source = new File(ImageUtils.getPathFromUri(context, uri));
            File copy = new File(context.getExternalFilesDir(null), source.getName());
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(copy);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
