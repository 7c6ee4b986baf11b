/*
 * Checks the static helpers in ImageUtils on bitmaps and files made in each test. It covers
 * turning a raw path, a file URI or a MediaStore content URI into a file path, scaling into a box
 * with the aspect ratio kept, and trimming a render to its drawn pixels.
 */
package com.prironex.photoblenderultimate.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.prironex.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void plainFileAndMediaStoreUrisResolveToTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = Host.makePhoto("Pictures", "a.png", 30, 20, Color.RED);
        assertEquals(path, ImageUtils.getPathFromUri(context, Uri.parse(path)));
        assertEquals(path, ImageUtils.getPathFromUri(context, Uri.fromFile(new File(path))));

        Bitmap photo = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        // insertImage returns a content URI string; the resolved path is decoded to show it is
        // that 12-pixel-wide image.
        String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), photo, "t", null);
        String resolved = ImageUtils.getPathFromUri(context, Uri.parse(inserted));
        assertEquals(12, BitmapFactory.decodeFile(resolved).getWidth());
    }

    @Test
    public void fitKeepsTheAspectRatioInANewBitmap() {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // 40x20 into 100x100 scales by the smaller ratio, min(2.5, 5) = 2.5, giving 100x50.
        Bitmap enlarged = ImageUtils.scaleToFit(wide, 100, 100);
        assertEquals(100, enlarged.getWidth());
        assertEquals(50, enlarged.getHeight());
        assertNotSame(wide, enlarged);
        // Into 40x30 the factor is min(1, 1.5) = 1, so the size is unchanged, yet a new bitmap is
        // still expected; recycling it twice must neither throw nor touch the source.
        Bitmap same = ImageUtils.scaleToFit(wide, 40, 30);
        assertNotSame(wide, same);
        ImageUtils.recycleBitmap(same);
        ImageUtils.recycleBitmap(same);
        assertFalse(wide.isRecycled());
        assertNull(ImageUtils.scaleToFit(null, 10, 10));
    }

    @Test
    public void aRenderIsTrimmedToWhatIsDrawnAndAnEmptyOneGivesNull() {
        Bitmap render = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        // A render with no drawn pixel has nothing to keep, so null is expected.
        assertNull(ImageUtils.prepareForSave(render));
        // Drawn pixels span x 10..19 and y 5..30, so the crop is 10 wide and 30 - 5 + 1 = 26 high,
        // with blue at (0, 0) and green at (12 - 10, 30 - 5) = (2, 25).
        for (int x = 10; x < 20; x++) render.setPixel(x, 5, Color.BLUE);
        render.setPixel(12, 30, Color.GREEN);
        Bitmap trimmed = ImageUtils.prepareForSave(render);
        assertEquals(10, trimmed.getWidth());
        assertEquals(26, trimmed.getHeight());
        assertEquals(Color.BLUE, trimmed.getPixel(0, 0));
        assertEquals(Color.GREEN, trimmed.getPixel(2, 25));
    }
}
