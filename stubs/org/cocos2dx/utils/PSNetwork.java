/*
 * Stand-in for the cocos2d-x engine's network helper (org.cocos2dx.utils.PSNetwork). Plain
 * stand-in: it keeps the context the engine would query; there is no native side to serve.
 */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
