package com.ralbetec.jalnoren.verify.utils;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Tells the verify screens which way the screen is held, to pick their layout.
 */
public class OrientationHelper {
    private static final OrientationHelper INSTANCE = new OrientationHelper();

    private OrientationHelper() {
    }

    public static OrientationHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
