/*
 * Activity base that passes its create, start, stop and destroy callbacks on to registered
 * listeners. Each listener is called after the framework's own handling of that callback, in the
 * order the listeners were registered. The adapter lets a listener override only the callbacks it
 * needs.
 */
package com.prironex.photoeditorplus.editorcrop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class LifecycleActivity extends Activity {
    /**
     * Listeners are held by strong references, so they stay reachable until removeListener is
     * called.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    public void addListener(LifecycleListener listener) {
        // A listener that is already registered, as judged by equals, is ignored, so it is not
        // notified twice for one event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that registers listeners in its own onCreate after calling super misses this
        // notification for them, though later callbacks still reach them.
        for (LifecycleListener listener : listeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners must not add or remove listeners from inside a callback, because the for-each
        // iterator over the ArrayList would then throw ConcurrentModificationException.
        for (LifecycleListener listener : listeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : listeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners) {
            listener.onActivityStopped(this);
        }
    }

    public static interface LifecycleListener {
        public void onActivityCreated(LifecycleActivity activity);

        public void onActivityDestroyed(LifecycleActivity activity);

        public void onActivityStarted(LifecycleActivity activity);

        public void onActivityStopped(LifecycleActivity activity);
    }

    /**
     * Gives an empty body for every callback, for listeners that care about only some events.
     */
    public static class LifecycleListenerAdapter implements LifecycleListener {

        @Override
        public void onActivityCreated(LifecycleActivity activity) {

        }

        @Override
        public void onActivityDestroyed(LifecycleActivity activity) {

        }

        @Override
        public void onActivityStarted(LifecycleActivity activity) {

        }

        @Override
        public void onActivityStopped(LifecycleActivity activity) {

        }
    }
}
