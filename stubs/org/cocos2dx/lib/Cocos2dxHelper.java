/*
 * Stand-in for the cocos2d-x engine's Java library (org.cocos2dx.lib.Cocos2dxHelper), which ships
 * with the engine and is served by no registry. Plain stand-in: it keeps the helper listener, the
 * activity-result listeners and the enabled flag, and makes the game surface; there is no native
 * engine behind it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
    private static Context sContext;
    private static Cocos2dxHelperListener sListener;
    private static boolean sEnable = true;
    private static final Set<PreferenceManager.OnActivityResultListener> RESULT_LISTENERS = new LinkedHashSet<>();

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String content, int inputMode, int inputFlag,
                                int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
        sEnable = true;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Cocos2dxGLSurfaceView createSurfaceView(Context context) {
        return new Cocos2dxGLSurfaceView(context);
    }

    public static void setCocos2dxHelperListener(Cocos2dxHelperListener listener) {
        sListener = listener;
    }

    public static Cocos2dxHelperListener getCocos2dxHelperListener() {
        return sListener;
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static boolean isEnable() {
        return sEnable;
    }

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        RESULT_LISTENERS.add(listener);
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return RESULT_LISTENERS;
    }
}
