/*
 * Process-wide single slot that carries the native adapter being shown from the adapter to whoever
 * reads it later. getInstance creates the holder lazily on first use, and setNativeAdapter
 * overwrites any earlier adapter.
 */
package com.jalnoren.plugin.admob.registry;

import com.jalnoren.plugin.admob.adapter.AdmobNativeAdapter;

public class NativeAdapterHolder {

    private static NativeAdapterHolder instance;
    /**
     * Holds only the most recent adapter passed in; it is null until the first set.
     */
    private AdmobNativeAdapter nativeAdapter;

    private NativeAdapterHolder() {
    }

    public void setNativeAdapter(AdmobNativeAdapter nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    public AdmobNativeAdapter getNativeAdapter() {
        return nativeAdapter;
    }

    public static NativeAdapterHolder getInstance() {
        if (instance == null) {
            synchronized (NativeAdapterHolder.class) {
                if (instance == null) {
                    instance = new NativeAdapterHolder();
                }
            }
        }

        return instance;
    }
}
