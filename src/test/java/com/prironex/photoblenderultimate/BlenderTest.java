/*
 * Drives the blend, smart blend and background filter screens through Robolectric, step by step as
 * a user would. open builds whichever screen the previous one started, and back hands that
 * screen's result to the one that started it; pick, crop, cut and invert combine the two into
 * round trips through the picker, cropper, free-hand cutter and filter screen. setUp makes a red
 * 200x100 photo in folder A and a blue 100x200 one in folder B. The assertions then read the
 * colour at the blend's centre to tell which image, filter and blend mode produced it.
 * SmartBlendMakerActivity.sharedBitmap is the static bitmap the filter screens start from, and
 * some tests check or seed it directly.
 */
package com.prironex.photoblenderultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.crop.CropImage;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoblenderultimate.utility.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class BlenderTest {
    @Before
    public void setUp() throws Exception {
        // cropPending is static, so it is reset here; otherwise a count left from an earlier test
        // would carry into this one.
        Host.setUp();
        ImageUtils.cropPending = 0;
        Host.makePhoto("A", "first.png", 200, 100, Color.RED);
        Host.makePhoto("B", "second.png", 100, 200, Color.BLUE);
    }

    /** Opens the screen that from just started; its loading tasks run once it is laid out. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity also removes the intent from the queue, so each step consumes
        // exactly the screen the previous action started, and the class check fails if a flow
        // opens a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        CountDownLatch laidOut = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocker holds back every task the new
        // screen queues during create, start and resume until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                laidOut.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            laidOut.countDown();
            Host.settle();
        }
    }

    /** Hands screen's result back to from. */
    private static void back(Activity from, Activity screen) {
        // The result is matched by the screen's own starting intent, which is how from's
        // onActivityResult receives it, as if screen had finished.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        Host.settle();
    }

    private static View item(Activity screen, int grid, int position, int image) {
        GridView view = screen.findViewById(grid);
        // The row view is built fresh from the adapter rather than found on screen, so this works
        // even for positions that were never laid out; the click then reaches whatever listener
        // getView attached.
        return view.getAdapter().getView(position, null, view).findViewById(image);
    }

    /** Taps the photo of folder A (0) or B (1) in the picker that from opened. */
    private static void pick(Activity from, int folder) {
        PickerScreen picker = open(from, PickerScreen.class);
        // The folder is tapped first and then the first image in it.
        item(picker, R.id.gridview_folders, folder, R.id.imageview_folder_item).performClick();
        item(picker, R.id.gridview_images, 0, R.id.imageview_image_item).performClick();
        back(from, picker);
    }

    private static void crop(Activity from) {
        CropImage crop = open(from, CropImage.class);
        // Saves the default crop area unchanged; the settle lets the save work finish before its
        // result is handed back.
        crop.findViewById(R.id.save).performClick();
        Host.settle();
        back(from, crop);
    }

    /** Traces a square around the middle of the free-hand cutter and saves the cut. */
    private static void cut(Activity from) {
        B_Cropper_Activity cutter = open(from, B_Cropper_Activity.class);
        View view = cutter.cropView;
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // The five points trace a 200-pixel square around the centre, and the last point lands one
        // pixel below the first to close the loop.
        int[] xs = {x - 100, x + 100, x + 100, x - 100, x - 100}, ys = {y - 100, y - 100, y + 100, y + 100, y - 99};
        for (int i = 0; i < 5; i++) {
            // The first event is the press, the last the release, and the three between are moves;
            // the event time i keeps them in order.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xs[i], ys[i], 0));
        }
        cutter.savebuttonclick(null);
        Host.settle();
        back(from, cutter);
    }

    /** Applies the third filter (invert) on the filter screen that from opened, and saves. */
    private static void invert(Activity from) {
        BG_Filter_Activity filter = open(from, BG_Filter_Activity.class);
        // Index 2 is the third thumbnail in the strip; the settle lets the filtered preview finish
        // before the save.
        thumb(filter, 2).performClick();
        Host.settle();
        filter.onSave(null);
        back(from, filter);
    }

    private static ImageView thumb(Activity filter, int i) {
        // Each child of mygallery is a group whose first child is the thumbnail image.
        return (ImageView) ((ViewGroup) ((ViewGroup) filter.findViewById(R.id.mygallery)).getChildAt(i)).getChildAt(0);
    }

    private static int centre(Bitmap bitmap) {
        // For a 200x100 bitmap this reads pixel (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void blendTwoCropsFilterOneSaveAndShare() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBlender(null);
        BlendMakerActivity blend = open(home, BlendMakerActivity.class);
        int height = blend.blenderView.getHeight();
        Button add = blend.findViewById(R.id.buttonADDphoto);
        add.performClick();
        pick(blend, 0);
        crop(blend);
        assertEquals("Add Second Image", add.getText().toString());
        add.performClick();
        pick(blend, 1);
        crop(blend);
        assertEquals(View.VISIBLE, blend.findViewById(R.id.tools).getVisibility());
        assertEquals(height, blend.blenderView.getHeight()); // the images were fitted to this size

        SeekBar alpha = blend.findViewById(R.id.seekbaralpha);
        alpha.setProgress(255);
        // At alpha 255 only the top image (blue) shows, and at 0 only the bottom one (red).
        assertEquals(Color.BLUE, centre(blend.blenderView.getBlendPhoto()));
        alpha.setProgress(0);
        assertEquals(Color.RED, centre(blend.blenderView.getBlendPhoto()));
        // After swapping, the centre at alpha 0 is blue, so blue is now the bottom image.
        blend.switchimage(null);
        assertEquals(Color.BLUE, centre(blend.blenderView.getBlendPhoto()));
        alpha.setProgress(255);
        blend.filter1(null);
        invert(blend);
        // The red image, now on top, was inverted: red 0xFFFF0000 becomes cyan 0xFF00FFFF.
        assertEquals(Color.CYAN, centre(blend.blenderView.getBlendPhoto()));
        blend.filter1(null); // a second filter starts from the first one's result
        assertEquals(Color.CYAN, centre(SmartBlendMakerActivity.sharedBitmap));
        // Discards the filter screen that the second filter1 call started, so the next open reads
        // the one filter2 starts.
        shadowOf(blend).getNextStartedActivity();
        blend.filter2(null);
        BG_Filter_Activity filter = open(blend, BG_Filter_Activity.class);
        thumb(filter, 1).performClick();
        Host.settle();
        // Leaving with back drops the chosen filter; after swapping back, the blue image shows
        // unchanged.
        filter.onBackPressed();
        back(blend, filter);
        blend.switchimage(null);
        assertEquals(Color.BLUE, centre(blend.blenderView.getBlendPhoto()));

        blend.onSave(null);
        Host.settle();
        // Exactly one file is written to the app folder by the save.
        assertEquals(1, BitmapSaver.getAppFolder().list().length);
        ScreenSharePhoto share = open(blend, ScreenSharePhoto.class);
        assertTrue(new File(share.getIntent().getStringExtra("savedpath")).exists());
        assertNotNull(((ImageView) share.findViewById(R.id.img)).getDrawable());
        share.onshare(null);
        // Sharing and set-as each start a chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        share.setAsPhoto(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        blend.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertFalse(blend.isFinishing());
        blend.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(blend.isFinishing());
    }

    @Test
    public void smartBlendCutsTheSecondPhotoInTheFirstOnesShape() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onSmartBlender(null);
        SmartBlendMakerActivity smart = open(home, SmartBlendMakerActivity.class);
        int height = smart.blendView.getHeight();
        smart.onFirstClicked(null);
        pick(smart, 0);
        B_Shape_Type_Screen shape = open(smart, B_Shape_Type_Screen.class);
        // Only the first photo chooses free hand here; for the second, cut opens the cutter
        // directly.
        shape.freehand(null);
        cut(shape);
        back(smart, shape);
        smart.onFirstClicked(null);
        pick(smart, 1);
        shape = open(smart, B_Shape_Type_Screen.class);
        cut(shape); // started by the shape screen itself
        back(smart, shape);
        assertEquals(View.VISIBLE, smart.findViewById(R.id.tools).getVisibility());
        assertEquals(height, smart.blendView.getHeight());

        SeekBar alpha = smart.findViewById(R.id.seekbaralpha);
        alpha.setProgress(128); // the top image multiplies the first one, colour and alpha
        assertEquals(128f, Color.alpha(centre(smart.blendView.getBlendPhoto())), 2f);
        alpha.setProgress(255);
        // At full alpha, blue multiplied by red gives (0, 0, 0) in every channel, so the result is
        // black.
        assertEquals(Color.BLACK, centre(smart.blendView.getBlendPhoto()));
        smart.filter2(null);
        invert(smart);
        // The blue image was inverted to yellow (255, 255, 0); multiplied by red (255, 0, 0), it
        // gives red.
        assertEquals(Color.RED, centre(smart.blendView.getBlendPhoto()));
        smart.filter2(null);
        // The second filter2 call starts from the inverted blue, which is now yellow.
        assertEquals(Color.YELLOW, centre(SmartBlendMakerActivity.sharedBitmap));
        shadowOf(smart).getNextStartedActivity();

        alpha.setProgress(0); // nothing is drawn, and the blend is still saved
        smart.onSave(null);
        Host.settle();
        ScreenSharePhoto share = open(smart, ScreenSharePhoto.class);
        assertTrue(new File(share.getIntent().getStringExtra("savedpath")).exists());
    }

    @Test
    public void backgroundFilterShowsSevenDistinctFilters() throws Exception {
        // The bitmap is seeded before the screen is built, because the filter screen reads it when
        // it starts.
        SmartBlendMakerActivity.sharedBitmap = BitmapFactory.decodeFile(Host.makePhoto("C", "third.png", 60, 40, 0xFF3080C0));
        BG_Filter_Activity filter = Robolectric.buildActivity(BG_Filter_Activity.class).setup().get();
        Host.settle();
        for (int i = 0; i < 7; i++) {
            // Each of the first seven thumbnails is compared with every earlier one, 21 pairs in
            // all; sameAs compares pixels, so any two identical filters fail.
            for (int j = 0; j < i; j++) {
                assertFalse(i + " " + j, shown(thumb(filter, i)).sameAs(shown(thumb(filter, j))));
            }
        }
    }

    @Test
    public void anOvalCropComesBackToTheSmartBlender() throws Exception {
        Host.makePhoto("", "loose.png", 30, 30, Color.GREEN); // no folder name, listed first
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onSmartBlender(null);
        SmartBlendMakerActivity smart = open(home, SmartBlendMakerActivity.class);
        smart.onFirstClicked(null);
        // With the unnamed folder listed first, position 1 is the next folder in the list.
        pick(smart, 1);
        BitmapFactory.Options camera = new BitmapFactory.Options(); // a camera photo's thumbnail
        camera.outWidth = 4000;
        camera.outHeight = 3000;
        // The expected 30 is 3000 / 100, the height ratio; it is not rounded to a power of two.
        assertEquals(30, PickerScreen.calculateInSampleSize(camera, 100, 100));
        B_Shape_Type_Screen shape = open(smart, B_Shape_Type_Screen.class);
        shape.ovel12(null);
        crop(shape);
        back(smart, shape);
        // The first image's crop came back, since the add button now asks for the second.
        assertEquals("Add Second Image", ((Button) smart.findViewById(R.id.buttonADDphoto)).getText().toString());
    }

    @Test
    public void theSavedBlendIsWhereBothImagesOverlap() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        tall.eraseColor(Color.BLUE);
        BlenderView blender = new BlenderView(context);
        // Both views get a 400x400 layout, with no activity, before their bitmaps are set.
        blender.layout(0, 0, 400, 400);
        blender.setBitmap1(wide);
        blender.setBitmap2(tall);
        Bitmap saved = blender.getBlendPhoto();
        assertEquals(200, saved.getWidth());
        // Fitted into 400x400, the wide image fills 400x200 and the tall one 200x400; their
        // overlap is 200x200.
        assertEquals(200, saved.getHeight());
        SmartBlenderView smart = new SmartBlenderView(context);
        smart.layout(0, 0, 400, 400);
        smart.setBitmap1(tall);
        // The smart view gets the images in the opposite order and must give the same size.
        smart.setBitmap2(wide);
        saved = smart.getBlendPhoto();
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }
}
