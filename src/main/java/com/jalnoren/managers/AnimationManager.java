/*
 * Static helpers that add touch feedback and looping scale animations to views. The looping
 * "breathing" animators live on the view under the R.id.breathing_animation tag: the two breathing
 * setters cancel and replace whatever is stored there, releaseBreathingAnimation cancels it and
 * resets the scale, and the setClickAnimation listener pauses and resumes it around a press. Each
 * touch helper replaces the single OnTouchListener of the view it is given, so only the last one
 * set on a view is active. Every listener returns false, so the view still gets its normal click
 * handling.
 */
package com.jalnoren.managers;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.baseservice.R;

/**
 * description ：动画通用工具类
 */
public class AnimationManager {

    /**
     * Null views are ignored. Cancelling leaves the view at whatever scale the loop had reached,
     * so the scale is reset to 1. Clearing the tag stops setClickAnimation from pausing or
     * resuming the old animator.
     */
    public static void releaseBreathingAnimation(View view) {
        if (view == null) {
            return;
        }
        Object animObj = view.getTag(R.id.breathing_animation);
        if (animObj instanceof ObjectAnimator) {
            ObjectAnimator oldStartAnim = (ObjectAnimator) animObj;
            oldStartAnim.cancel();
            view.setTag(R.id.breathing_animation, null);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        // Runs even when no animator was tagged; it clears only view Animation objects, not
        // property animators.
        view.clearAnimation();
    }

    //设置点击效果
    public static void setClickAlphaAnimation(View view) {
        // Alpha is set to 1 on press and 0.7 on release or cancel, so the view rests at 0.7 only
        // after its first touch.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(1f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(0.7f);
                    break;
            }
            return false;
        });
    }

    //设置点击动画
    public static void setClickAnimation(View view) {
        view.setOnTouchListener((v, event) -> {
            // The tag is read on every event, so a breathing animation started after this listener
            // was attached is still found.
            Object animObj = v.getTag(R.id.breathing_animation);
            ObjectAnimator startAnim = null;
            if (animObj instanceof ObjectAnimator) {
                startAnim = (ObjectAnimator) animObj;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (startAnim != null) {
                        startAnim.pause();
                        // The press scales from the paused value rather than from 1, so a view
                        // paused at 1.1 shrinks to 0.99.
                        v.animate().scaleX(v.getScaleX() * 0.9f).scaleY(v.getScaleY() * 0.9f).setDuration(100).start();
                    } else {
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startAnim != null) {
                        // Release multiplies the current scale by 1.1, so 0.99 becomes about
                        // 1.089. The 110 ms resume delay lets the 100 ms scale-back finish before
                        // the animator drives the scale again from its paused point.
                        v.animate().scaleX(v.getScaleX() * 1.1f).scaleY(v.getScaleY() * 1.1f).setDuration(100).start();
                        v.postDelayed(startAnim::resume, 110);
                    } else {
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    }
                    break;
            }
            return false;
        });
    }

    //设置底部对齐点击动画
    public static void setClickAnimationBottom(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Setting the pivot to the view height on both press and release anchors the
                    // shrink at the bottom edge; the pivot stays there afterwards.
                    v.setPivotY(v.getHeight());
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPivotY(v.getHeight());
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            return false;
        });
    }

    public static void setBreathingAnimation(View view) {
        // Uses no start delay.
        setBreathingAnimation(view, 0);
    }

    /**
     * Loops 1 → 1.1 → 1 → 0.9 over 1500 ms and then plays back in reverse, forever. The animator
     * is kept in the view tag so releaseBreathingAnimation and setClickAnimation can find it. A
     * second call cancels the animator in the tag and replaces it with the new one.
     */
    public static void setBreathingAnimation(View view, long startDelay) {
        Object oldAnimObj = view.getTag(R.id.breathing_animation);
        if (oldAnimObj instanceof ObjectAnimator) ((ObjectAnimator) oldAnimObj).cancel();
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f, 0.9f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f, 0.9f);
        ObjectAnimator startAnim = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
        startAnim.setDuration(1500);
        // The delay applies only to the first start, not to repeats: with 300, the first cycle
        // begins after 300 ms and later cycles follow with no gap.
        startAnim.setStartDelay(startDelay);
        startAnim.setRepeatCount(ObjectAnimator.INFINITE);
        startAnim.setRepeatMode(ObjectAnimator.REVERSE);
        startAnim.start();
        view.setTag(R.id.breathing_animation, startAnim);
    }

    /**
     * Shrinks from 1 to 0.8 over 1000 ms and back, forever, and is stored under the same tag as
     * the normal breathing animation, cancelling the animator stored there before.
     */
    public static void setNarrowBreathingAnimation(View view, long startDelay) {
        Object oldAnimObj = view.getTag(R.id.breathing_animation);
        if (oldAnimObj instanceof ObjectAnimator) ((ObjectAnimator) oldAnimObj).cancel();
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f);
        ObjectAnimator startAnim = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
        startAnim.setDuration(1000);
        startAnim.setStartDelay(startDelay);
        startAnim.setRepeatCount(ObjectAnimator.INFINITE);
        startAnim.setRepeatMode(ObjectAnimator.REVERSE);
        startAnim.start();
        // Because it shares the tag, releaseBreathingAnimation and setClickAnimation handle it
        // like the normal breathing animator.
        view.setTag(R.id.breathing_animation, startAnim);
    }

    //点击一个视图时缩放另一个视图
    public static void setClickScaleAnimation(View clickView, View scaleView) {
        // The listener goes on clickView but animates scaleView. It ignores scaleView's breathing
        // tag and always returns scaleView to scale 1 on release.
        clickView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scaleView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scaleView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            return false;
        });
    }
}
