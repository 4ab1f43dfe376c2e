/*
 * Thin wrappers that show toasts through ToastUtil and ignore the Context argument. The string
 * overloads return early for a null or empty message before showing anything. The resource-id
 * overloads pass the id straight to ToastUtil without checks.
 */
package com.ralbetec.jalnoren.verify.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

public class ToastUtils {

    public static void showLong(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        cancel();
        ToastUtil.showToastLong(msg);
    }


    public static void showShort(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        cancel();
        ToastUtil.showToastShort(msg);
    }


    public static void showLong(Context context, @StringRes int resId) {
        ToastUtil.showToastShort(resId);
    }


    public static void showShort(Context context, @StringRes int resId) {
        ToastUtil.showToastShort(resId);
    }


    @Deprecated
    private static void cancel() {
    }
}
