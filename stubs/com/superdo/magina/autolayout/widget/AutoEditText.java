// Stand-in for the autolayout library (com.superdo.magina.autolayout.widget.AutoEditText), which no registry serves.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText whose design-unit attributes (text size, paddings) are set in pixels. */
public class AutoEditText extends EditText {

    public AutoEditText(Context context) {
        this(context, null);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoLayoutHelper.setTextAttrs(this, context, attrs);
    }
}
