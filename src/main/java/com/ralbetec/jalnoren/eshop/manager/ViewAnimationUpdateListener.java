package com.ralbetec.jalnoren.eshop.manager;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Captures fixed start/end sizes and offsets and hands each animation frame to
 * EshopDetailUiManager.updateSize.
 */
public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RelativeLayout.LayoutParams layoutParams;
    public final int startValue;
    public final int endValue;
    public final int startOffset;
    public final int endOffset;
    public final View targetView;

    public ViewAnimationUpdateListener(RelativeLayout.LayoutParams layoutParams, int startValue, int endValue, int startOffset, int endOffset, View targetView) {
        this.layoutParams = layoutParams;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Runs once per frame and holds no state of its own; all sizing work happens in
        // updateSize.
        EshopDetailUiManager.updateSize(this.layoutParams, this.startValue, this.endValue, this.startOffset, this.endOffset, this.targetView, animator);
    }

}
