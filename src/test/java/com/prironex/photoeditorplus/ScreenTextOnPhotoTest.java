/*
 * Exercises ScreenTextOnPhoto in text mode and drawing mode, opened from an editor that setUp
 * builds on a 200x150 blue photo. Tests drive the screen through its public handlers, the colour
 * dialog's bars and synthetic touches on TextEmojiView. The result is judged by drawing the view
 * into a bitmap and reading pixels. save returns RESULT_OK to the editor through the intent
 * recorded by open, so the editor adopts BitmapUtils.pendingBitmap; open must therefore run before
 * save.
 */
package com.prironex.photoeditorplus;

import static com.prironex.host.Host.SECOND_DOWN;
import static com.prironex.host.Host.SECOND_UP;
import static com.prironex.host.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoeditorplus.utility.BitmapUtils;
import com.prironex.photoeditorplus.utility.TextEmojiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenTextOnPhotoTest {
    private ScreenPhotoEditor editor;
    private Intent started;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        String path = Host.makePhoto("DCIM", "blue.png", 200, 150, Color.BLUE);
        editor = Robolectric.buildActivity(ScreenPhotoEditor.class, new Intent().setData(Uri.parse(path))).setup().get();
        Host.settle();
    }

    /** Opens the text (true) or drawing screen as the editor's textClick / drawonphotoClick do. */
    private ScreenTextOnPhoto open(boolean text) {
        if (text) editor.textClick(null); else editor.drawonphotoClick(null);
        // The intent is kept so save can later deliver the result against the same request.
        started = shadowOf(editor).getNextStartedActivityForResult().intent;
        ScreenTextOnPhoto screen = Robolectric.buildActivity(ScreenTextOnPhoto.class, started).setup().get();
        Host.settle();
        return screen;
    }

    /** Sets the colour picker's red, green and blue bars to color and presses OK. */
    private static void pick(int color) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup bars = (ViewGroup) shadowOf(dialog).getView();
        // Children 1 to 3 of the dialog view are the red, green and blue bars; shifts 16, 8 and 0
        // take those bytes from the colour, and child 0 is skipped.
        for (int i = 0; i < 3; i++) ((SeekBar) bars.getChildAt(i + 1)).setProgress((color >> (16 - 8 * i)) & 0xff);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the OK button posted, so the colour is applied before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pixel(View view, float x, float y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // Coordinates are truncated to whole pixels, and the view must already have a size.
        return shot.getPixel((int) x, (int) y);
    }

    /** The middle of a green stroke: its blurred edge lets a little of the blue photo through. */
    private static boolean green(int color) {
        // The limits of over 240 green and under 16 blue allow for the blurred edge.
        return Color.green(color) > 240 && Color.blue(color) < 16;
    }

    private static void gesture(View view, float x0, float y0, float x1, float y1) {
        // A drag is sent as down, a move to the midpoint, a move to the end, and up; with equal
        // start and end it acts as a tap.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x1, y1));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x1, y1));
    }

    /** Returns the saved result to the editor and checks that the editor took it. */
    private Bitmap save(ScreenTextOnPhoto screen) {
        screen.onSave(null);
        Host.settle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
        assertSame(BitmapUtils.pendingBitmap, ScreenPhotoEditor.editedBitmap);
        return BitmapUtils.pendingBitmap;
    }

    @Test
    public void textIsStyledPlacedReopenedByATapMovedFadedAndSaved() {
        ScreenTextOnPhoto screen = open(true);
        TextEmojiView view = screen.textEmojiView;
        screen.editPreview.setText("Hi");
        // The preview text mirrors what is typed into editPreview.
        assertEquals("Hi", screen.previewText.getText().toString());
        screen.onClickFont(null);
        Typeface font = screen.previewText.getTypeface();
        ((LinearLayout) screen.findViewById(R.id.mygallery)).getChildAt(1).performClick();
        assertNotSame(font, screen.previewText.getTypeface());
        screen.onClickBold(null);
        assertTrue(screen.previewText.getTypeface().isBold());
        ((SeekBar) screen.findViewById(R.id.seekbarfontsize)).setProgress(40);
        assertEquals(screen.editPreview.getTextSize(), screen.previewText.getTextSize(), 0);
        // Font size is in sp: 40 times scaledDensity pixels, the same size as the edit field.
        assertEquals(40 * screen.getResources().getDisplayMetrics().scaledDensity, screen.previewText.getTextSize(), 0.01);
        screen.onClickColor(null);
        pick(Color.YELLOW);
        assertEquals(Color.YELLOW, screen.previewText.getCurrentTextColor());
        screen.onClickBGColor(null);
        pick(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) screen.previewText.getBackground()).getColor());

        // Done places the text as one object and hides the editor.
        screen.onClickDone(null);
        assertEquals(1, view.getObjectListSize());
        assertEquals(View.GONE, screen.editPreview.getVisibility());
        BlendObject text = view.getObjectList().get(0);
        // A tap on the placed text takes it off and re-opens the editor.
        gesture(view, text.getCenterX(), text.getCenterY(), text.getCenterX(), text.getCenterY());
        assertEquals(0, view.getObjectListSize());
        assertEquals(View.VISIBLE, screen.editPreview.getVisibility());

        screen.onClickDone(null);
        text = view.getObjectList().get(0);
        // The drag starts at the text's centre and moves it by (+30, -30), so the centre must end
        // exactly at (x, y).
        float x = text.getCenterX() + 30, y = text.getCenterY() - 30;
        gesture(view, x - 30, y + 30, x, y);
        assertEquals(1, view.getObjectListSize());
        assertEquals(x, text.getCenterX(), 0.01);
        assertEquals(y, text.getCenterY(), 0.01);
        // Two fingers start 20 pixels apart and end 30 apart, so the scale is 30 / 20 = 1.5.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 10, y));
        view.onTouchEvent(touch(SECOND_DOWN, x - 10, y, x + 10, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 15, y, x + 15, y));
        view.onTouchEvent(touch(SECOND_UP, x - 15, y, x + 15, y));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, x - 15, y));
        assertEquals(1.5, text.getScaleX(), 0.01);

        // Just inside the text's top left corner its red background shows, faded over the blue.
        float cornerX = x - screen.previewText.getWidth() / 2 * 1.5f + 3;
        float cornerY = y - screen.previewText.getHeight() / 2 * 1.5f + 3;
        assertEquals(Color.RED, pixel(view, cornerX, cornerY));
        ((SeekBar) screen.findViewById(R.id.seekbaropacity)).setProgress(100);
        int faded = pixel(view, cornerX, cornerY);
        assertEquals(100, Color.red(faded), 10);
        assertEquals(155, Color.blue(faded), 10);

        Bitmap result = save(screen);
        // The saved photo's corner stays blue, and the faded colour is searched for among all
        // pixels rather than at a fixed spot, as its position there may differ from the view.
        assertEquals(Color.BLUE, result.getPixel(1, 1));
        int[] pixels = new int[result.getWidth() * result.getHeight()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == faded));
    }

    @Test
    public void strokesTakeBrushSizeAndColourUndoResetAndAreSaved() {
        ScreenTextOnPhoto screen = open(false);
        TextEmojiView view = screen.textEmojiView;
        ((SeekBar) screen.findViewById(R.id.seekbardraw)).setProgress(40);
        screen.drawcolor(null);
        pick(Color.GREEN);
        float y = view.getHeight() / 2f;
        gesture(view, 60, y, 260, y);
        assertTrue(green(pixel(view, 160, y)));
        // The 40 px brush still covers 18 px off the stroke's middle, under its soft edge.
        int edge = pixel(view, 160, y + 18);
        // Under the soft edge green must still clearly outweigh blue, by more than three times.
        assertTrue(Color.green(edge) > 3 * Color.blue(edge));

        // Undo removes only the last stroke, while Reset clears both strokes drawn after it.
        screen.Undo(null);
        assertEquals(Color.BLUE, pixel(view, 160, y));
        gesture(view, 60, y - 60, 260, y - 60);
        gesture(view, 60, y + 60, 260, y + 60);
        screen.Reset(null);
        assertEquals(Color.BLUE, pixel(view, 160, y - 60));
        assertEquals(Color.BLUE, pixel(view, 160, y + 60));

        gesture(view, 60, y, 260, y);
        Bitmap result = save(screen);
        // Only the stroke drawn after Reset is saved, and the corner keeps the photo's blue.
        assertTrue(green(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
        assertEquals(Color.BLUE, result.getPixel(1, 1));
    }

    @Test
    public void aDoubleTapOnThePreviewReopensTheTextEditor() {
        ScreenTextOnPhoto screen = open(true);
        screen.editPreview.setText("");
        Host.settle();
        // Done with empty text must still place an object.
        screen.onClickDone(null); // an empty text is placed too
        assertEquals(1, screen.textEmojiView.getObjectListSize());
        screen.editPreview.setText("Again");
        Host.settle();
        int[] at = new int[2];
        screen.previewText.getLocationInWindow(at);
        // Two taps 100 ms apart, at 5 pixels inside the preview's window position, are sent
        // through the decor view, so they reach the preview by normal hit testing as a double tap.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 100 * i, actions[i], at[0] + 5, at[1] + 5, 0));
        }
        // The double tap must bring back the text editor and hide the text_done view.
        assertEquals(View.VISIBLE, screen.editPreview.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_done).getVisibility());
    }
}
