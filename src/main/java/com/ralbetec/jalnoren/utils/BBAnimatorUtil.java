package com.ralbetec.jalnoren.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Shared view animations: the press-scale with click sound of buttons, and the show animation of
 * dialogs (mask fades in, main view pops from small).
 */
public final class BBAnimatorUtil {
    private static final float PRESSED_SCALE = 0.9f;
    private static final long PRESS_DURATION = 100;
    private static final long DIALOG_DURATION = 250;

    private BBAnimatorUtil() {
    }

    /**
     * Shrinks the view while pressed and plays the click sound on release; returns false so the
     * view's own click handling still runs.
     */
    public static class OnScaleAndSoundTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    scaleTo(v, PRESSED_SCALE);
                    break;
                case MotionEvent.ACTION_UP:
                    scaleTo(v, 1f);
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scaleTo(v, 1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    private static void scaleTo(View v, float scale) {
        v.animate().scaleX(scale).scaleY(scale).setDuration(PRESS_DURATION).start();
    }

    public static void setClickScaleAndSound(View view) {
        if (view != null) {
            view.setOnTouchListener(new OnScaleAndSoundTouchListener());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setClickSound(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                }
                return false;
            }
        });
    }

    /**
     * Fades the mask in and pops the main view from 0.8 to full size; either view may be null.
     */
    public static void dialogShowAnimation(View mainView, View maskView, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        if (mainView != null) {
            builder = set.play(ObjectAnimator.ofFloat(mainView, "scaleX", 0.8f, 1f));
            builder.with(ObjectAnimator.ofFloat(mainView, "scaleY", 0.8f, 1f));
            builder.with(ObjectAnimator.ofFloat(mainView, "alpha", 0f, 1f));
        }
        if (maskView != null) {
            ObjectAnimator mask = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
            if (builder == null) {
                builder = set.play(mask);
            } else {
                builder.with(mask);
            }
        }
        if (listener != null) {
            set.addListener(listener);
        }
        set.setDuration(DIALOG_DURATION);
        set.start();
    }

    /**
     * The dismiss itself is the activity's fade-out transition; the listener hears its end at once.
     */
    public static void dialogDismissAnimation(Animator.AnimatorListener listener) {
        if (listener != null) {
            AnimatorSet set = new AnimatorSet();
            listener.onAnimationStart(set);
            listener.onAnimationEnd(set);
        }
    }
}
