package com.jalnoren.utils;

/**
 * The app's toasts: the base service's ToastUtil, with the short names some callers use.
 */
public class ToastUtil extends com.ralbetec.jalnoren.baseservice.utils.ToastUtil {

    public static void toastShort(String msg) {
        showToastShort(msg);
    }

    public static void toastLong(String msg) {
        showToastLong(msg);
    }
}
