package com.jalnoren.route;

import com.jalnoren.route.routetable.AccountRoutes;
import com.jalnoren.route.routetable.CustomRoutes;
import com.jalnoren.route.routetable.VideoRoutes;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;

/**
 * Registers the app's own route actions with the route bridge, and reads the game's callback
 * names from a request.
 */
public class BBRouteUtil {
    private static boolean inited;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        AccountRoutes.registerIPCActions();
        VideoRoutes.registerVideoActions();
        CustomRoutes.registerCustomActions();
    }

    /**
     * The game's callback type (its callback key) named in the request.
     */
    public static String getCallBackType(BBRouteRequest request) {
        return request == null ? "" : request.getStringParam("callbackType", "");
    }

    /**
     * The game's callback method named in the request.
     */
    public static String getCallBackName(BBRouteRequest request) {
        return request == null ? "" : request.getStringParam("callbackName", "");
    }
}
