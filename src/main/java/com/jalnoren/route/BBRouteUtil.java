package com.jalnoren.route;

/**
 * Registers the app's own route actions with the route bridge.
 */
public class BBRouteUtil {
    private static boolean inited;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
    }
}
