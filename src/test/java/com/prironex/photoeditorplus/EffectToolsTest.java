/*
 * Drives three effect screens end to end. Each test writes a photo, opens ScreenPhotoEditor on it,
 * presses that tool's button, checks which tool class the editor asked for, and builds it with the
 * same intent. Output is judged by rendering a view into a bitmap or reading thumbnails and
 * sampling pixels. Saving is checked by assertReturned, which sends RESULT_OK back against the
 * recorded toolIntent so the editor adopts BitmapUtils.pendingBitmap. The editor and toolIntent
 * fields link openTool to assertReturned, so openTool must run first in each test.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.prironex.host.Host;
import com.prironex.photoeditorplus.utility.BitmapUtils;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J11 focus blur, J12 filters and J13 bokeh, each opened from the editor on a photo made here. */
@RunWith(RobolectricTestRunner.class)
public class EffectToolsTest {

    private ScreenPhotoEditor editor;
    private Intent toolIntent;

    @Before
    public void setUp() {
        Host.setUp();
    }

    /** Opens the editor on the photo, taps a tool's button and starts the screen it asks for. */
    private <T extends Activity> T openTool(Bitmap photo, Class<T> tool, Consumer<ScreenPhotoEditor> click)
            throws Exception {
        String path = Host.writePhoto("Pictures", "photo.png", photo);
        editor = Robolectric.buildActivity(ScreenPhotoEditor.class,
                new Intent().setData(Uri.parse(path))).setup().get();
        Host.settle();
        click.accept(editor);
        // Tools are started for a result, and the intent is kept so that result can later be
        // delivered against the same request.
        toolIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(tool.getName(), toolIntent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(tool, toolIntent).setup().get();
        Host.settle();
        return screen;
    }

    /** The tool returned RESULT_OK and the editor took BitmapUtils.pendingBitmap as its photo. */
    private Bitmap assertReturned(Activity screen) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The result carries no data, so the editor has to take its new photo from
        // BitmapUtils.pendingBitmap rather than from the intent.
        shadowOf(editor).receiveResult(toolIntent, Activity.RESULT_OK, null);
        assertSame(BitmapUtils.pendingBitmap, ScreenPhotoEditor.editedBitmap);
        return BitmapUtils.pendingBitmap;
    }

    private static Bitmap render(View view) {
        // The bitmap takes the view's laid-out size, so this only works after setup and settle; a
        // view of zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** The spread of red over 17 pixels of row y around x: large where sharp, small where blurred. */
    private static int spread(Bitmap b, int x, int y) {
        int min = 255, max = 0;
        // Callers must keep x at least 8 pixels inside the bitmap and y inside it, or getPixel
        // throws; on grey stripes the red byte alone is enough because all channels match.
        for (int i = x - 8; i <= x + 8; i++) {
            int red = (b.getPixel(i, y) >> 16) & 0xff;
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        return max - min;
    }

    /** Whether a pixel on the circle of radius 40 around (cx, cy) has the colour. */
    private static boolean ringHas(Bitmap b, int cx, int cy, int color) {
        // Steps of 0.02 radians give about 315 samples, and truncating to int puts each within a
        // pixel of the circle, so even a dashed outline is hit.
        for (double a = 0; a < 2 * Math.PI; a += 0.02) {
            if (b.getPixel(cx + (int) (40 * Math.cos(a)), cy + (int) (40 * Math.sin(a))) == color) {
                return true;
            }
        }
        return false;
    }

    private static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress only fires onProgressChanged, so onStopTrackingTouch is called by hand to
        // reach whatever the screen does when a drag ends.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Host.settle();
    }

    /** The centre pixel of thumbnail i. */
    private static int thumbnail(LinearLayout gallery, int i) {
        // Each gallery child is a group whose first child is the thumbnail ImageView.
        ImageView view = (ImageView) ((ViewGroup) gallery.getChildAt(i)).getChildAt(0);
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void focusBlurKeepsTheCircleSharpAndSavesTheRest() throws Exception {
        Bitmap stripes = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // x / 4 % 2 makes 4-pixel-wide black and white columns (x 0-3 black, 4-7 white),
                // so any sharp 17-pixel window spreads 255 and blurring pulls it toward grey.
                stripes.setPixel(x, y, (x / 4) % 2 == 0 ? 0xff000000 : 0xffffffff);
            }
        }
        ScreenBlurMaker screen = openTool(stripes, ScreenBlurMaker.class, e -> e.blurClick(null));
        View view = screen.findViewById(AppResources.IdIds.blendview);
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        ((SeekBar) screen.findViewById(AppResources.IdIds.seekbarBrushSize)).setProgress(40);
        Bitmap shown = render(view);
        // The centre lies inside the sharp circle (spread over 200), while 100 pixels to the left
        // lies in the blurred part (under 60).
        assertTrue(spread(shown, cx, cy) > 200);
        assertTrue(spread(shown, cx - 100, cy) < 60);

        // Circle colour: red to 0 in the picker gives cyan on the circle's dashed outline.
        screen.colorClick(null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(ringHas(render(view), cx, cy, 0xff00ffff));

        SeekBar blur = (SeekBar) screen.findViewById(AppResources.IdIds.seekbarblur);
        slide(blur, 0);
        // Blur 0 leaves the outside nearly sharp (over 120), and 30 brings the blur back before
        // saving.
        assertTrue(spread(render(view), cx - 100, cy) > 120);
        slide(blur, 30);

        screen.onSave(null);
        Host.settle();
        Bitmap saved = assertReturned(screen);
        // The saved photo keeps the sharp centre and blurs 60 pixels away, and the cyan outline
        // shown on screen must not end up in it.
        int sx = saved.getWidth() / 2, sy = saved.getHeight() / 2;
        assertTrue(spread(saved, sx, sy) > 200);
        assertTrue(spread(saved, sx + 60, sy) < 60);
        assertFalse(ringHas(saved, sx, sy, 0xff00ffff));
    }

    @Test
    public void filterThumbnailPreviewsAndSaveReturnsIt() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff4080c0);
        BG_Filter_Screen screen = openTool(photo, BG_Filter_Screen.class, e -> e.filterClick(null));
        LinearLayout gallery = (LinearLayout) screen.findViewById(AppResources.IdIds.mygallery);
        // 23 filter thumbnails are expected, and number 16 sets each colour channel to 255 minus
        // the photo's: 0x40 to 0xbf, 0x80 to 0x7f, 0xc0 to 0x3f.
        assertEquals(23, gallery.getChildCount());
        assertEquals(0xffbf7f3f, thumbnail(gallery, 16));

        ((ViewGroup) gallery.getChildAt(16)).getChildAt(0).performClick();
        Host.settle();
        ImageView preview = (ImageView) screen.findViewById(AppResources.IdIds.customview);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(0xffbf7f3f, shown.getPixel(5, 5));

        screen.onSave(null);
        // The preview bitmap itself, not a copy, must be what the editor receives.
        assertSame(shown, assertReturned(screen));
    }

    @Test
    public void bokehTextureAndOpacityChangeTheSavedBlend() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff808080);
        ScreenBokeshEffects screen = openTool(photo, ScreenBokeshEffects.class, e -> e.bokeshClick(null));
        LinearLayout gallery = (LinearLayout) screen.findViewById(AppResources.IdIds.mygallery);
        // One thumbnail per entry in BitmapUtils.effectResIds, and the first two must look
        // different.
        assertEquals(BitmapUtils.effectResIds.length, gallery.getChildCount());
        assertNotEquals(thumbnail(gallery, 0), thumbnail(gallery, 1));

        View view = screen.findViewById(AppResources.IdIds.customview);
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        int first = render(view).getPixel(cx, cy);
        // A texture is already blended in on opening, so the centre is no longer the photo's plain
        // grey.
        assertNotEquals(0xff808080, first);
        ((SeekBar) screen.findViewById(AppResources.IdIds.seekbarbokeshopacity)).setProgress(255);
        int opaque = render(view).getPixel(cx, cy);
        // Full opacity and then texture 2 must each change the centre, and the loading label must
        // be gone once the texture is in.
        assertNotEquals(first, opaque);
        ((ViewGroup) gallery.getChildAt(2)).getChildAt(0).performClick();
        Host.settle();
        int third = render(view).getPixel(cx, cy);
        assertNotEquals(opaque, third);
        assertEquals(View.GONE, screen.findViewById(AppResources.IdIds.tv_loading).getVisibility());

        screen.onSave(null);
        Host.settle();
        Bitmap saved = assertReturned(screen);
        // The saved photo's centre must equal the last on-screen render, so what is saved is what
        // was shown.
        assertEquals(third, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
