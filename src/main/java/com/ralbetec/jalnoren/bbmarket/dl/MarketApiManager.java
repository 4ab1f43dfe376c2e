/*
 * Lazily creates one shared MarketApiService through NetworkManager, re-checking under the class
 * lock before creating it.
 */
package com.ralbetec.jalnoren.bbmarket.dl;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class MarketApiManager {
    private static MarketApiService instance;

    public static MarketApiService get() {
        if (instance == null) {
            synchronized (MarketApiManager.class) {
                if (instance == null) {
                    instance = NetworkManager.create(MarketApiService.class);
                }
            }
        }
        return instance;
    }
}
