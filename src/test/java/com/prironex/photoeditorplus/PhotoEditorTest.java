/*
 * Tests the editor's tools and its picker, save, share and back flows, each starting from a photo
 * written through Host. openTool calls a ScreenPhotoEditor handler by name through reflection,
 * takes the intent it started for a result, and builds whichever activity that intent names.
 * returnTo delivers the tool's own result code and intent back to the editor and reads the static
 * ScreenPhotoEditor.editedBitmap. The editor and toolIntent fields carry this state from
 * openEditor to openTool to returnTo, so they must be called in that order. Colours are compared
 * per channel with a tolerance of 3, so small rounding differences from colour math pass.
 */
package com.prironex.photoeditorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.MainActivity;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.utility.BitmapSaver;
import com.prironex.photoeditorplus.gallery.PickerScreen;
import com.prironex.photoeditorplus.utility.BitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J4, J6-J10, J16, J17 and Back in every tool, each from the editor on a photo made here. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    private ScreenPhotoEditor editor;
    private Intent toolIntent;

    @Before
    public void setUp() {
        Host.setUp();
    }

    private void openEditor(Bitmap photo) throws Exception {
        String path = Host.writePhoto("Camera", "photo.png", photo);
        editor = Robolectric.buildActivity(ScreenPhotoEditor.class,
                new Intent().setData(Uri.parse(path))).setup().get();
        Host.settle();
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Calls the editor's handler and starts the tool screen it asks for. */
    private Activity openTool(String click) throws Exception {
        // The handler must be public and take one View; a wrong name makes getMethod throw and
        // fails the test, and a null view is passed as the handlers allow.
        ScreenPhotoEditor.class.getMethod(click, View.class).invoke(editor, (View) null);
        toolIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity tool = Robolectric.buildActivity(
                Class.forName(toolIntent.getComponent().getClassName()).asSubclass(Activity.class),
                toolIntent).setup().get();
        Host.settle();
        return tool;
    }

    /** Hands the tool's result back to the editor and returns the editor's photo. */
    private Bitmap returnTo(Activity tool) {
        Host.settle();
        assertTrue(tool.isFinishing());
        // The tool's real result code and intent are passed on, so a Back that leaves the result
        // unset reaches the editor too.
        shadowOf(editor).receiveResult(toolIntent, shadowOf(tool).getResultCode(),
                shadowOf(tool).getResultIntent());
        return ScreenPhotoEditor.editedBitmap;
    }

    private static int mid(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static void assertColor(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha; >>> with & 0xff keeps each
        // byte unsigned, so 0xFF800080 and 0xFF7F0081 count as equal.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 3);
        }
    }

    /** Moves the colour dialog's red, green and blue bars to the colour and presses OK. */
    private static void pickColor(int color) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first three SeekBars found in the dialog are taken as red, green and blue in that
        // order.
        List<SeekBar> bars = Host.find(dialog.getWindow().getDecorView(), SeekBar.class);
        bars.get(0).setProgress(Color.red(color));
        bars.get(1).setProgress(Color.green(color));
        bars.get(2).setProgress(Color.blue(color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    @Test
    public void pickerListsFoldersAndOpensTheTappedPhoto() throws Exception {
        // One file name has spaces, # and %, which are special in URIs, and one photo sits in no
        // folder, to check the picker copes with both.
        Host.makePhoto("Trips", "sea #1 100%.png", 90, 60, Color.BLUE);
        Host.makePhoto("Pets", "cat.png", 60, 90, Color.GREEN);
        Host.makePhoto("", "loose.png", 30, 30, Color.RED); // no folder name
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onPhotoEditor(null);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        PickerScreen picker = Robolectric.buildActivity(PickerScreen.class, pick).setup().get();
        GridView folders = picker.findViewById(R.id.gridview_folders);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            names.add(((TextView) folders.getAdapter().getView(i, null, folders)
                    .findViewById(R.id.textview_folder_name)).getText().toString());
        }
        // Pets must be listed and must come before Trips.
        assertTrue(names.indexOf("Pets") >= 0 && names.indexOf("Pets") < names.indexOf("Trips"));
        BitmapFactory.Options camera = new BitmapFactory.Options();
        // 30 is 3000 / 100, the ratio of the shorter side; the longer side would give 40.
        camera.outWidth = 4000;
        camera.outHeight = 3000;
        assertEquals(30, PickerScreen.calculateInSampleSize(camera, 100, 100));
        // Tapping the folder's image opens its photos, and Trips holds one.
        folders.getAdapter().getView(names.indexOf("Trips"), null, folders)
                .findViewById(R.id.imageview_folder_item).performClick();
        GridView images = picker.findViewById(R.id.gridview_images);
        assertEquals(1, images.getAdapter().getCount());
        images.getAdapter().getView(0, null, images).findViewById(R.id.imageview_image_item).performClick();
        assertTrue(picker.isFinishing());

        // The picker's result goes back to main, which then starts the editor with a plain
        // startActivity.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent edit = shadowOf(main).getNextStartedActivity();
        editor = Robolectric.buildActivity(ScreenPhotoEditor.class, edit).setup().get();
        Host.settle();
        Bitmap shown = editor.editorView.getSketchPhoto();
        assertColor(Color.BLUE, mid(shown));
        // The 90x60 photo must keep its 1.5 ratio, within 0.05, whatever size the editor shows it
        // at.
        assertEquals(1.5f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
    }

    @Test
    public void rotateLeftAndRightSwapsWidthAndHeight() throws Exception {
        Bitmap photo = solid(Color.RED);
        // The left half (x below 45) stays red and the right half turns blue, so the colour at the
        // top after turning shows which way the photo turned.
        for (int x = 45; x < 90; x++) for (int y = 0; y < 60; y++) photo.setPixel(x, y, Color.BLUE);
        openEditor(photo);
        ScreenOrientation tool = (ScreenOrientation) openTool("orientationClick");
        tool.onHorizontal(null);
        Bitmap right = tool.orientationView.getBitmap();
        assertTrue(right.getHeight() > right.getWidth());
        assertColor(Color.RED, right.getPixel(right.getWidth() / 2, 2));
        // After onHorizontal the tall bitmap has red at its top centre; two onVirtical calls must
        // end with blue there and a 2:3 ratio.
        tool.onVirtical(null);
        tool.onVirtical(null);
        tool.onSave(null);
        Bitmap left = returnTo(tool);
        assertEquals(2 / 3f, left.getWidth() / (float) left.getHeight(), 0.05f);
        assertColor(Color.BLUE, left.getPixel(left.getWidth() / 2, 2));
    }

    @Test
    public void hueBarTurnsTheColoursAndUntouchedLeavesThem() throws Exception {
        openEditor(solid(0xFFC04040));
        ScreenHue tool = (ScreenHue) openTool("colortuneClick");
        assertEquals(View.GONE, tool.findViewById(R.id.layout_brightness).getVisibility());
        // Before any bar moves, the hue screen must leave the colour as it is.
        assertColor(0xFFC04040, mid(tool.recolorView.getBitmap()));
        ((SeekBar) tool.findViewById(R.id.seekbarhue)).setProgress(83);
        int turned = mid(tool.recolorView.getBitmap());
        assertTrue(Color.green(turned) > Color.red(turned));
        tool.onSave(null);
        assertColor(turned, mid(returnTo(tool)));
    }

    @Test
    public void brightnessContrastSaturationBarsChangeThePixels() throws Exception {
        openEditor(solid(0xFF806040));
        ScreenHue tool = (ScreenHue) openTool("brightnessClick");
        // ScreenHue serves both handlers: the brightness mode hides the hue bar, and the hue mode
        // hides the brightness layout.
        assertEquals(View.GONE, tool.findViewById(R.id.seekbarhue).getVisibility());
        assertColor(0xFF806040, mid(tool.recolorView.getBitmap()));
        ((SeekBar) tool.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Brightness 40 adds 0x28 to each channel: 0x80 to 0xA8, 0x60 to 0x88, 0x40 to 0x68.
        assertColor(0xFFA88868, mid(tool.recolorView.getBitmap()));
        ((SeekBar) tool.findViewById(R.id.seekbarcontrast)).setProgress(50);
        int contrasted = mid(tool.recolorView.getBitmap());
        // Contrast must widen the red-to-blue gap beyond 0xA8 - 0x68 = 64, and saturation then
        // widens it further.
        assertTrue(Color.red(contrasted) - Color.blue(contrasted) > 0xA8 - 0x68);
        ((SeekBar) tool.findViewById(R.id.seekbarsaturation)).setProgress(100);
        int changed = mid(tool.recolorView.getBitmap());
        assertTrue(Color.red(changed) - Color.blue(changed) > Color.red(contrasted) - Color.blue(contrasted));
        tool.onSave(null);
        assertColor(changed, mid(returnTo(tool)));
    }

    @Test
    public void colourBlendWithPickedColourAndNextPreset() throws Exception {
        openEditor(solid(0xFF808080));
        ScreenColorBlendMaker tool = (ScreenColorBlendMaker) openTool("coloreffectsClick");
        tool.onColor(null);
        pickColor(Color.MAGENTA);
        tool.onMultiply(null);
        // Multiplying magenta over grey 0x80: red and blue are 0xFF * 0x80 / 255 = 0x80 and green
        // is 0, giving 0xFF800080.
        assertColor(0xFF800080, mid(tool.blender.getBlurredPhoto()));
        tool.onRandom(null);
        tool.onLighten(null);
        // onRandom is expected to move to the preset colorHexes[1], and the expected value ORs
        // that colour with the grey.
        assertColor(Color.parseColor(BitmapUtils.colorHexes[1]) | 0xFF808080,
                mid(tool.blender.getBlurredPhoto()));
        tool.onOverlay(null);
        int overlaid = mid(tool.blender.getBlurredPhoto());
        assertNotEquals(0xFF808080, overlaid);
        tool.onSave(null);
        assertColor(overlaid, mid(returnTo(tool)));
    }

    @Test
    public void borderSizeCornerFeatherAndColourFrameTheSavedPhoto() throws Exception {
        openEditor(solid(Color.GREEN));
        ScreenBorderMaker tool = (ScreenBorderMaker) openTool("borderClick");
        tool.feather(null);
        ((SeekBar) tool.findViewById(R.id.seekbarblur)).setProgress(10);
        Bitmap feathered = tool.borderView.getBlurredPhoto();
        // With feather on and blur at 10, the left edge's middle pixel must be partly transparent.
        assertTrue(Color.alpha(feathered.getPixel(0, feathered.getHeight() / 2)) < 255);
        tool.sizeClick(null);
        ((SeekBar) tool.findViewById(R.id.seekbarBrushSize)).setProgress(10);
        tool.corner(null);
        ((SeekBar) tool.findViewById(R.id.seekbarcorner)).setProgress(0);
        tool.color(null);
        pickColor(Color.BLUE);
        // Size 10 and corner 0 give a square blue frame about 10 pixels thick, so (0, 0) and (5,
        // mid) are blue while (15, mid) is still the green photo.
        tool.onSave(null);
        Bitmap framed = returnTo(tool);
        assertColor(Color.BLUE, framed.getPixel(0, 0));
        assertColor(Color.BLUE, framed.getPixel(5, framed.getHeight() / 2));
        assertColor(Color.GREEN, framed.getPixel(15, framed.getHeight() / 2));
        assertColor(Color.GREEN, mid(framed));
    }

    @Test
    public void saveWritesTheFileAndTheShareScreenShowsIt() throws Exception {
        openEditor(solid(Color.MAGENTA));
        editor.onSave(null);
        Host.settle();
        // Saving starts ScreenSharePhoto with the file path in "savedpath" and a content URI as
        // its data.
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScreenSharePhoto.class.getName(), shown.getComponent().getClassName());
        String saved = shown.getStringExtra("savedpath");
        assertTrue(new File(saved).exists());
        // Only the first file in the app folder is decoded, which relies on this save being the
        // only file there.
        assertColor(Color.MAGENTA, mid(BitmapFactory.decodeFile(BitmapSaver.getAppFolder().listFiles()[0].getPath())));
        assertEquals("content", shown.getData().getScheme());
        ScreenSharePhoto share = Robolectric.buildActivity(ScreenSharePhoto.class, shown).setup().get();
        assertEquals("Photo saved to gallery.", ShadowToast.getTextOfLatestToast());
        ImageView img = share.findViewById(R.id.img);
        assertColor(Color.MAGENTA, mid(((BitmapDrawable) img.getDrawable()).getBitmap()));
        share.onshare(null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        share.setAsPhoto(null);
        Intent setAs = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(shown.getData(), setAs.getData());
        shadowOf(share.getApplication()).checkActivities(true); // nothing can take the share
        // With nothing able to take the share, the screen must show its failure toast.
        share.onshare(null);
        assertEquals("Unable to share photo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndNoStaysYesLeaves() throws Exception {
        openEditor(solid(Color.CYAN));
        // Back asks first; No closes the dialog and keeps the editor open, and Yes finishes it.
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backInEveryToolKeepsTheEditorsPhoto() throws Exception {
        openEditor(solid(Color.YELLOW));
        Bitmap before = ScreenPhotoEditor.editedBitmap;
        // pendingBitmap is set to black first, so a tool that wrongly returned OK would swap it
        // in; the tool's name is the assertion message so a failure says which tool it was.
        BitmapUtils.pendingBitmap = solid(Color.BLACK);
        for (String click : new String[] {"cropClick", "orientationClick", "coloreffectsClick",
                "drawonphotoClick", "textClick", "borderClick", "colortuneClick", "brightnessClick",
                "blurClick", "filterClick", "bokeshClick"}) {
            Activity tool = openTool(click);
            tool.onBackPressed();
            assertSame(click, before, returnTo(tool));
        }
        // After all eleven tools the photo on screen must still be yellow.
        assertColor(Color.YELLOW, mid(editor.editorView.getSketchPhoto()));
    }
}
