/*
 * Each public method turns the source into a new bitmap by one of four routes. Per-pixel edits
 * read an int array with pixels, change it, and write it back through result. Per-channel tone
 * curves build three 256-entry tables once and apply them with lookup. Colour matrices are drawn
 * through a filtered Paint in draw, and 3x3 kernels run in convolve. The array routes keep each
 * pixel's alpha byte and change only the colour bytes.
 */
package com.prironex.photoeditorplus.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.Random;

/**
 * The filter set of both filter screens. Every method returns a new ARGB bitmap and leaves its
 * source untouched; there is no shared state, so calls may run at once on several threads.
 */
public class FilterEffects {

    /** Raises one channel (1 red, 2 green, 3 blue) by percent. */
    public Bitmap boostColor(Bitmap src, int channel, float percent) {
        // shift picks the byte of the chosen channel: channel 1 gives 16 (red), 2 gives 8 (green),
        // 3 gives 0 (blue); only 1 to 3 select a colour byte.
        int[] p = pixels(src);
        int shift = 24 - 8 * channel;
        for (int i = 0; i < p.length; i++) {
            int c = (p[i] >> shift) & 0xff;
            // With percent 50, a channel of 100 becomes 150 and one of 200 becomes 300, which
            // clamps to 255.
            c = clamp(Math.round(c * (1 + percent / 100)));
            // Clears only the chosen byte with the inverted mask and ORs the new value in, so
            // alpha and the other two channels stay as they were.
            p[i] = (p[i] & ~(0xff << shift)) | (c << shift);
        }
        return result(src, p);
    }

    /** Adds value to each colour channel. */
    public Bitmap applyBrightness(Bitmap src, int value) {
        // The table holds the result for each of the 256 channel values, so each pixel costs three
        // array reads; with value 30, 240 maps to 255, and with -30, 10 maps to 0.
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp(i + value);
        }
        return lookup(src, table, table, table);
    }

    /** Scales the channels by red/255, green/255 and blue/255. */
    public Bitmap applyColorFilter(Bitmap src, double red, double green, double blue) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int i = 0; i < 256; i++) {
            // A factor of 128 turns 200 into 200 * 128 / 255 = 100.4, truncated to 100; factors
            // above 255 brighten and are clamped.
            r[i] = clamp((int) (i * red / 255));
            g[i] = clamp((int) (i * green / 255));
            b[i] = clamp((int) (i * blue / 255));
        }
        return lookup(src, r, g, b);
    }

    /** Rounds each channel to a multiple of offset. */
    public Bitmap decreaseColorDepth(Bitmap src, int offset) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // Adding half of offset before cutting to a multiple rounds to the nearest one: with
            // offset 64, 100 becomes 132 and then 128, and 250 becomes 256 and clamps to 255.
            // offset must be positive, because v % 0 throws ArithmeticException.
            int v = i + offset / 2;
            table[i] = clamp(v - v % offset);
        }
        return lookup(src, table, table, table);
    }

    /** Spreads the channels away from the middle grey; value 0 keeps them. */
    public Bitmap applyContrast(Bitmap src, double value) {
        // The factor is ((100 + value) / 100) squared: 0 gives 1 and the identity, -50 gives 0.25
        // and squeezes 0..255 into 96..159, and -100 gives 0, so every value becomes 128.
        double contrast = Math.pow((100 + value) / 100, 2);
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((int) Math.round(((i / 255.0 - 0.5) * contrast + 0.5) * 255));
        }
        return lookup(src, table, table, table);
    }

    public Bitmap applyEmboss(Bitmap src) {
        // The kernel weights sum to zero, so a flat area comes out as the offset, a mid grey of
        // 127, and only changes of brightness lighten or darken it.
        return convolve(src, new int[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 127);
    }

    public Bitmap applyEngrave(Bitmap src) {
        // Only the centre (+2) and the upper-left neighbour (-2) count, so a flat area becomes 95
        // and each edge shows how much the pixel differs from its upper-left neighbour.
        return convolve(src, new int[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 95);
    }

    /** The sharpening filter. */
    public Bitmap applyMeanRemoval(Bitmap src) {
        // The weights sum to one, so flat areas keep their value while each pixel's difference
        // from its eight neighbours is multiplied.
        return convolve(src, new int[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 0);
    }

    /** Sets random pixels to random colours. */
    public Bitmap applyNoise(Bitmap src) {
        int[] p = pixels(src);
        // A new Random on each call makes every call's noise different; nextInt(8) == 0 picks
        // roughly one pixel in eight, and only the low 24 bits of nextInt are used, so alpha is
        // kept.
        Random random = new Random();
        for (int i = 0; i < p.length; i++) {
            if (random.nextInt(8) == 0) {
                p[i] = (p[i] & 0xff000000) | (random.nextInt() & 0xffffff);
            }
        }
        return result(src, p);
    }

    public Bitmap applyGamma(Bitmap src, double red, double green, double blue) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int i = 0; i < 256; i++) {
            // Raising to 1/gamma and adding 0.5 before truncating rounds the curve: with gamma 2,
            // 64 maps to 255 * sqrt(64/255) = 127.75, which rounds to 128. Values above 1
            // brighten, and 0 and 255 stay fixed for any positive gamma.
            r[i] = clamp((int) (255 * Math.pow(i / 255.0, 1 / red) + 0.5));
            g[i] = clamp((int) (255 * Math.pow(i / 255.0, 1 / green) + 0.5));
            b[i] = clamp((int) (255 * Math.pow(i / 255.0, 1 / blue) + 0.5));
        }
        return lookup(src, r, g, b);
    }

    public Bitmap applyGreyscale(Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives every channel the same weighted sum of red, green and blue.
        matrix.setSaturation(0);
        return draw(src, matrix);
    }

    public Bitmap applyInvert(Bitmap src) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            // XOR with 0x00ffffff flips the 24 colour bits, so each channel becomes 255 minus
            // itself: opaque red 0xFFFF0000 becomes cyan 0xFF00FFFF, and alpha is untouched.
            p[i] ^= 0x00ffffff;
        }
        return result(src, p);
    }

    /** Keeps only what lies inside corners rounded by round pixels. */
    public Bitmap roundCorners(Bitmap src, float round) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is drawn first as the mask; with SRC_IN the photo then shows only
        // where that mask has alpha, so the corners stay transparent, and a radius of 0 keeps the
        // whole photo.
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), round, round, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** Greys the photo, then adds depth times red, green and blue to the channels. */
    public Bitmap applySepiaToning(Bitmap src, int depth, double red, double green, double blue) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // The grey uses the weights 0.3, 0.59 and 0.11. With grey 100, depth 20 and factors
            // 1.0, 0.5 and 0, the pixel becomes (120, 110, 100).
            int grey = (int) (0.3 * ((c >> 16) & 0xff) + 0.59 * ((c >> 8) & 0xff) + 0.11 * (c & 0xff));
            p[i] = (c & 0xff000000) | (clamp((int) (grey + depth * red)) << 16)
                    | (clamp((int) (grey + depth * green)) << 8) | clamp((int) (grey + depth * blue));
        }
        return result(src, p);
    }

    /** Keeps only the bits of each pixel that color has. */
    public Bitmap applyShading(Bitmap src, int color) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            // ORing in 0xff000000 keeps alpha out of the mask: with color 0xFF00FF00, pixel
            // 0xFF3366CC becomes 0xFF006600.
            p[i] &= color | 0xff000000;
        }
        return result(src, p);
    }

    public Bitmap addWatermark(Bitmap src, String text, int x, int y, int color, int alpha,
            int size, boolean underline) {
        // result(src, pixels(src)) is a mutable copy, so the text is drawn on the copy and not on
        // src.
        Bitmap out = result(src, pixels(src));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // setAlpha must follow setColor, because setColor also sets the paint's alpha from color's
        // top byte.
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        new Canvas(out).drawText(text, x, y, paint);
        return out;
    }

    /** Brightens the photo by screening it with itself. */
    public Bitmap applyHighlight(Bitmap src) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // Screening a value with itself: 0 stays 0, 128 becomes 255 - 127 * 127 / 255 = 255 -
            // 63 = 192 under integer division, and 255 stays 255.
            table[i] = 255 - (255 - i) * (255 - i) / 255;
        }
        return lookup(src, table, table, table);
    }

    /** Turns the hues by degree degrees. */
    public Bitmap applyTint(Bitmap src, float degree) {
        // The matrix is the same hue rotation that BitmapUtils builds, applied through draw.
        return draw(src, BitmapUtils.rotateHue(degree));
    }

    private static int clamp(int v) {
        // Every value is shifted into a single byte, so clamping keeps an overflow from spilling
        // into the neighbouring channel or into alpha.
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static int[] pixels(Bitmap src) {
        int[] p = new int[src.getWidth() * src.getHeight()];
        // The stride equals the width, so the array is row by row and pixel (x, y) sits at y * w +
        // x; convolve depends on this.
        src.getPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return p;
    }

    private static Bitmap result(Bitmap src, int[] p) {
        // The output is always ARGB_8888 at the source's size, whatever config the source had.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }

    private static Bitmap lookup(Bitmap src, int[] r, int[] g, int[] b) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // Each table must hold 256 entries within 0..255, which every caller guarantees by
            // clamping; alpha is copied from the pixel.
            p[i] = (c & 0xff000000) | (r[(c >> 16) & 0xff] << 16) | (g[(c >> 8) & 0xff] << 8) | b[c & 0xff];
        }
        return result(src, p);
    }

    private static Bitmap draw(Bitmap src, ColorMatrix matrix) {
        // The target starts fully transparent, so transparent parts of the source stay transparent
        // after the filter.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** A 3x3 convolution: the weighted sum plus offset; the edge pixels stay. */
    private static Bitmap convolve(Bitmap src, int[] kernel, int offset) {
        // Reads come only from in and writes go to out, so pixels already changed never feed into
        // their neighbours.
        int w = src.getWidth(), h = src.getHeight();
        int[] in = pixels(src);
        // out starts as a copy, which is why the border rows and columns keep their source pixels.
        int[] out = in.clone();
        // The loops start at 1 and stop before the last row and column, so y + dy and x + dx stay
        // in range; a bitmap narrower or shorter than 3 pixels comes back unchanged.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int r = 0, g = 0, b = 0, k = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    // k advances with dx, so the kernel is read row by row from the upper-left
                    // neighbour, and index 4 is the centre.
                    for (int dx = -1; dx <= 1; dx++, k++) {
                        int c = in[(y + dy) * w + x + dx];
                        r += kernel[k] * ((c >> 16) & 0xff);
                        g += kernel[k] * ((c >> 8) & 0xff);
                        b += kernel[k] * (c & 0xff);
                    }
                }
                // On a flat grey of 100, the emboss kernel gives 4 * 100 - 4 * 100 = 0, which
                // becomes 127 after the offset; alpha comes from the centre pixel.
                out[y * w + x] = (in[y * w + x] & 0xff000000) | (clamp(r + offset) << 16)
                        | (clamp(g + offset) << 8) | clamp(b + offset);
            }
        }
        return result(src, out);
    }
}
