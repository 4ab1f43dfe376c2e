// Stand-in for the autolayout library (com.superdo.magina.autolayout.AutoLayoutHelper), which no registry serves.
package com.superdo.magina.autolayout;

/** Entry points of the scaling: design size set-up and the screen's sizes and scale. */
public final class AutoLayoutHelper {

    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    private AutoLayoutHelper() {
    }

    /** Sets the design size (its height, then its width) and the orientation. */
    public static void init(int designHeight, int designWidth, Orientation orientation) {
        AutoLayout.setUISizeAndScreenOrientation(designHeight, designWidth,
                orientation == Orientation.LANDSCAPE ? AutoLayout.ScreenOrientation.LANDSCAPE
                        : AutoLayout.ScreenOrientation.PORTRAIT);
    }

    /** Pixels per design unit. */
    public static float getScale() {
        return AutoLayout.getUnitSize();
    }

    /** Pixels per design unit times the scale the scale type names. */
    public static float getScale(String scaleType) {
        return AutoLayout.getUnitSize(scaleType);
    }

    /** Pixels per design unit times the scale the text names (as in an auto_scale_all attribute). */
    public static float parseScale(String scaleType) {
        return AutoLayout.getUnitSize(scaleType);
    }

    public static float getUnitSize() {
        return AutoLayout.getUnitSize();
    }

    public static float getScreenScale() {
        return AutoLayout.getUnitSize();
    }

    public static float getAdaptFactor() {
        return AutoLayout.getUnitSize();
    }

    public static int getScreenWidth() {
        return AutoLayout.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AutoLayout.getScreenHeight();
    }

    /** The design width in pixels on this screen. */
    public static int getTransWidth() {
        return AutoLayout.getDesignWidthPixels();
    }
}
