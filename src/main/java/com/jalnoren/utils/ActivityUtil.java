/*
 * A single static helper; isDestroy short-circuits, so a null activity returns true without any
 * call on it.
 */
package com.jalnoren.utils;

import android.app.Activity;

/**
 * 页面状态工具
 */
public class ActivityUtil {

    /**
     * 页面是否已不可用：为空、正在关闭或已销毁
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
