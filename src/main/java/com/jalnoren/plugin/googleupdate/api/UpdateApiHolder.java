/*
 * Lazily creates one UpdateApi through NetworkManager and caches it in a static volatile field.
 * Double-checked locking on the class lets concurrent first calls create only one instance, while
 * later calls return the cached field without locking.
 */
package com.jalnoren.plugin.googleupdate.api;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 单例持有 {@link UpdateApi} 实例。
 */
public final class UpdateApiHolder {

    private static volatile UpdateApi service;

    public static final UpdateApiHolder INSTANCE = new UpdateApiHolder();

    public final UpdateApi getService() {
        if (service == null) {
            synchronized (UpdateApiHolder.class) {
                if (service == null) {
                    service = NetworkManager.create(UpdateApi.class);
                }
            }
        }
        return service;
    }

    private UpdateApiHolder() {
    }
}
