/*
 * Lazily builds one shared BBUpdateService through NetworkManager, reached via INSTANCE.get().
 */
package com.jalnoren.plugin.googleupdate.dl;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public final class BBUpdateManager {

    public static final BBUpdateManager INSTANCE = new BBUpdateManager();

    private BBUpdateManager() {

    }

    private static volatile BBUpdateService instance;

    public final BBUpdateService get() {
        // The second null check under the lock stops two racing threads from each creating a
        // service; volatile makes the stored service visible to later calls without locking.
        if (instance == null) {
            synchronized (BBUpdateManager.class) {
                if (instance == null) {
                    instance = NetworkManager.create(BBUpdateService.class);
                }
            }
        }
        return instance;
    }
}
