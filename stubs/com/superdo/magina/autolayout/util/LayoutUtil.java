// Stand-in for the autolayout library (com.superdo.magina.autolayout.util.LayoutUtil), which no registry serves.
package com.superdo.magina.autolayout.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * Sets view sizes, margins, paddings and text sizes given in design units. A width or height of 0
 * keeps the view's own; margins and paddings are always set.
 */
public class LayoutUtil {

    protected LayoutUtil() {
    }

    public static int float2Int(float value) {
        return Math.round(value);
    }

    /** Pixels for a size in design units. */
    public static float getUnitSize(float size) {
        return size * AutoLayout.getUnitSize();
    }

    public static float getUnitSize(int size) {
        return getUnitSize((float) size);
    }

    /** Whole pixels for a size in design units. */
    public static int unit2Px(float size) {
        return float2Int(getUnitSize(size));
    }

    public static void adapterTextSize(TextView view, int unitSize) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getUnitSize(unitSize));
        }
    }

    public static void setViewPadding(View view, float left, float top, float right, float bottom) {
        if (view != null) {
            view.setPadding(unit2Px(left), unit2Px(top), unit2Px(right), unit2Px(bottom));
        }
    }

    /** Size of a view in a RelativeLayout. */
    public static void adapterView4RL(View view, float width, float height) {
        adapterView(view, width, height);
    }

    /** Size and margins (left, top, right, bottom) of a view in a RelativeLayout. */
    public static void adapterView4RL(View view, float width, float height, float leftMargin, float topMargin,
                                      float rightMargin, float bottomMargin) {
        adapterView(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /** Size of a view in a LinearLayout. */
    public static void adapterView4LL(View view, float width, float height) {
        adapterView(view, width, height);
    }

    /** Size and margins (left, top, right, bottom) of a view in a LinearLayout. */
    public static void adapterView4LL(View view, float width, float height, float leftMargin, float topMargin,
                                      float rightMargin, float bottomMargin) {
        adapterView(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /** Size and margins (left, top, right, bottom) of a view in a FrameLayout. */
    public static void adapterView4FL(View view, float width, float height, float leftMargin, float topMargin,
                                      float rightMargin, float bottomMargin) {
        adapterView(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    private static void adapterView(View view, float width, float height) {
        ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != 0) {
            lp.width = unit2Px(width);
        }
        if (height != 0) {
            lp.height = unit2Px(height);
        }
        view.setLayoutParams(lp);
    }

    private static void adapterView(View view, float width, float height, float leftMargin, float topMargin,
                                    float rightMargin, float bottomMargin) {
        ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != 0) {
            lp.width = unit2Px(width);
        }
        if (height != 0) {
            lp.height = unit2Px(height);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(unit2Px(leftMargin), unit2Px(topMargin),
                    unit2Px(rightMargin), unit2Px(bottomMargin));
        }
        view.setLayoutParams(lp);
    }
}
