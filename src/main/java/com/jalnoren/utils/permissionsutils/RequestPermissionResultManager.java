/*
 * Keeps one shared instance that fans permission results out to every registered listener.
 * Delivery copies the list under the lock and calls the listeners outside it, so a listener may
 * remove itself during its own callback.
 */
package com.jalnoren.utils.permissionsutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the names of answered permissions on to whoever waits for them.
 */
public class RequestPermissionResultManager {
    private static final RequestPermissionResultManager INSTANCE = new RequestPermissionResultManager();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onResult(String[] permissions);
    }

    public static RequestPermissionResultManager get() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        // A listener added twice is called twice for each result, and each removeListener call
        // takes away one entry.
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onRequestPermissionsResult(String[] permissions) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onResult(permissions);
        }
    }
}
