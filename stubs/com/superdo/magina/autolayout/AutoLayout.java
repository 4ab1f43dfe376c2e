// Stand-in for the autolayout library (com.superdo.magina.autolayout.AutoLayout), which no registry serves.
package com.superdo.magina.autolayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen scaling: a design size (1920x1080 unless set) and the screen size give the unit size,
 * the pixels one design unit takes on this screen (the smaller of the two side ratios, so the
 * whole design fits).
 */
public final class AutoLayout {

    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    private static int designWidth = 1920;
    private static int designHeight = 1080;
    private static ScreenOrientation orientation;

    private AutoLayout() {
    }

    /** Sets the design size (its height, then its width) and the orientation the screen is read in. */
    public static void setUISizeAndScreenOrientation(int height, int width, ScreenOrientation screenOrientation) {
        designHeight = height;
        designWidth = width;
        orientation = screenOrientation;
    }

    /** The running application. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Pixels per design unit. */
    public static float getUnitSize() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        // with no orientation set, the design is turned to the screen's orientation
        boolean turn = orientation == null && (width >= height) != (designWidth >= designHeight);
        int designW = turn ? designHeight : designWidth;
        int designH = turn ? designWidth : designHeight;
        return Math.min(width / (float) designW, height / (float) designH);
    }

    /** Pixels per design unit times the scale the scale type names. */
    public static float getUnitSize(String scaleType) {
        return getUnitSize() * getScale(scaleType);
    }

    /** The factor a scale type gives: a number ("1.5", or "2x"); 1 when empty or unreadable. */
    public static float getScale(String scaleType) {
        if (scaleType == null || scaleType.trim().isEmpty()) {
            return 1f;
        }
        String text = scaleType.trim().toLowerCase();
        if (text.endsWith("x")) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            float scale = Float.parseFloat(text);
            return scale > 0 ? scale : 1f;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    /** Screen width in pixels, in the orientation set (the screen's own when none was). */
    public static int getScreenWidth() {
        DisplayMetrics metrics = metrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (orientation == ScreenOrientation.LANDSCAPE) {
            return longSide;
        }
        return orientation == ScreenOrientation.PORTRAIT ? shortSide : metrics.widthPixels;
    }

    /** Screen height in pixels, in the orientation set (the screen's own when none was). */
    public static int getScreenHeight() {
        DisplayMetrics metrics = metrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (orientation == ScreenOrientation.LANDSCAPE) {
            return shortSide;
        }
        return orientation == ScreenOrientation.PORTRAIT ? longSide : metrics.heightPixels;
    }

    /** The phone's height as held upright: its long side, in pixels. */
    public static int getPhoneHeight() {
        DisplayMetrics metrics = metrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** Design width in pixels on this screen. */
    static int getDesignWidthPixels() {
        return Math.round(designWidth * getUnitSize());
    }

    private static DisplayMetrics metrics() {
        Context context = getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
