/*
 * Lazily builds one shared MagicViewApi through NetworkManager using double-checked locking. The
 * volatile field lets other threads see the finished instance without taking the lock.
 */
package com.jalnoren.plugin.magicview.network;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class NetworkApiHolder {
    private static volatile MagicViewApi api;

    public static MagicViewApi getApi() {
        if (null == api) {
            synchronized (MagicViewApi.class) {
                if (null == api) {
                    api = NetworkManager.create(MagicViewApi.class);
                }
            }
        }
        return api;
    }
}
