/*
 * Robolectric tests for the home screen, whose setUp builds a fresh MainActivity before each test.
 * Buttons are found by their exact label text. The tests check which activity or view intent each
 * click starts, and check the toast shown when no activity can take a store link.
 */
package com.prironex.photoblenderultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.prironex.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt for each test, so a started intent left by one test never reaches the next.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        Host.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Checks every Button under the decor view and returns the first whose text matches exactly,
     * so a label with a different case or extra spaces fails here with an AssertionError naming
     * the text.
     */
    private Button button(String text) {
        for (Button b : Host.find(home.getWindow().getDecorView(), Button.class)) if (b.getText().toString().equals(text)) return b;
        throw new AssertionError("no button " + text);
    }

    @Test
    public void startShowsTheTwelveHomeButtonsAndOneOpensItsScreen() {
        assertEquals(12, Host.find(home.getWindow().getDecorView(), Button.class).size());
        button("Smart blender").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SmartBlendMakerActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Each of the seven links must start its own ACTION_VIEW intent with the market scheme.
     */
    @Test
    public void storeLinksOpenTheMarketOrToast() {
        String[] links = {"More apps", "Flower frames", "Hair and beard styles", "Dress styles", "Name poster",
                "Sports frames", "Colour splash"};
        Set<String> opened = new HashSet<String>();
        for (String link : links) {
            button(link).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertNotNull(link, view);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market", view.getData().getScheme());
            opened.add(view.getDataString());
        }
        // Collecting data strings in a set makes two links that share one URI shrink the set below
        // seven.
        assertEquals(links.length, opened.size());
        // With activity checking on, startActivity throws when no installed activity resolves the
        // intent, so this second click can only succeed by falling back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button("Colour splash").performClick();
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }
}
