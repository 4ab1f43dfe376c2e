/*
 * Shows short toasts from any thread by posting them to the main thread through
 * WMRThreadUtil.postUiThread. The toasts use BBModuleManager's context unless the caller passes
 * one.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.R;

/**
 * 提示信息
 */
public class WMRToastUtil {

    /**
     * Resolves a string resource id through the module manager's context.
     */
    public static String getString(int id) {
        return BBModuleManager.getContext().getString(id);
    }

    public static void showNoSupportMarketToast() {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BBModuleManager.getContext(), getString(R.string.no_support_market), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The application context is taken when the runnable runs on the main thread, not when this
     * method is called.
     */
    public static void showToast(final Context context, final String msg) {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final String msg) {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BBModuleManager.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
