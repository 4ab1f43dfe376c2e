/*
 * Process-wide static state for the engine integration: the channel, the debug flag, a touch lock,
 * the native library path and whether lifecycle work runs synchronously. `initSDK` reads the
 * channel and debug flag, so `init` or the setters must run before it. It also offers main-thread
 * dispatch, and an emulator check that the content view uses when choosing its GL configuration.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.android.base.BBModuleManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class BBCocos2dxHelper {
    public final static String TAG = "BBCocos2dx";

    private static String mChannel;
    private static boolean mDebug;
    private static boolean mLockGameTouch;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread the
     * caller is on.
     */
    private static Handler mHandler =  new Handler(Looper.getMainLooper());
    private static String soPath;
    private static boolean lifeCycleOnUIThread = true; //默认是true

    public static void init(String channel, boolean debug){
        BBCocos2dxHelper.mChannel = channel;
        BBCocos2dxHelper.mDebug = debug;
    }

    public static void setChannel(String channel){
        BBCocos2dxHelper.mChannel = channel;
    }

    public static void setDebug(boolean debug){
        BBCocos2dxHelper.mDebug = debug;
    }

    /**
     * Initializes the Cocos2d-x helpers with the module manager's context, then stores the channel
     * in the native user default `BB_CHANNEL_ID`; in debug mode it uses the setter without
     * verification.
     */
    public static void initSDK() {
        Cocos2dxHelper.init(BBModuleManager.getContext());
        PSNetwork.init(BBModuleManager.getContext());
        PSNative.init(BBModuleManager.getContext());

        if(BBCocos2dxHelper.isDebug()) {
            CallNative.setUserDefaultWithoutVertify("BB_CHANNEL_ID", BBCocos2dxHelper.mChannel);
        }else {
            CallNative.setUserDefault("BB_CHANNEL_ID", mChannel);
        }
    }


    public static boolean isLockGameTouch() {
        return mLockGameTouch;
    }

    public static void lockGameTouch(boolean lockGameTouch) {
        mLockGameTouch = lockGameTouch;
    }

    public static Context getContext(){
        return BBModuleManager.getContext();
    }

    protected static boolean isDebug(){
        return  BBCocos2dxHelper.mDebug;
    }

    public static void runOnUiThread(Runnable runnable) {
        // When already on the main thread the runnable runs inline and finishes before this
        // returns; otherwise it is only queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public static final boolean isAndroidEmulator() {
        Log.d(TAG, "model=" + Build.MODEL);
        // Only `Build.PRODUCT` decides the result and the model is just logged. For example "sdk",
        // "google_sdk" or "sdk_gphone" count as emulators, and a null product gives false.
        String product = Build.PRODUCT;
        Log.d(TAG, "product=" + product);
        boolean isEmulator = false;
        if (product != null) {
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        Log.d(TAG, "isEmulator=" + isEmulator);
        return isEmulator;
    }

    public static String getSoPath() {
        return soPath;
    }

    public static void setSoPath(String soPath) {
        BBCocos2dxHelper.soPath = soPath;
    }

    /**
     * 设置生命周期是否在主线程执行
     * True 同步执行 false 异步执行
     */
    public static void setLifeCycleOnUIThread(boolean lifeCycle){
        // `Cocos2dxLifeCycleThreadManager.post` reads this flag on every call, so a change affects
        // only lifecycle events posted afterwards.
        BBCocos2dxHelper.lifeCycleOnUIThread = lifeCycle;
    }

    public static boolean lifeCycleOnUIThread(){
        return lifeCycleOnUIThread;
    }
}
