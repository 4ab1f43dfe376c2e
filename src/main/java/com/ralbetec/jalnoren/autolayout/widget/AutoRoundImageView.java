/*
 * ImageView whose rounded corners come from an AutoRoundViewHelper bound in the constructor; draw
 * and both setRound overloads pass straight to it.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbetec.jalnoren.autolayout.helper.AutoRoundViewHelper;

/**
 * <pre>
 *     desc   : 自适应屏幕 加上圆角的ImageView
 * </pre>
 */
public class AutoRoundImageView extends ImageView {

    AutoRoundViewHelper helper;

    public AutoRoundImageView(Context context) {
        this(context, null, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so helper is set before any draw or setRound call.
        helper = new AutoRoundViewHelper();
        helper.bindView(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The helper works on the canvas before super.draw, so its effect is in place while the
        // image is drawn.
        helper.draw(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        helper.setRound(radius);
    }

    /**
     * Corners are given clockwise, starting from the top-left.
     */
    public void setRound(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        helper.setRound(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);

    }
}
