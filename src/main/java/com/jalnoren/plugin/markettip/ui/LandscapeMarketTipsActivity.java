/*
 * Shows the landscape market tip. Once the button row has been laid out, a dimming mask with a
 * hole is centered on the button, the animated hint is moved beside it, and an entrance animation
 * shrinks and bounces the hole before the hint starts playing. The page then closes itself after a
 * delay, or when the button is tapped, and each time tells the media layer to move on. A back
 * press and onDestroy cancel the animations and the pending close.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutLandscapeBinding;
import com.jalnoren.utils.ClickUtils;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class LandscapeMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutLandscapeBinding> {
    /**
     * These are design-space sizes, scaled by width / 2339. A 1170 px wide image gives a scale of
     * about 0.5, so the top margin is about 136 px and the side margin about 211.5 px.
     */
    private static final float DESIGN_HEIGHT = 2339f;
    private static final float TOP_MARGIN = 272f;
    private static final float SIDE_MARGIN = 423f;

    private AnimatorSet animatorSet;
    private Runnable closeTask;

    public static void startLandscape() {
        Intent intent = new Intent(BBHelper.getCurActivity(), LandscapeMarketTipsActivity.class);
        BBHelper.getCurActivity().startActivity(intent);
    }

    /**
     * Timeline in ms from the start: the mask fades in to 0.72 alpha over 200–400, and the hole
     * shrinks from maximum to minimum radius over 200–450. It then swells to the middle radius and
     * back over 450–650. The hint fades in over 350–500 and then starts its own animation, and the
     * set ends at 650.
     */
    private void playEntranceAnimation() {

        // 设置初始状态
        binding.maskView.setAlpha(0f);

        animatorSet = new AnimatorSet();

        // 创建动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.maskView, "alpha", 0f, 0.72f);
        alphaAnim.setDuration(200);
        alphaAnim.setStartDelay(200);

        // 使用动态计算的半径值
        float startRadius = binding.maskView.getMaxRadius();
        float endRadius = binding.maskView.getMinRadius();
        float stayRadius = binding.maskView.getMidRadius();

        ValueAnimator radiusAnim = ValueAnimator.ofFloat(startRadius, endRadius);
        radiusAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.maskView.setRadius(value);
            }
        });

        radiusAnim.setDuration(250);
        radiusAnim.setStartDelay(200);
        ValueAnimator bounceAnim = ValueAnimator.ofFloat(
                endRadius,
                stayRadius,
                endRadius);
        bounceAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.maskView.setRadius(value);
            }
        });
        bounceAnim.setDuration(200);
        bounceAnim.setStartDelay(450);

        binding.svgaView.setAlpha(0);
        ObjectAnimator textAnim = ObjectAnimator.ofFloat(binding.svgaView, "alpha", 0f, 1f);
        textAnim.setStartDelay(350);
        textAnim.setDuration(150);
        textAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.svgaView.startAnimation();
            }
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The page closes 2.5 s after all entrance animations end, passing on to the next
                // media item, unless it is destroyed first.
                HandlerUtil.postTaskDelay(closeTask = new Runnable() {
                    @Override
                    public void run() {
                        notifyNextMedia();
                        finish();
                    }
                }, 2500);
            }
        });
        // 播放动画
        animatorSet.playTogether(alphaAnim, textAnim, radiusAnim, bounceAnim);
        animatorSet.start();
    }

    private void positionSvgaView() {
        // The hint is translated by half the button width minus 46 units. With a 300 px button and
        // unit size 2, that is 150 - 92 = 58 px.
        float svgaWidth = 46f * AutoLayout.getUnitSize();

        float buttonWidth = binding.buttonLayout.getWidth();
        float centerX = buttonWidth / 2;

        float svgaX = centerX - svgaWidth;

        binding.svgaView.setTranslationX(svgaX);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling also fires onAnimationEnd, which can still schedule the delayed finish;
        // onDestroy removes it.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the page finishes before setupView has run, for example on an empty app key, binding
        // is still null and the resulting exception is caught here.
        try {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
            // The delayed close, posted before or by the cancel above, must not run on a page
            // that is gone.
            HandlerUtil.cancel(closeTask);
            binding.svgaView.stopAnimation(true);
            binding.svgaView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    boolean isPortrait() {
        return false;
    }

    @Override
    protected void setupView(View view, int width) {
        float unitSize = AutoLayout.getUnitSize();
        animatorSet = new AnimatorSet();
        float scale = width / DESIGN_HEIGHT;
        float topMargin = TOP_MARGIN * scale;
        float sideMargin = SIDE_MARGIN * scale;
        binding = MarketTipsLayoutLandscapeBinding.bind(view);
        // The layout helper takes unit values, so the pixel margins are divided by the unit size.
        // The step is skipped when the unit size is 0.
        if (unitSize != 0) {
            LayoutUtil.adapterView4RL(binding.appNameText, 0, 0, sideMargin / unitSize, topMargin / unitSize, 0, 0);
        }

        // Posting waits for layout, so the button has a width and a window location before the
        // mask is centered and the animation starts.
        binding.buttonLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.maskView.centerOnView(binding.buttonLayout);
                positionSvgaView();
                playEntranceAnimation();
            }
        });
        binding.buttonLayout.setOnClickListener(v -> {
            // Double taps are filtered out before notifying the media layer and closing.
            if (ClickUtils.isFastDoubleClick(v)) return;
            notifyNextMedia();
            finish();
        });
    }

    private void doNothing() {

    }
}
