// Stand-in for the autolayout library (com.superdo.magina.autolayout.widget.AutoTextView), which no registry serves.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

/** A TextView whose design-unit attributes (text size, paddings) are set in pixels. */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoLayoutHelper.setTextAttrs(this, context, attrs);
    }

    /** Text size in design units. */
    public void setUnitTextSize(float unitSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * AutoLayout.getUnitSize());
    }

    /** Line spacing with the extra space in design units. */
    public void setAutoLineSpacing(float addUnit, float mult) {
        setLineSpacing(addUnit * AutoLayout.getUnitSize(), mult);
    }
}
