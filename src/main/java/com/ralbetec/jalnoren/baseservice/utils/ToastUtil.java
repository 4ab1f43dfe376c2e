/*
 * Shows toasts from any thread while the app process is in the foreground, keeping at most one
 * standard toast alive by cancelling the previous one first. On API 24 and 25 it replaces the
 * toast's internal handler with SafeHandler. That handler's fields are found by reflection once,
 * in the static block, and SafeHandler swallows exceptions thrown while the toast handles its
 * messages. showToastInBottom builds its own toast, which is not tracked for cancellation.
 */
package com.ralbetec.jalnoren.baseservice.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.lang.reflect.Field;

public class ToastUtil {
    /**
     * Reflective handles to Toast's mTN and its mHandler; they are set only on API 24 and 25 and
     * stay null if the lookup fails.
     */
    private static Field sField_TN_Handler;
    private static Field sField_TN;

    static {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The last toast shown by showToast; it is read and written only inside UI-thread runnables.
     */
    private static Toast mToast;

    /**
     * Cancels only the toast held in mToast, not those from showToastInBottom.
     */
    public static void cancleToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    private static void hook(Toast toast) {
        try {
            // If the static lookup failed, the null field throws here, and the Throwable catch
            // leaves the toast's own handler in place.
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafeHandler(toast, preHandler));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void setHook(Toast toast) {
        // 针对android 7.0 做特殊处理
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            hook(toast);
        }
    }

    /**
     * Its dispatchMessage catches exceptions from handleMessage, which forwards each message to
     * the toast's original handler; the toast argument is not stored.
     */
    private static class SafeHandler extends Handler {
        private Handler mOriginImpl;

        SafeHandler(Toast toast, Handler origin) {
            mOriginImpl = origin;
        }

        // 主要是捕获handleMessage方法的异常
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            mOriginImpl.handleMessage(msg);
        }
    }

    /**
     * 通过id显示相应Toast，因时间值为0，Toast显示时长为时间短，1为显示时长长
     *
     * @param resId The id of a string resource
     */
    public static void showToastShort(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 通过id显示相应Toast，时间长度为传值，0为短，1为长
     *
     * @param resId
     * @param duration
     */
    public static void showToast(int resId, final int duration) {
        // The string is resolved on the calling thread before the foreground check, so an invalid
        // id throws to the caller even when no toast would be shown.
        String msg = BBHelper.getAppContext().getString(resId);
        showToast(msg, duration);
    }

    /**
     * 通过传值显示Toast，出现时长为短(0)
     *
     * @param msg
     */
    public static void showToastShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 通过传值显示Toast，出现时长为长(1)
     *
     * @param msg
     */
    public static void showToastLong(String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 通过传值显示Toast，可以传值显示Toast时长
     *
     * @param msg
     * @param duration
     */
    private static void showToast(final String msg, final int duration) {
        // Toasts are dropped, not queued, while the process is in the background.
        if (!BBHelper.isProcessOnForeground()) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancelling first keeps rapid calls from stacking toasts; the new toast then
                    // replaces the old one in mToast.
                    cancleToast();
                    mToast = Toast.makeText(BBHelper.getAppContext(), msg, duration);
                    setHook(mToast);
                    mToast.setText(msg);
                    mToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void showToastInBottom(final String msg) {
        if (!BBHelper.isProcessOnForeground()) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(BBHelper.getAppContext(),
                            msg, Toast.LENGTH_SHORT);
                    setHook(toast);
                    // Anchored to the bottom with a 200 pixel vertical offset.
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
