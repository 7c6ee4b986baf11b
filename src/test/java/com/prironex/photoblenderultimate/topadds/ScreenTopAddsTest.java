/*
 * Checks the top-apps screen that the home activity opens on Back, against the local photo-apps
 * server that setUp starts before each test. openFromHome builds MainActivity, presses Back,
 * builds the activity it started from that same intent, and settles pending work. The first test
 * reads the grid, waits for an icon, and then taps the item, its install button and close. The
 * second stops the server and expects the screen to finish on its own. The finally block restarts
 * the server so later tests still find it running.
 */
package com.prironex.photoblenderultimate.topadds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.host.Host;
import com.prironex.host.PhotoAppsServer;
import com.prironex.photoblenderultimate.MainActivity;
import com.prironex.photoblenderultimate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenTopAddsTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        PhotoAppsServer.start();
    }

    private static ScreenTopAdds openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home is what starts the top-apps screen, and its recorded intent is reused so
        // the screen gets whatever home put in it.
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        ScreenTopAdds screen = Robolectric.buildActivity(ScreenTopAdds.class, next).setup().get();
        Host.settle();
        return screen;
    }

    @Test
    public void backOnHomeListsTheTopAppsAndOpensTheirLinks() throws Exception {
        ScreenTopAdds screen = openFromHome();
        GridView grid = (GridView) screen.findViewById(R.id.top_adds_grid);
        // The server's list is expected to hold two entries, so index 1 is the second one.
        assertEquals(2, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("Blue Frames", ((TextView) item.findViewById(R.id.name)).getText().toString());
        ImageView icon = (ImageView) item.findViewById(R.id.icon);
        // The icon arrives later than the row, so settling is repeated until a drawable is set, up
        // to 100 rounds; if none arrives the line below fails instead of looping forever.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Host.settle();
        }
        // An exact ARGB value at (24, 24) shows that the image itself was decoded into the view,
        // not merely that some drawable was set.
        assertEquals(0xff1e88e5, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24));

        // Tapping the row must open a market details link as an ACTION_VIEW intent.
        item.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.blueframes", view.getDataString());

        // With checkActivities on, starting an activity that nothing resolves fails, so the
        // install tap takes its error path and shows the connection toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        item.findViewById(R.id.install).performClick();
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());

        screen.onClose(null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withTheServerDownTheScreenCloses() throws Exception {
        // With the server stopped the list cannot load, and the screen is expected to finish right
        // after opening.
        PhotoAppsServer.stop();
        try {
            assertTrue(openFromHome().isFinishing());
        } finally {
            PhotoAppsServer.start();
        }
    }
}
