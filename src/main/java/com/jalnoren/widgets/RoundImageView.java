package com.jalnoren.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;

/**
 * The app's rounded ImageView: the rounded image view of the autolayout library under the name
 * the layouts and bindings use.
 */
public class RoundImageView extends AutoRoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
