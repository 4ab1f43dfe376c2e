// Stand-in for the autolayout library (com.superdo.magina.autolayout.widget.AutoLinearLayout), which no registry serves.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout whose own and whose children's design-unit attributes are set in pixels. */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        this(context, null);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /** Called from the constructor: sets this layout's own design-unit attributes. */
    public void init(Context context, AttributeSet attrs) {
        AutoLayoutHelper.setLayoutAttrs(this, context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LinearLayout.LayoutParams params = super.generateLayoutParams(attrs);
        AutoLayoutHelper.setLayoutParams(params, getContext(), attrs);
        return params;
    }
}
