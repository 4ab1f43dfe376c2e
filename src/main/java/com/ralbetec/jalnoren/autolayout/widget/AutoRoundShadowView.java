package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A design-unit relative layout drawn as a rounded card with an elevation shadow: its outline is
 * a rounded rectangle (radius setRound, default a quarter of the shorter side).
 */
public class AutoRoundShadowView extends AutoRelativeLayout {
    private float round = -1;

    public AutoRoundShadowView(Context context) {
        this(context, null);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = round >= 0 ? round : Math.min(view.getWidth(), view.getHeight()) / 4f;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        setClipToOutline(true);
    }

    public void setRound(float round) {
        this.round = round;
        invalidateOutline();
    }
}
