/*
 * Robolectric test of the background browsing flow: the category grid, then a category's
 * backgrounds, then the paste editor. It runs against PhotoAppsServer, which is started before
 * each test. Icons and the editor's canvas fill in after loading, so the helpers poll with
 * Host.settle.
 */
package com.prironex.photoblenderultimate.bglist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.host.Host;
import com.prironex.host.PhotoAppsServer;
import com.prironex.photoblenderultimate.Photo_Paste_Activity;
import com.prironex.photoblenderultimate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenBGCategoryTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        PhotoAppsServer.start();
    }

    /**
     * Waits up to 100 settle rounds for the drawable to change from the one shown at first; if it
     * never changes, the cast throws unless that placeholder is itself a BitmapDrawable.
     */
    private static Bitmap icon(View item) {
        ImageView icon = (ImageView) item.findViewById(R.id.icon);
        Drawable placeholder = icon.getDrawable();
        for (int i = 0; i < 100 && icon.getDrawable() == placeholder; i++) {
            Host.settle();
        }
        return ((BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    /**
     * createBitmap throws on zero width or height, so the view must already be laid out.
     */
    private static int centre(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void categoryListsBackgroundsAndATapOpensThePasteEditor() {
        ScreenBGCategory categories = Robolectric.buildActivity(ScreenBGCategory.class).setup().get();
        Host.settle();
        GridView grid = (GridView) categories.findViewById(R.id.background_category_grid);
        assertEquals(2, grid.getAdapter().getCount());
        View garden = grid.getAdapter().getView(1, null, grid);
        assertEquals("Garden", ((TextView) garden.findViewById(R.id.name)).getText().toString());
        // The Garden item's icon must have loaded, with this exact colour at (24, 24).
        assertEquals(0xff43a047, icon(garden).getPixel(24, 24));

        garden.performClick();
        ScreenBackgrounds backgrounds = Robolectric.buildActivity(ScreenBackgrounds.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        Host.settle();
        GridView list = (GridView) backgrounds.findViewById(R.id.top_adds_grid);
        assertEquals(2, list.getAdapter().getCount());
        View portrait = list.getAdapter().getView(1, null, list);
        assertEquals(0xffc8e6c9, icon(portrait).getPixel(0, 0));
        // Tapping an item whose picture has not loaded yet must still start an activity.
        list.getAdapter().getView(0, null, list).performClick(); // before its picture has loaded
        assertNotNull(shadowOf(backgrounds).getNextStartedActivity());

        portrait.performClick();
        Intent open = shadowOf(backgrounds).getNextStartedActivity();
        assertEquals(Photo_Paste_Activity.class.getName(), open.getComponent().getClassName());
        // The extra defaults to true here, so a missing isLand extra also fails.
        assertTrue(!open.getBooleanExtra("isLand", true));
        assertEquals("https://photoapps.example/admin/blender_ultimate/bg/garden2.png", open.getStringExtra("bglink"));
        Photo_Paste_Activity editor = Robolectric.buildActivity(Photo_Paste_Activity.class, open).setup().get();
        View canvas = editor.findViewById(R.id.customview);
        // Polls up to 100 rounds until the canvas centre is no longer fully transparent, meaning
        // the linked background has been drawn.
        for (int i = 0; i < 100 && Color.alpha(centre(canvas)) == 0; i++) {
            Host.settle();
        }
        int pixel = centre(canvas);
        // An opaque pixel that is greener than red is expected from the Garden image.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > Color.red(pixel) && Color.alpha(pixel) == 255);
    }
}
