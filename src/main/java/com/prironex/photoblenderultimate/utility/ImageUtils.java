package com.prironex.photoblenderultimate.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoeditorplus.utility.FilterEffects;

/**
 * State handed from one screen to the next, and the bitmap operations both packages share.
 */
public class ImageUtils {
    /** The cut or crop handed from one screen to the next. */
    public static Bitmap selectedBitmap;
    /** The crop kind: 1 free-hand, 2 rectangle, 3 oval. */
    public static int cropShape = 1;
    /** The last crop variant chosen, replayed while cropPending is 1. */
    public static int cropMode;
    public static int cropPending;
    public static boolean cropReady;
    public static boolean isCutPasteMode;
    public static boolean mainScreenOpen;

    /**
     * An absolute file path for a plain path Uri, a file:// Uri or a media store content:// Uri
     * (its _data column); null when the content Uri is unknown.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri.getScheme() == null) {
            return uri.toString();
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A new bitmap keeping the aspect ratio, fitted inside w x h with one side touching the box
     * (smaller bitmaps are enlarged); null in gives null out.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** A sampled decode of the file fitted to w x h; null when it can't be decoded. */
    public static Bitmap loadScaledBitmap(String path, int w, int h) {
        Bitmap decoded = PickerScreen.decodeSampledBitmap(path, w, h);
        Bitmap result = scaleToFit(decoded, w, h);
        recycleBitmap(decoded);
        return result;
    }

    /** Decodes a saved file for display; null when it is unreadable. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A copy cropped to the bounding box of the non-transparent pixels; null when nothing is
     * drawn.
     */
    public static Bitmap prepareForSave(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    bottom = y;
                }
            }
        }
        if (right < 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(right - left + 1, bottom - top + 1,
                Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, top * w + left, w, 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    /** Ignores null and already recycled bitmaps. */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** A new bitmap blurred by three box passes each way, radius 1 and up. */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r);
            boxBlur(buffer, pixels, h, w, r);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Blurs each row of in (w x h) into out, transposed (h x w). */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int p = in[row + Math.min(w - 1, x + r + 1)];
                int q = in[row + Math.max(0, x - r)];
                sa += (p >>> 24) - (q >>> 24);
                sr += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                sg += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                sb += (p & 0xff) - (q & 0xff);
            }
        }
    }

    /** BG_Filter_Activity's seven thumbnails, 0..6; a new bitmap, the source untouched. */
    public static Bitmap applyFilterToBitmap(Bitmap src, int index) {
        FilterEffects effects = new FilterEffects();
        switch (index) {
            case 0: return effects.applySepiaToning(src, 10, 1.5, 0.6, 0.12);
            case 1: return effects.applyGreyscale(src);
            case 2: return effects.applyInvert(src);
            case 3: return effects.boostColor(src, 1, 40.0F);
            case 4: return effects.applyContrast(src, 70.0);
            case 5: return effects.applyEmboss(src);
            default: return effects.applyTint(src, 120.0F);
        }
    }
}
