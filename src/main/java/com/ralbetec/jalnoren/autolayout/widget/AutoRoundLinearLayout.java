/*
 * LinearLayout from AutoLinearLayout with rounded corners from an AutoRoundViewHelper. The helper
 * is built in the init override rather than in the constructors, and draw and setRound forward to
 * it.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.AutoRoundViewHelper;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * <pre>
 *     desc   : 自适应屏幕 加上圆角的LinearLayout
 * </pre>
 */
public class AutoRoundLinearLayout extends AutoLinearLayout {

    AutoRoundViewHelper helper;

    public AutoRoundLinearLayout(Context context) {
        super(context);
    }

    public AutoRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The superclass setup runs first, then the helper binds to the same attrs.
        super.init(context, attrs);
        // helper is assigned only here, so draw and setRound throw NullPointerException unless
        // init has run.
        helper = new AutoRoundViewHelper();
        helper.bindView(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Called before super.draw so that whatever the helper does to the canvas also covers the
        // background and children.
        helper.draw(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        helper.setRound(radius);
    }

    public void setRound(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        helper.setRound(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);

    }
}
