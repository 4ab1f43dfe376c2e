/*
 * ConstraintLayout that applies AutoLayoutHelper's adaptive attributes to itself, through init
 * from the constructor, and to each child inflated from XML, through the layout params it
 * generates.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.superdo.magina.autolayout.widget.AutoLayoutHelper;

/**
 * Desc: 自适应的ConstraintLayout 此类支持Xml中使用
 * <p>
 */
public class AutoConstraintLayout extends ConstraintLayout {

    public AutoConstraintLayout(Context context) {
        this(context, null);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // Reads this layout's own XML attributes; attrs is null when the one-argument constructor
        // was used.
        AutoLayoutHelper.setLayoutAttrs(this, context, attrs);
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater calls this with each child's XML attributes, so every such child gets
        // AutoLayoutParams instead of plain ConstraintLayout params.
        return new AutoLayoutParams(getContext(), attrs);
    }

    private static class AutoLayoutParams extends ConstraintLayout.LayoutParams {
        private AutoLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Runs after the superclass has parsed the constraint attributes.
            AutoLayoutHelper.setLayoutParams(this, context, attrs);
        }
    }
}
