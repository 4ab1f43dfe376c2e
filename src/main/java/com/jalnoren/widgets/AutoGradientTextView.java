/*
 * Draws text with a vertical two-colour gradient running from the start colour at the top to the
 * end colour at the bottom, with both colours read from XML attributes that have fixed fallbacks.
 * A flag set at construction and on every size change makes the next onDraw rebuild the shader for
 * the current height, so the gradient is built only when needed rather than on every frame.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Description : 渐变色的字体
 */
public class AutoGradientTextView extends AutoTextView {
    /**
     * Start and end colours; they stay null when the view is built in code without attributes, and
     * then no shader is ever set.
     */
    private int[] colors;
    /**
     * True when the shader must be rebuilt on the next draw.
     */
    private boolean isChange;

    public AutoGradientTextView(Context context) {
        this(context, null);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoGradientTextView);
            int startColor = ta.getColor(R.styleable.AutoGradientTextView_auto_start_color, 0xffffd041);
            int endColor = ta.getColor(R.styleable.AutoGradientTextView_auto_end_color, 0xfffffcc6);
            ta.recycle();
            colors = new int[]{startColor, endColor};
        }
        isChange = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isChange = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //首次绘制或尺寸变化后设置垂直渐变的shader
        if (isChange && colors != null) {
            isChange = false;

            float textHeight = getHeight() * 1f;
            float w = getWidth() * 0.5f;
            // A top-to-bottom line at the horizontal centre, with CLAMP keeping the end colours
            // past the bounds; for a height of 60 px, y=0 gets the start colour and y=60 the end
            // colour.
            LinearGradient shader = new LinearGradient(w, 0, w, textHeight, colors, null, Shader.TileMode.CLAMP);

            // A shader on the paint makes the glyphs take the gradient instead of the plain text
            // colour.
            getPaint().setShader(shader);
        }
        super.onDraw(canvas);
    }
}
