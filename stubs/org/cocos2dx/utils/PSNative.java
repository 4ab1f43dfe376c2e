/*
 * Stand-in for the cocos2d-x engine's native-UI helper (org.cocos2dx.utils.PSNative). Plain
 * stand-in: it keeps the context the engine would use; there is no native side to serve.
 */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
