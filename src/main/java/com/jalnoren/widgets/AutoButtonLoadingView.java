/*
 * Shows a two-dot loading indicator for buttons: two white round views sit side by side and slide
 * toward and away from each other without end while the view is visible. The constructor builds
 * the dots and one animator set that holds both animations. Visibility and detach callbacks start
 * or cancel that set, so callers never drive the animation directly.
 */
package com.jalnoren.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * Description : 按钮的Loading动画
 */
public class AutoButtonLoadingView extends AutoLinearLayout {
    /**
     * Holds both dot animators so they start and cancel as one; it is built once per view and
     * reused across every show and hide cycle.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    public AutoButtonLoadingView(Context context) {
        this(context, null);
    }

    public AutoButtonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoButtonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Dot diameter, converted from layout units to pixels; the corner radius is half of it, so
        // each dot is a circle.
        int size = LayoutUtil.unit2Px(25);
        AutoRoundImageView imageView1 = new AutoRoundImageView(context);
        imageView1.setBackgroundColor(Color.WHITE);
        imageView1.setRound(size * 0.5f);
        addView(imageView1, size, size);
        AutoRoundImageView imageView2 = new AutoRoundImageView(context);
        imageView2.setBackgroundColor(Color.WHITE);
        imageView2.setRound(size * 0.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMarginStart(LayoutUtil.unit2Px(100));
        addView(imageView2, layoutParams);
        // The travel distance of 125 units is the 100-unit gap plus one 25-unit dot, so at the
        // peak each dot reaches the position where the other one started.
        float offset = LayoutUtil.getUnitSize(125);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView1, "translationX", 0, offset);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(1500);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        // INFINITE with REVERSE makes each 1500 ms leg play back toward the start, so the dots
        // swing to and fro instead of jumping back.
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        // Mirrors the first animator with a negative offset, so the right dot moves left over the
        // same time.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView2, "translationX", 0, -offset);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(1500);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet.playTogether(animator1, animator2);
    }

    private void showLoading() {
        // Guarded so repeated visibility callbacks do not call start on a set that is already
        // running.
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private void hideLoading() {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animators once the view leaves the window, so they do not keep
        // running with nothing to draw.
        hideLoading();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires for ancestor visibility changes, so hiding a parent stops the animation
        // too; showing one starts it only while this view is shown as well.
        if (visibility == VISIBLE && isShown()) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
