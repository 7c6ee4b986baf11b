package com.prironex.photoeditorplus.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.prironex.photoblenderultimate.utility.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class FilterEffectsTest {
    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void everyFilterChangesPixelsAndLeavesItsSourceUntouched() {
        int[] before = new int[240 * 240];
        for (int i = 0; i < before.length; i++) before[i] = Color.rgb(i * 7 & 255, i / 240 * 13 & 255, i * i & 255);
        Bitmap src = Bitmap.createBitmap(before, 240, 240, Bitmap.Config.ARGB_8888);
        FilterEffects f = new FilterEffects();
        List<UnaryOperator<Bitmap>> filters = new ArrayList<>(Arrays.asList(
                b -> f.boostColor(b, 2, 30f), b -> f.applyBrightness(b, 80),
                b -> f.applyColorFilter(b, 255, 0, 0), b -> f.decreaseColorDepth(b, 64),
                b -> f.applyContrast(b, 70), f::applyEmboss, f::applyEngrave, f::applyNoise,
                b -> f.applyGamma(b, 1.8, 1.8, 1.8), f::applyGreyscale, f::applyInvert,
                f::applyMeanRemoval, b -> f.roundCorners(b, 45f),
                b -> f.applySepiaToning(b, 10, 1.5, 0.6, 0.12), b -> f.applyShading(b, Color.GREEN),
                b -> f.addWatermark(b, "mark", 200, 200, Color.GREEN, 80, 24, false),
                f::applyHighlight, b -> f.applyTint(b, 45f), b -> ImageUtils.blurBitmap(b, 9)));
        for (int i = 0; i < 7; i++) {
            final int index = i;
            filters.add(b -> ImageUtils.applyFilterToBitmap(b, index));
        }
        for (int i = 0; i < filters.size(); i++) {
            int[] after = pixels(filters.get(i).apply(src));
            assertFalse("filter " + i + " changed nothing", Arrays.equals(before, after));
            assertArrayEquals("filter " + i + " changed its source", before, pixels(src));
        }
    }
}
