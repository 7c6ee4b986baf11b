/*
 * One Robolectric scenario drives the paste editor from start to finish on a single activity: drag
 * and pinch, delete, blend, blur, brush, background filter, gallery and sticker objects,
 * background swap, save, and the confirm-on-back dialog. Steps depend on the ones before them.
 * Rendered pixels and object counts carry over. Each result() call answers the launch left queued
 * by the step before it, so the order of the sections matters.
 */
package com.prironex.photoblenderultimate;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.stickers.StickerScreen;
import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.CustomView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Photo_Paste_ActivityTest {
    /**
     * Both fields are assigned inside the test, so touch, shot and stroke may only run after the
     * canvas is set.
     */
    private Photo_Paste_Activity paste;
    private CustomView canvas;

    @Before
    public void setUp() {
        Host.setUp();
    }

    /** Sends one event with a pointer at each (x, y) pair. */
    private void touch(int action, float... xy) {
        canvas.dispatchTouchEvent(Host.touch(action, xy));
    }

    /**
     * Renders the canvas view into a new bitmap of the view's size, so later checks can read
     * pixels or compare frames with sameAs.
     */
    private Bitmap shot() {
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        return shot;
    }

    /**
     * A 60-pixel horizontal drag from x-30 to x+30 whose path crosses (x, y), so that point lies
     * on the drawn line.
     */
    private void stroke(float x, float y) {
        touch(ACTION_DOWN, x - 30, y);
        touch(ACTION_MOVE, x, y);
        touch(ACTION_MOVE, x + 30, y);
        touch(ACTION_UP, x + 30, y);
    }

    /**
     * getNextStartedActivityForResult removes the launch it returns, so each call answers exactly
     * one pending request, always the oldest one still queued.
     */
    private void result(Intent data) {
        shadowOf(paste).receiveResult(shadowOf(paste).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        Host.settle();
    }

    @Test
    public void composesCutOutsStickersAndDrawingThenSaves() throws Exception {
        Host.makePhoto("CroppedPhoto", "cut.png", 40, 40, Color.RED);
        String photo = Host.makePhoto("DCIM", "photo.png", 60, 60, Color.MAGENTA);
        // The background has two colours split at x = 100; a uniform bitmap would look the same
        // after blurring, and the blur check would then prove nothing.
        Bitmap two = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        two.eraseColor(0xff3050c0);
        Canvas half = new Canvas(two);
        half.clipRect(100, 0, 200, 300);
        half.drawColor(0xff40b040);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Photo_Paste_Activity.class)
                .setData(Uri.parse(Host.writePhoto("DCIM", "bg.png", two)));
        paste = Robolectric.buildActivity(Photo_Paste_Activity.class, open).setup().get();
        Host.settle();
        canvas = paste.canvasView;
        View actions = paste.findViewById(R.id.layout_cut_action);

        // the newest cut-out is on the canvas; a tap on the strip adds it again
        ViewGroup strip = (ViewGroup) paste.findViewById(R.id.mygallery);
        assertEquals(1, strip.getChildCount());
        assertEquals(1, canvas.getObjectListSize());
        BitmapFactory.Options big = new BitmapFactory.Options(); // a big cut-out's thumbnail
        big.outWidth = 4000;
        big.outHeight = 3000;
        assertEquals(25, paste.calculateInSampleSize(big, 120, 120));
        strip.getChildAt(0).performClick();
        // The tap on the strip appended a second object at index 1, and that copy is the one
        // dragged.
        BlendObject top = canvas.getObjectList().get(1);
        float x = top.getCenterX(), y = top.getCenterY();
        touch(ACTION_DOWN, x, y);
        touch(ACTION_MOVE, x + 30, y + 20);
        touch(ACTION_UP, x + 30, y + 20);
        // Dragging by (30, 20) moves the centre by the same amount, so x must grow by 30.
        assertEquals(x + 30, top.getCenterX(), 0.5);
        x += 30;
        y += 20;
        // Pinch trace: the pointers start 30 px apart horizontally and end 60 px apart vertically,
        // so the object's scale doubles to 2 and it turns by π/2.
        touch(ACTION_DOWN, x - 15, y);
        touch(Host.SECOND_DOWN, x - 15, y, x + 15, y);
        touch(ACTION_MOVE, x, y - 30, x, y + 30);
        touch(ACTION_UP, x, y + 30);
        assertEquals(2, top.getScaleX(), 0.01);
        assertEquals(Math.PI / 2, top.getRotation(), 0.01);

        // a tap shows delete and blend; delete removes the object
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
        assertEquals(View.VISIBLE, actions.getVisibility());
        paste.onClick(paste.findViewById(R.id.dialog_cut_delete));
        assertEquals(1, canvas.getObjectListSize());
        BlendObject first = canvas.getObjectList().get(0);
        int cx = (int) first.getCenterX(), cy = (int) first.getCenterY();
        // Before blending, the centre of the remaining cut-out still shows its pure red fill.
        assertEquals(Color.RED, shot().getPixel(cx, cy));
        touch(ACTION_DOWN, cx, cy);
        touch(ACTION_UP, cx, cy);
        paste.onClick(paste.findViewById(R.id.dialog_blender));
        ((SeekBar) paste.findViewById(R.id.seekbarblender)).setProgress(100);
        int faded = shot().getPixel(cx, cy);
        // At full blend progress, the red channel must fall strictly between 80 and 180, so the
        // object is neither solid red nor gone.
        assertTrue(Integer.toHexString(faded), Color.red(faded) > 80 && Color.red(faded) < 180);

        // the blur slider blurs the background
        Bitmap sharp = shot();
        paste.blurClick(null);
        SeekBar blur = (SeekBar) paste.findViewById(R.id.seekbarblur);
        blur.setProgress(8);
        // setProgress fires only onProgressChanged, so the stop-tracking callback that applies the
        // blur is called here directly.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        Host.settle();
        Bitmap blurred = shot();
        assertFalse(sharp.sameAs(blurred));

        // draw with a brush size and colour; undo and reset take the strokes away
        paste.borderClick(null);
        ((SeekBar) paste.findViewById(R.id.seekbardraw)).setProgress(30);
        paste.drawcolor(null);
        // The colour dialog is confirmed with its positive button, and the stroke checks then
        // expect white.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        int sx = canvas.getWidth() / 2, sy = canvas.getHeight() / 4;
        stroke(sx, sy);
        Bitmap drawn = shot();
        assertEquals(Color.WHITE, drawn.getPixel(sx, sy));
        // A pixel 13 px below the line still being white shows that a brush size of 30 reaches at
        // least that far.
        assertEquals(Color.WHITE, drawn.getPixel(sx, sy + 13));
        paste.Undo(null);
        // Undo and Reset must restore the blurred frame pixel for pixel, so strokes may never
        // change the background itself.
        assertTrue(blurred.sameAs(shot()));
        stroke(sx, sy);
        paste.Reset(null);
        assertTrue(blurred.sameAs(shot()));
        paste.borderClick(null);

        // the background filter replaces the background
        paste.onbgfilter(null);
        // The intent is peeked, not taken, so it stays queued for result() after the filter screen
        // saves.
        BG_Filter_Activity filter = Robolectric.buildActivity(BG_Filter_Activity.class,
                shadowOf(paste).peekNextStartedActivityForResult().intent).setup().get();
        Host.settle();
        ((ViewGroup) ((ViewGroup) filter.findViewById(R.id.mygallery)).getChildAt(4)).getChildAt(0).performClick();
        Host.settle();
        filter.onSave(null);
        result(null);
        Bitmap filtered = shot();
        // The filtered frame must differ from both the sharp frame and the blurred one.
        assertFalse(filtered.sameAs(sharp) || filtered.sameAs(blurred));
        Bitmap filteredBackground = SmartBlendMakerActivity.sharedBitmap;
        paste.onbgfilter(null); // a second filter starts from the first one's result
        // The second filter must reuse the same bitmap object as its input.
        assertSame(filteredBackground, SmartBlendMakerActivity.sharedBitmap);
        // Discards the second filter launch so that the next result() answers the gallery picker.
        shadowOf(paste).getNextStartedActivityForResult();

        // a gallery photo and two stickers of the third folder become objects
        paste.pickgalleryimage(null);
        result(new Intent().putExtra("pathlist", new String[] {photo}));
        assertEquals(2, canvas.getObjectListSize());
        paste.stickerClick(null);
        StickerScreen stickers = Robolectric.buildActivity(StickerScreen.class,
                shadowOf(paste).peekNextStartedActivityForResult().intent).setup().get();
        GridView folders = (GridView) stickers.findViewById(R.id.gridview_folders);
        // Opens the third sticker folder, and the next two clicks pick its first two images in
        // order.
        folders.getAdapter().getView(2, null, folders).findViewById(R.id.imageview_folder_item).performClick();
        GridView images = (GridView) stickers.findViewById(R.id.gridview_images);
        images.getAdapter().getView(0, null, images).findViewById(R.id.imageview_image_item).performClick();
        images.getAdapter().getView(1, null, images).findViewById(R.id.imageview_image_item).performClick();
        stickers.clickDone(null);
        Intent chosen = shadowOf(stickers).getResultIntent();
        assertArrayEquals(new int[] {R.drawable.sticker_2_0, R.drawable.sticker_2_1},
                chosen.getIntArrayExtra("stickerpathlist"));
        result(chosen);
        // Two objects plus the two stickers gives four.
        assertEquals(4, canvas.getObjectListSize());

        // the Background button's photo replaces the background
        paste.bgclick(null);
        result(new Intent().putExtra("pathlist", new String[] {photo}));
        // A new background adds no object, and its top-left pixel now comes from the magenta
        // photo.
        assertEquals(4, canvas.getObjectListSize());
        assertEquals(Color.MAGENTA, paste.backgroundBitmap.getPixel(0, 0));

        // Save writes a PNG and a media-store entry and opens the share screen
        paste.onSave(null);
        Host.settle();
        Intent share = shadowOf(paste).getNextStartedActivity();
        assertEquals(ScreenSharePhoto.class.getName(), share.getComponent().getClassName());
        assertEquals("content", share.getData().getScheme());
        assertNotNull(BitmapFactory.decodeFile(share.getStringExtra("savedpath")));
        // Exactly one file is expected in the app folder after this one save.
        assertEquals(1, BitmapSaver.getAppFolder().list().length);

        // Back asks before leaving
        paste.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Confirming the dialog finishes the activity.
        assertTrue(paste.isFinishing());
    }
}
