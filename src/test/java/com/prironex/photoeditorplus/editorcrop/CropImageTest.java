/*
 * Robolectric tests of the crop screen. The screen is opened either through the editor's cropClick
 * or directly with an intent carrying "image-path" and optional "aspectX"/"aspectY". The tests
 * drive its CropImageView with drags given in image pixels and check the highlight's cropRect and
 * the result code. In the editor test they also check the bitmap left in
 * ScreenPhotoEditor.editedBitmap. setUp registers the media store and writes the test photo before
 * each test, and open() settles background work before anything is touched.
 */
package com.prironex.photoeditorplus.editorcrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.prironex.host.Host;
import com.prironex.photoeditorplus.AppResources;
import com.prironex.photoeditorplus.ScreenPhotoEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    /**
     * Each pixel's colour is a function of its (x, y), so a pixel of a cropped result shows which
     * photo pixel it came from.
     */
    private Bitmap photo;
    private String path;

    @Before
    public void setUp() throws IOException {
        Host.setUp();
        // Every pixel differs, so a crop shows where it was cut from.
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            // No channel passes 255: y * 2 reaches at most 198, and 255 - x stays within 56..255.
            for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.rgb(x, y * 2, 255 - x));
        }
        path = Host.writePhoto("Pictures", "crop.png", photo);
    }

    private static Intent cropIntent(Class<?> screen, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("image-path", path);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets any background work the screen started finish and post its results, so drags and
        // assertions see the loaded state.
        Host.settle();
        return a;
    }

    /** A finger drags from image point (x0, y0) to (x1, y1), as the view shows them. */
    private static void drag(Activity a, float x0, float y0, float x1, float y1) {
        CropImageView v = a.findViewById(AppResources.IdIds.image);
        float[] p = {x0, y0, x1, y1};
        // Maps the image-pixel points through the view's image matrix into view coordinates, which
        // is the space touch events use.
        v.getImageMatrix().mapPoints(p);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        // A move at the midpoint comes before the move to the end; the event times 0, 10, 20 and
        // 30 ms keep the gesture in order.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (p[0] + p[2]) / 2, (p[1] + p[3]) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    private static void assertBox(Activity a, float left, float top, float right, float bottom) {
        RectF box = ((CropImageView) a.findViewById(AppResources.IdIds.image)).highlightView.cropRect;
        // The four edge errors are summed and must total no more than 0.01; the message shows the
        // actual rectangle.
        assertEquals(box.toString(), 0, Math.abs(box.left - left) + Math.abs(box.top - top)
                + Math.abs(box.right - right) + Math.abs(box.bottom - bottom), 0.01);
    }

    /** J5: crop from the editor; Discard leaves its photo as it was. */
    @Test
    public void cropsThePhotoInTheEditor() {
        ScreenPhotoEditor editor = open(ScreenPhotoEditor.class, new Intent().setData(Uri.fromFile(new File(path))));

        editor.cropClick(null);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropImage crop = open(CropImage.class, request);
        // The free box opens on the whole photo: pull its bottom-right corner in, then move it.
        drag(crop, 200, 100, 120, 60);
        // The first drag leaves the box at (0,0,120,60). Grabbing inside it at (60,30) and moving
        // by (40,20) gives (40,20,160,80), so the result is 120x60 starting at photo pixel
        // (40,20).
        drag(crop, 60, 30, 100, 50);
        crop.findViewById(AppResources.IdIds.save).performClick();
        ShadowActivity result = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(editor).receiveResult(request, result.getResultCode(), result.getResultIntent());
        Bitmap shown = ScreenPhotoEditor.editedBitmap;
        assertEquals(120, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertEquals(photo.getPixel(40, 20), shown.getPixel(0, 0));
        // Right and bottom are exclusive: the last result pixel (119,59) is photo pixel (159,79).
        assertEquals(photo.getPixel(159, 79), shown.getPixel(119, 59));

        editor.cropClick(null);
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        crop = open(CropImage.class, request);
        drag(crop, 0, 0, 50, 50);
        crop.findViewById(AppResources.IdIds.discard).performClick();
        result = shadowOf(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        shadowOf(editor).receiveResult(request, result.getResultCode(), result.getResultIntent());
        // After a discard the editor keeps the very same bitmap object.
        assertSame(shown, ScreenPhotoEditor.editedBitmap);
    }

    @Test
    public void aFixedAspectHoldsAndTheBoxStaysInTheImage() {
        CropImage a = open(CropImage.class, cropIntent(CropImage.class, path).putExtra("aspectX", 2).putExtra("aspectY", 1));
        assertBox(a, 0, 0, 200, 100);
        drag(a, 200, 50, 140, 50);      // the right edge: the height follows about the centre
        // A width of 140 at 2:1 needs a height of 70, centred on the old middle y=50, so 15..85.
        assertBox(a, 0, 15, 140, 85);
        drag(a, 140, 85, 160, 60);      // a corner: the wider pull wins
        // A width of 160 gives a height of 80; the top stays at 15, so the bottom is 95.
        assertBox(a, 0, 15, 160, 95);
        drag(a, 80, 55, 400, 300);      // moved far out, it stops at the edges
        // The 160x80 box moved by (320,245) is held at right 200 and bottom 100, so left 40 and
        // top 20.
        assertBox(a, 40, 20, 200, 100);
        drag(a, 40, 20, -100, -100);    // grown far out, it stops at the image, still 2:1
        assertBox(a, 0, 0, 200, 100);

        a = open(CropImage.class, cropIntent(CropImage.class, path));
        drag(a, 0, 0, 50, 40);
        drag(a, 50, 70, -80, 200);      // a free edge stops at the image too
        // The first drag pulls the corner to (50,40), giving (50,40,200,100). Grabbing (50,70) on
        // its left edge and pulling to -80 stops the left edge at 0 and leaves top and bottom as
        // they were.
        assertBox(a, 0, 40, 200, 100);
    }

    @Test
    public void aMissingOrUnreadableImageCancels() throws IOException {
        File text = new File(path + ".txt");
        try (FileWriter w = new FileWriter(text)) {
            w.write("not a photo");
        }
        // One intent has no image path and the other points at a text file that is not an image;
        // both must finish the screen with RESULT_CANCELED.
        for (Intent intent : new Intent[] {new Intent(RuntimeEnvironment.getApplication(), CropImage.class),
                cropIntent(CropImage.class, text.getPath())}) {
            CropImage a = open(CropImage.class, intent);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
    }
}
