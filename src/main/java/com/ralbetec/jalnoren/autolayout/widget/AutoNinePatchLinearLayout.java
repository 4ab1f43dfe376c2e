/*
 * A subclass of AutoLinearLayout that adds no behaviour of its own; each of its three constructors
 * passes the context, attributes and default style attribute straight to the matching parent
 * constructor.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * <pre>
 *     desc   : 自适应屏幕的LinearLayout，背景为点九图（由布局或代码设置）
 * </pre>
 */
public class AutoNinePatchLinearLayout extends AutoLinearLayout {

    public AutoNinePatchLinearLayout(Context context) {
        super(context);
    }

    public AutoNinePatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNinePatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
