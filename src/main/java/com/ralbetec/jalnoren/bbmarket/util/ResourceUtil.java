/*
 * Looks up string resources by their name in the app's own package, through the app context.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.content.res.Resources;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 资源工具类
 */
public class ResourceUtil {

    public static String getString(String key) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return BBHelper.getAppContext().getString(getResources().getIdentifier(key, "string", BBHelper.getAppContext().getPackageName()));
    }
    public static Resources getResources() {
        return BBHelper.getAppContext().getResources();
    }
}
