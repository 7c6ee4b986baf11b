/*
 * Drives the cut-paste editor's screens through Robolectric. setUp opens the home screen, taps its
 * cut-paste entry and keeps the started intent in fromHome, then writes a 200x200 photo in the
 * PHOTO colour. Each test passes that photo's path on as Intent data or in a pathlist extra, takes
 * every next screen's intent with next, and builds that screen with open. Outcomes are checked
 * through ImageUtils.selectedBitmap, ImageUtils.cropShape, the views' rendered bitmaps, and the
 * newest file in the crop folder.
 */
package com.prironex.photoblenderultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.crop.CropImage;
import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CutPasteFlowsTest {
    /**
     * An opaque colour that is compared exactly at the centre of cuts and crops, so any blending
     * or filtering there shows up.
     */
    private static final int PHOTO = 0xFF3366CC;
    private String path;
    private Intent fromHome;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Robolectric.buildActivity(MainActivity.class).setup().get().onPhotoCutPasteEditor(null);
        fromHome = next();
        path = Host.makePhoto("DCIM", "p.png", 200, 200, PHOTO);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // Intents that only carry data, such as market links, have no component, so the class
        // check is skipped for them.
        if (i.getComponent() != null) assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        Host.settle();
        return a;
    }

    private static Intent next() {
        // Reads from the application's shadow, so intents started by any activity are found; each
        // call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap newestCrop() {
        // Collections.max on File compares path names, so this finds the newest crop only while
        // crop file names sort in the order they were written; an empty folder makes max throw.
        File[] files = AppStorage.getCropFolder().listFiles();
        return BitmapFactory.decodeFile(Collections.max(Arrays.asList(files)).getPath());
    }

    private static int alphaAt(Bitmap b, int dy) {
        // dy moves the sampled point down from the centre.
        return Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2 + dy));
    }

    @Test
    public void menuOpensEachScreenAndPickedPhotosGoOn() {
        Cut_Paste_Editor_Main_Activity menu = open(Cut_Paste_Editor_Main_Activity.class, fromHome);
        assertNotNull(menu.findViewById(R.id.adView));
        List<Button> buttons = Host.find(menu.getWindow().getDecorView(), Button.class);
        List<String> opened = new ArrayList<String>();
        for (Button b : buttons) {
            b.performClick();
            Intent i = next();
            // A screen is recorded by its short class name and a link by its URI scheme.
            opened.add(i.getComponent() != null ? i.getComponent().getShortClassName() : i.getData().getScheme());
        }
        // Five screens are expected, then seven market links, in the order the buttons are found
        // in the view tree.
        assertEquals(Arrays.asList(".gallery.PickerScreen", ".imagelist.PhotoGridScreen", ".bglist.ScreenBGCategory",
                ".imagelist.PhotoGridScreen", ".gallery.PickerScreen", "market", "market", "market", "market",
                "market", "market", "market"), opened);

        Intent picked = new Intent().putExtra("pathlist", new String[] {path});
        menu.onAddPhoto(null);
        // The picker's result carries the chosen paths in pathlist; the menu passes the first one
        // on to the shape screen as the intent's data.
        shadowOf(menu).receiveResult(next(), Activity.RESULT_OK, picked);
        Intent shape = next();
        assertEquals(Shape_Type_Screen.class.getName(), shape.getComponent().getClassName());
        assertEquals(path, shape.getData().getPath());
        menu.onPastePhoto(null);
        shadowOf(menu).receiveResult(next(), Activity.RESULT_OK, picked);
        assertEquals(Photo_Paste_Activity.class.getName(), next().getComponent().getClassName());

        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market link fails and the menu shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        buttons.get(buttons.size() - 1).performClick();
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses free hand, traces a closed square over the middle of the photo, narrows the edge blur and saves. */
    private Cropper_Activity cut() {
        open(Shape_Type_Screen.class, new Intent().setData(Uri.parse(path))).freehand(null);
        Cropper_Activity a = open(Cropper_Activity.class, next());
        View v = a.cropperView;
        // Fractions of the view's size: a square from 35% to 65%, whose last point is 1% below the
        // first.
        float[] xs = {.35f, .65f, .65f, .35f, .35f}, ys = {.35f, .35f, .65f, .65f, .36f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(v, action, xs[i] * v.getWidth(), ys[i] * v.getHeight());
        }
        ((SeekBar) a.findViewById(R.id.seekbarblend)).setProgress(4);
        a.savebuttonclick(null);
        Host.settle();
        Bitmap cut = ImageUtils.selectedBitmap;
        // The traced square is 0.3 of the view's width, so the cut must not be much wider than
        // that; 40 pixels is the allowed margin.
        assertTrue(cut.getWidth() < .3f * v.getWidth() + 40);
        // The cut's centre must be the photo's colour exactly.
        assertEquals(PHOTO, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        return a;
    }

    private static void erase(View v) {
        // A 40-pixel horizontal stroke through the centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(v, MotionEvent.ACTION_UP, x + 20, y);
    }

    @Test
    public void freeHandCutIsSavedDirectlyOrAfterErasing() {
        cut();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done).performClick();
        Host.settle();
        assertEquals("Photo Cropped Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(ImageUtils.selectedBitmap.getWidth(), newestCrop().getWidth());

        cut();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit).performClick();
        Intent edit = next();
        assertTrue(edit.getBooleanExtra("from_free_hand", false));
        Edit_Activity e = open(Edit_Activity.class, edit);
        ((SeekBar) e.findViewById(R.id.seekbarBrushSize)).setProgress(30);
        erase(e.editView);
        // With brush size 30, a pixel 12 below the stroke is erased.
        assertEquals(0, alphaAt(e.editView.getBlurredPhoto(), 12));
        e.eraseClick(null);
        // After eraseClick, the stroke's centre is opaque again.
        assertEquals(255, alphaAt(e.editView.getBlurredPhoto(), 0));
        erase(e.editView);
        e.resetClick(null);
        // After a fresh stroke, resetClick also leaves the centre opaque.
        assertEquals(255, alphaAt(e.editView.getBlurredPhoto(), 0));
        erase(e.editView);
        e.onSave(null);
        Host.settle();
        // The saved crop keeps the last stroke.
        assertEquals(0, alphaAt(newestCrop(), 12));
        assertTrue(e.isFinishing());
    }

    @Test
    public void rectangleCropGoesThroughEraserToBorderAndIsSavedFramed() throws Exception {
        Shape_Type_Screen s = open(Shape_Type_Screen.class, new Intent().setData(Uri.parse(path)));
        String[] kinds = {"circle", "ovel12", "ovel21", "onetotwo", "twotoone", "onfreesquare", "onetoone"};
        int[] shapes = {3, 3, 3, 2, 2, 2, 2};
        Intent crop = null;
        for (int i = 0; i < kinds.length; i++) {
            // Each shape method is called by name on the same screen; each must start CropImage
            // and set cropShape, 3 for the round shapes and 2 for the rectangular ones.
            Shape_Type_Screen.class.getMethod(kinds[i], View.class).invoke(s, (View) null);
            crop = next();
            assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
            assertEquals(shapes[i], ImageUtils.cropShape);
        }
        // The last intent, from onetoone, is the one carried on.
        CropImage c = open(CropImage.class, crop);
        c.findViewById(R.id.save).performClick();
        Host.settle();
        Edit_Activity e = open(Edit_Activity.class, next());
        e.onSave(null);
        Border_Maker_Screen b = open(Border_Maker_Screen.class, next());

        b.sizeClick(null);
        ((SeekBar) b.findViewById(R.id.seekbarBrushSize)).setProgress(10);
        b.corner(null);
        ((SeekBar) b.findViewById(R.id.seekbarcorner)).setProgress(0);
        b.color(null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> channels = Host.find(picker.getWindow().getDecorView(), SeekBar.class);
        channels.get(0).setProgress(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        Bitmap framed = b.borderView.getBlurredPhoto();
        assertEquals(Color.CYAN, framed.getPixel(0, 0));
        assertEquals(Color.CYAN, framed.getPixel(9, framed.getHeight() / 2));
        assertEquals(PHOTO, framed.getPixel(10, framed.getHeight() / 2));
        assertEquals(PHOTO, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));

        b.feather(null);
        SeekBar blur = (SeekBar) b.findViewById(R.id.seekbarblur);
        blur.setProgress(10);
        int narrow = b.borderView.getBlurredPhoto().getWidth();
        blur.setProgress(40);
        Bitmap glow = b.borderView.getBlurredPhoto();
        // A wider blur grows the bitmap and leaves its edge partly transparent.
        assertTrue(glow.getWidth() > narrow);
        assertTrue(Color.alpha(glow.getPixel(0, glow.getHeight() / 2)) < 255);

        b.sizeClick(null);
        b.onSave(null);
        Host.settle();
        Bitmap saved = newestCrop();
        // After switching back to size, the saved crop has the width of the unfeathered frame.
        assertEquals(framed.getWidth(), saved.getWidth());
        assertEquals(Color.CYAN, saved.getPixel(0, 0));

        open(Shape_Type_Screen.class, new Intent().setData(Uri.parse(path))).circle(null);
        open(CropImage.class, next()).findViewById(R.id.save).performClick();
        Host.settle();
        open(Edit_Activity.class, next()).onSave(null);
        b = open(Border_Maker_Screen.class, next());
        // For a circle crop the corner control is hidden and the bitmap's corner stays
        // transparent, while the ring shows blue at the top.
        assertEquals(View.GONE, b.findViewById(R.id.tvcorner).getVisibility());
        Bitmap ring = b.borderView.getBlurredPhoto();
        assertEquals(0, Color.alpha(ring.getPixel(0, 0)));
        assertEquals(Color.BLUE, ring.getPixel(ring.getWidth() / 2, 5));
        assertEquals(PHOTO, ring.getPixel(ring.getWidth() / 2, ring.getHeight() / 2));
    }

    @Test
    public void shapeCropMasksMovesSwapsAndSaves() {
        Shape_Type_Screen s = open(Shape_Type_Screen.class, new Intent().setData(Uri.parse(path)));
        s.onshape3(null);
        ScreeShapeCropper c = open(ScreeShapeCropper.class, next());
        View v = c.shapeView;
        BlendObject photo = c.shapeView.items.get(0);
        float x = photo.getCenterX(), y = photo.getCenterY();
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(v, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(v, MotionEvent.ACTION_UP, x + 40, y);
        // A 40-pixel drag moves the photo's centre by 40, within one pixel.
        assertEquals(x + 40, photo.getCenterX(), 1);
        x += 40;
        // The fingers start 60 apart and end 180 apart, a threefold spread, so the scale must pass
        // 1.5.
        pinch(v, MotionEvent.ACTION_DOWN, x, y, 0);
        pinch(v, Host.SECOND_DOWN, x, y, 0);
        pinch(v, MotionEvent.ACTION_MOVE, x, y, 60);
        pinch(v, Host.SECOND_UP, x, y, 60);
        assertTrue(photo.getScaleX() > 1.5f);

        ViewGroup strip = (ViewGroup) c.findViewById(R.id.bglist);
        Set<Integer> drawn = new HashSet<Integer>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((ViewGroup) strip.getChildAt(i)).getChildAt(0).performClick();
            Bitmap shaped = c.shapeView.getShapePhoto();
            int opaque = 0;
            for (int px : pixels(shaped)) if (Color.alpha(px) == 255) opaque++;
            // Records each mask's opaque share in hundredths of a percent, so masks that cover
            // different amounts give different values.
            drawn.add(opaque * 10000 / (shaped.getWidth() * shaped.getHeight()));
        }
        // Eight different coverages are required.
        assertEquals(8, drawn.size());
        // The last mask leaves the centre transparent, while the first mask, chosen again below,
        // shows the photo there.
        assertEquals(0, alphaAt(c.shapeView.getShapePhoto(), 0));
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        Bitmap shown = c.shapeView.getShapePhoto();
        assertEquals(PHOTO, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        c.onSave(null);
        Host.settle();
        assertEquals(shown.getWidth(), newestCrop().getWidth());
        assertTrue(c.isFinishing());
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /** Two fingers either side of (x, y), spread apart by d each. */
    private static void pinch(View v, int action, float x, float y, float d) {
        // The first press carries one pointer; the second-finger actions and the move carry both,
        // one on each side of (x, y).
        if (action == MotionEvent.ACTION_DOWN) {
            v.dispatchTouchEvent(Host.touch(action, x - 30 - d, y));
        } else {
            v.dispatchTouchEvent(Host.touch(action, x - 30 - d, y, x + 30 + d, y));
        }
    }
}
