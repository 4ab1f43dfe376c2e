/*
 * An AutoTextView subclass with no behaviour of its own; the one- and two-argument constructors
 * chain down to the three-argument one, filling in null attributes and a zero default style
 * attribute.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Description: autolayout TextView whose subclasses give its text a shadow (Paint.setShadowLayer).
 */
public class AutoShadowTextView extends AutoTextView {

    public AutoShadowTextView(Context context) {
        this(context, null);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
