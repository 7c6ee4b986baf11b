/*
 * The host side that stands in for a phone under Robolectric: registers the media store stand-in
 * and lets a caller make photos on external storage, touch the screen, find views and wait for
 * background work.
 */
package com.prironex.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Host {
    private Host() {
    }

    /** Registers the media store stand-in for the authority "media". */
    public static void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Writes a PNG of the given size, filled with colour, to external storage/folder/name. */
    public static String makePhoto(String folder, String name, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return writePhoto(folder, name, bitmap);
    }

    /** Writes bitmap as a PNG to external storage/folder/name and returns its path. */
    public static String writePhoto(String folder, String name, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The action of a second finger going down, and up. */
    public static final int SECOND_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    public static final int SECOND_UP =
            MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** A touch event with one finger per (x, y) pair. */
    public static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The views of the given type in the tree under root, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Runs the main looper until the AsyncTask pool and the main queue are both quiet, so that
     * background work and its onPostExecute have run; gives up after thirty seconds.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            // A marker queued behind the tasks already handed to execute() runs once they have.
            CountDownLatch marker = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(marker::countDown);
            try {
                marker.await(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The marker's worker is still active just after countDown: look once it is done.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
                quiet++;
            } else {
                quiet = 0;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
