package com.jalnoren.utils;

import android.view.View;

/**
 * Tells a second tap that comes too soon after the first.
 */
public class ClickUtils2 {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * A fast tap on the same view as the last one.
     */
    public static synchronized boolean isFastClick(View view) {
        int id = view == null ? 0 : view.getId();
        long now = System.currentTimeMillis();
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
