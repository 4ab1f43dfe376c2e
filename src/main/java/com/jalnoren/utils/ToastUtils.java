package com.jalnoren.utils;

import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

/**
 * The app's short toasts under the names its callers use; they are shown by the base service's
 * ToastUtil.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        ToastUtil.showToastShort(msg);
    }

    public static void showLong(String msg) {
        ToastUtil.showToastLong(msg);
    }

    public static void showError(String msg) {
        ToastUtil.showToastShort(msg);
    }

    public static void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    public static void showToast(int resId) {
        ToastUtil.showToastShort(resId);
    }
}
