package com.ralbetec.android.config.library.util;

import android.app.Application;
import android.content.Context;

import com.ralbetec.android.base.BBModuleManager;

/**
 * The application the config library runs in (null before the module manager has a context).
 */
public class ApplicationUtil {
    public static Application getApplication() {
        try {
            Context context = BBModuleManager.getContext();
            if (context instanceof Application) {
                return (Application) context;
            }
            return context == null ? null : (Application) context.getApplicationContext();
        } catch (Exception e) {
            return null;
        }
    }
}
