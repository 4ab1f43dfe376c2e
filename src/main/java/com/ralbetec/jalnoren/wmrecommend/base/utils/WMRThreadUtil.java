/*
 * Sends runnables either to the main thread through a shared Handler or to one of two cached
 * thread pools, with delayed pool work scheduled on one Timer. init must run before the
 * work-thread posts; until then they silently drop the runnable. The Handler is created lazily by
 * the constructor or by the first UI post.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WMRThreadUtil {

    public static volatile Handler mHandler;
    public static ExecutorService mNormalTask;
    public static ExecutorService mDbTask;
    /**
     * A single timer thread; its tasks only hand the runnable to the pool, so slow work never
     * holds up other delayed tasks.
     */
    public static Timer mTimer;

    public static void init() {
        mNormalTask = Executors.newCachedThreadPool();
        mDbTask = Executors.newCachedThreadPool();
        mTimer = new Timer();
    }

    public WMRThreadUtil() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static boolean isMainThread() {
        try {
            // The current thread is the main thread only if it is the main Looper's thread.
            return Looper.getMainLooper().getThread() == Thread.currentThread() ? true : false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    public static void postDbWorkThread(Runnable runnable) {
        if (mDbTask != null) {
            mDbTask.execute(runnable);
        }
    }

    public static void postUiThread(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(runnable);
    }

    public static void postUiThread(Runnable runnable, long timeDelay) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, timeDelay);
    }

    public static void postWorkThread(Runnable runnable) {
        if (mNormalTask != null) {
            mNormalTask.execute(runnable);
        }
    }

    /**
     * The runnable is handed to the normal pool after timeDelay milliseconds and then runs on a
     * pool thread.
     */
    public static void postWorkThread(final Runnable runnable, long timeDelay) {
        if (mNormalTask != null) {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mNormalTask.execute(runnable);
                }
            }, timeDelay);
        }
    }


    /**
     * Only pending posts of this same Runnable instance are removed; a runnable already running is
     * not stopped.
     */
    public static void removeUiThread(Runnable runnable) {
        if (mHandler == null || runnable == null) {
            return;
        }
        mHandler.removeCallbacks(runnable);
    }
}
