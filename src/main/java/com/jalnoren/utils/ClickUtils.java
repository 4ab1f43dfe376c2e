package com.jalnoren.utils;

import android.view.View;

/**
 * Tells a second tap that comes too soon after the first, on any view or on the same one.
 */
public class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(null, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(View view, long intervalMillis) {
        int id = view == null ? View.NO_ID : view.getId();
        long now = System.currentTimeMillis();
        boolean fast = id == lastViewId && now - lastClickTime < intervalMillis;
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
