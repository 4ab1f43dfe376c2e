package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.AppContext;

/**
 * Paths of the app's own storage.
 */
public class PathUtil {

    /**
     * The app's private files folder (no trailing separator).
     */
    public static String getSelfPath() {
        return AppContext.get().getFilesDir().getAbsolutePath();
    }
}
