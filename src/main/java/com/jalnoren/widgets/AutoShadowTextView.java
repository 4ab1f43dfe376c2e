/*
 * Text view whose glyphs carry a shadow with zero x and y offset, so the shadow surrounds the text
 * evenly. The shadow colour and radius come from XML attributes with fallbacks, and the shadow is
 * added as a paint shadow layer on top of the base shadow text view.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jalnoren.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Description : 有阴影的字体
 */
public class AutoShadowTextView extends com.ralbetec.jalnoren.autolayout.widget.AutoShadowTextView {
    public AutoShadowTextView(Context context) {
        this(context, null);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoShadowTextView);
            int shadowColor = ta.getColor(R.styleable.AutoShadowTextView_auto_text_shadow_color, 0xff132a55);
            // The radius is read in layout units, with a fallback of 6 layout units.
            float shadowRadius = LayoutUtil.getUnitSize(Math.round(ta.getFloat(R.styleable.AutoShadowTextView_auto_text_shadow_radius,
                    6)));
            // Applied only when attributes are present; a view built in code without attributes
            // gets no shadow layer from this constructor.
            getPaint().setShadowLayer(shadowRadius, 0, 0, shadowColor);
            ta.recycle();
        }
    }
}
