/*
 * Process-wide registry that maps a tag to an INetwork, kept as a lazily created singleton.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describe:请求pool ， 管理所有请求
 */
class NetWorkTaskPool {
    private Map<String, INetwork> networks = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, and class initialization creates
         * the instance once, even across threads.
         */
        private static final NetWorkTaskPool INSTANCE = new NetWorkTaskPool();
    }

    public static NetWorkTaskPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private NetWorkTaskPool() {

    }

    public void add(String tag, INetwork network) {
        if (networks == null) networks = new ConcurrentHashMap<>();
        // A second add with the same tag replaces the earlier network. ConcurrentHashMap throws
        // NullPointerException for a null tag or network.
        networks.put(tag, network);
    }

    public INetwork get(String tag) {
        if (networks == null || networks.isEmpty()) return null;
        // An unknown tag gives null.
        return networks.get(tag);
    }
}
