// Stand-in for the autolayout library (com.superdo.magina.autolayout.widget.AutoLayoutHelper), which no registry serves.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * Reads the design-unit attributes of a layout file (auto_width, auto_height, auto_margin_*,
 * auto_padding_*, auto_min_width/height, auto_text_size, scaled by auto_scale_all) and sets them in
 * pixels. The attributes are looked up by name in the app's resources.
 */
public final class AutoLayoutHelper {

    private AutoLayoutHelper() {
    }

    /** The view's own attributes: paddings and minimum sizes. */
    public static void setLayoutAttrs(View view, Context context, AttributeSet attrs) {
        if (view == null || attrs == null) {
            return;
        }
        float unit = unit(context, attrs);
        float left = read(context, attrs, "auto_padding_left");
        float top = read(context, attrs, "auto_padding_top");
        float right = read(context, attrs, "auto_padding_right");
        float bottom = read(context, attrs, "auto_padding_bottom");
        if (!Float.isNaN(left) || !Float.isNaN(top) || !Float.isNaN(right) || !Float.isNaN(bottom)) {
            view.setPadding(px(left, unit, view.getPaddingLeft()), px(top, unit, view.getPaddingTop()),
                    px(right, unit, view.getPaddingRight()), px(bottom, unit, view.getPaddingBottom()));
        }
        float minWidth = read(context, attrs, "auto_min_width");
        if (!Float.isNaN(minWidth)) {
            view.setMinimumWidth(px(minWidth, unit, 0));
        }
        float minHeight = read(context, attrs, "auto_min_height");
        if (!Float.isNaN(minHeight)) {
            view.setMinimumHeight(px(minHeight, unit, 0));
        }
    }

    /** A text view's attributes: those of setLayoutAttrs and the text size. */
    static void setTextAttrs(TextView view, Context context, AttributeSet attrs) {
        setLayoutAttrs(view, context, attrs);
        float textSize = read(context, attrs, "auto_text_size");
        if (!Float.isNaN(textSize)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * unit(context, attrs));
        }
    }

    /** The attributes a child gives its parent: width, height and margins. */
    public static void setLayoutParams(ViewGroup.LayoutParams params, Context context, AttributeSet attrs) {
        if (params == null || attrs == null) {
            return;
        }
        float unit = unit(context, attrs);
        params.width = px(read(context, attrs, "auto_width"), unit, params.width);
        params.height = px(read(context, attrs, "auto_height"), unit, params.height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = px(read(context, attrs, "auto_margin_left"), unit, margins.leftMargin);
            margins.topMargin = px(read(context, attrs, "auto_margin_top"), unit, margins.topMargin);
            margins.rightMargin = px(read(context, attrs, "auto_margin_right"), unit, margins.rightMargin);
            margins.bottomMargin = px(read(context, attrs, "auto_margin_bottom"), unit, margins.bottomMargin);
        }
    }

    private static float unit(Context context, AttributeSet attrs) {
        return AutoLayout.getUnitSize(readString(context, attrs, "auto_scale_all"));
    }

    private static int px(float units, float unit, int otherwise) {
        return Float.isNaN(units) ? otherwise : Math.round(units * unit);
    }

    /** The attribute's number, NaN when the layout does not set it. */
    private static float read(Context context, AttributeSet attrs, String name) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return Float.NaN;
        }
        try {
            return array.hasValue(0) ? array.getFloat(0, Float.NaN) : Float.NaN;
        } catch (RuntimeException e) {
            return Float.NaN;
        } finally {
            array.recycle();
        }
    }

    private static String readString(Context context, AttributeSet attrs, String name) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return null;
        }
        try {
            return array.getString(0);
        } finally {
            array.recycle();
        }
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }
}
