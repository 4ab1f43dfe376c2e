package com.jalnoren.utils;

import android.util.DisplayMetrics;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Screen orientation and sizes scaled to the 1920x1080 design.
 */
public class ScreenUtils {

    public static boolean isLandscape() {
        DisplayMetrics dm = BBHelper.getAppContext().getResources().getDisplayMetrics();
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * A size of the design (short side 1080) in pixels of this screen.
     */
    public static int getScaledSize(int designSize) {
        DisplayMetrics dm = BBHelper.getAppContext().getResources().getDisplayMetrics();
        return Math.round(designSize * Math.min(dm.widthPixels, dm.heightPixels) / 1080f);
    }
}
