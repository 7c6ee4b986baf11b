/*
 * Robolectric tests for the two photo lists, saved photos and cut-outs. Each list is opened from
 * its menu activity into PhotoGridScreen, and a tap on an item opens SinglePhotoViewerScreen. Each
 * test writes files, backdates one so the newest-first order is known, then deletes through the
 * viewer's confirm dialog. Pausing and resuming the grid's controller reloads the list. The
 * cut-out test also follows the paste and filter actions.
 */
package com.prironex.photoblenderultimate.imagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.prironex.host.Host;
import com.prironex.photoblenderultimate.Cut_Paste_Editor_Main_Activity;
import com.prironex.photoblenderultimate.Filter_Activity;
import com.prironex.photoblenderultimate.MainActivity;
import com.prironex.photoblenderultimate.Photo_Paste_Activity;
import com.prironex.photoblenderultimate.R;
import com.prironex.photoblenderultimate.gallery.PickerScreen;
import com.prironex.photoblenderultimate.utility.AppStorage;
import com.prironex.photoblenderultimate.utility.BitmapSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoListsTest {
    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * A solid 60×40 bitmap, so colour checks can sample any pixel.
     */
    private static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Opens the grid the menu handler starts; returns its controller. */
    private static ActivityController<PhotoGridScreen> grid(Activity menu) {
        // Returns the controller rather than the activity so tests can pause and resume it to
        // reload the list.
        return Robolectric.buildActivity(PhotoGridScreen.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    /** Taps the grid's item and opens the viewer it starts. */
    private static SinglePhotoViewerScreen view(PhotoGridScreen grid, int position) {
        // getView with a null convert view inflates a fresh item whose click listener starts the
        // viewer.
        grid.gridView.getAdapter().getView(position, null, grid.gridView).performClick();
        return Robolectric.buildActivity(SinglePhotoViewerScreen.class, shadowOf(grid).getNextStartedActivity()).setup().get();
    }

    private static void deleteYes(SinglePhotoViewerScreen viewer) {
        viewer.onDelete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    @Test
    public void j25SavedPhotosListViewAndDelete() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onShowPhoto(null);
        ActivityController<PhotoGridScreen> controller = grid(home);
        PhotoGridScreen grid = controller.get();
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());

        BitmapSaver.saveToAppFolder(photo(Color.RED), 60, 40, "old");
        BitmapSaver.saveToAppFolder(photo(Color.BLUE), 60, 40, "new");
        // Setting the modified time to 1,000,000 ms makes "old" older than "new", which keeps the
        // current time, so "new" sorts to position 0.
        new File(BitmapSaver.getAppFolder(), "old.png").setLastModified(1000000L);
        // The grid was empty when built, so the two files show up only after this reload.
        controller.pause().resume();
        assertEquals(2, grid.gridView.getAdapter().getCount());
        assertEquals(View.GONE, grid.emptyText.getVisibility());
        SinglePhotoViewerScreen viewer = view(grid, 0);
        assertTrue(viewer.path.endsWith("new.png"));
        // The paste action is hidden for saved photos; it is shown for cut-outs.
        assertEquals(View.GONE, viewer.findViewById(R.id.single_photo_paste).getVisibility());
        deleteYes(viewer);
        assertFalse(new File(viewer.path).exists());
        assertTrue(viewer.isFinishing());
        controller.pause().resume();
        assertEquals(1, grid.gridView.getAdapter().getCount());
    }

    @Test
    public void j24CutOutsListDeletePasteAndFilter() throws Exception {
        AppStorage.saveToCropFolder(photo(Color.RED), 60, 40, "first");
        // The path is read now because the next save replaces lastSavedPath.
        String cut = AppStorage.lastSavedPath;
        new File(cut).setLastModified(1000000L);
        AppStorage.saveToCropFolder(photo(Color.BLUE), 60, 40, "second");
        Cut_Paste_Editor_Main_Activity menu = Robolectric.buildActivity(Cut_Paste_Editor_Main_Activity.class).setup().get();
        menu.onCroppedPhotosList(null);
        ActivityController<PhotoGridScreen> controller = grid(menu);
        PhotoGridScreen grid = controller.get();

        SinglePhotoViewerScreen viewer = view(grid, 0);
        assertTrue(viewer.path.endsWith("second.png"));
        deleteYes(viewer);
        controller.pause().resume();
        // After the newest cut-out is deleted, only "first" remains.
        assertEquals(1, grid.gridView.getAdapter().getCount());

        viewer = view(grid, 0);
        assertEquals(cut, viewer.path);
        // Paste first asks PickerScreen for a background; the viewer opens the editor only after
        // that result arrives.
        viewer.findViewById(R.id.single_photo_paste).performClick();
        Intent pick = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(PickerScreen.class.getName(), pick.getComponent().getClassName());
        String background = Host.makePhoto("Pictures", "bg.png", 80, 80, Color.YELLOW);
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("pathlist", new String[] { background }));
        Photo_Paste_Activity paste = Robolectric.buildActivity(Photo_Paste_Activity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        Host.settle();
        assertEquals(cut, paste.getIntent().getStringExtra("croppedpath"));
        assertEquals(background, paste.getIntent().getData().getPath());
        // The editor's first object is named by the cut-out's path.
        assertEquals(cut, ((com.prironex.photoblenderultimate.utility.CustomView) paste.findViewById(R.id.customview)).items.get(0).getName());

        viewer.findViewById(R.id.single_photo_filter).performClick();
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        Host.settle();
        LinearLayout strip = (LinearLayout) filter.findViewById(R.id.mygallery);
        // The test expects 22 filter previews and taps the first child of the one at index 14.
        assertEquals(22, strip.getChildCount());
        ((LinearLayout) strip.getChildAt(14)).getChildAt(0).performClick();
        Host.settle();
        filter.onSave(null);
        Host.settle();
        assertTrue(filter.isFinishing());
        // Saving writes over the cut-out file itself; the red pixel must change to one whose red
        // and green channels are equal.
        int saved = BitmapFactory.decodeFile(cut).getPixel(30, 20);
        assertNotEquals(Color.RED, saved);
        assertEquals(Color.red(saved), Color.green(saved));
    }
}
