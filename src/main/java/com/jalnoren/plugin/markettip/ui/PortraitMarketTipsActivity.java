/*
 * Shows a portrait market tip screen that fades in a dim mask and an SVGA guide animation, then
 * closes either when its button is tapped or 2.5 s after both fades end. Both close paths call
 * notifyNextMedia() and then finish(). setupView binds the given view, places the app-name text
 * using offsets scaled from a 1080-wide design, and starts the animations. The fields animatorSet
 * and closeTask link setupView to onBackPressed and onDestroy, which cancel the animations and
 * remove the pending close.
 */
package com.jalnoren.plugin.markettip.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import com.jalnoren.plugin.markettip.databinding.MarketTipsLayoutPortraitBinding;
import com.jalnoren.utils.ClickUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * @describe 竖屏应用市场弹窗组件
 */
public class PortraitMarketTipsActivity extends MarketTipsActivity<MarketTipsLayoutPortraitBinding> {

    /**
     * Width the two offsets are measured against; e.g. on a 720-pixel-wide screen the ratio is
     * 720/1080 ≈ 0.667, giving a top offset of 172 and a bottom offset of about 224.7 pixels.
     */
    private static final float DESIGN_WIDTH = 1080;
    /**
     * 顶部requestCode间距
     */
    private final static float TIP_TOP_OFFSET = 258;
    /**
     * 底部requestCode间距
     */
    private final static float TIP_BOTTOM_OFFSET = 337;
    /**
     * Created in setupView and cancelled on back press and destroy; onDestroy nulls it, so a later
     * cancel is skipped.
     */
    private AnimatorSet animatorSet;
    /**
     * Stays null until the animator set ends and posts the auto-close; onDestroy removes it from
     * the handler through this reference.
     */
    private Runnable closeTask;

    /**
     * Starts the tip from whatever activity BBHelper reports as current.
     */
    public static void launch() {
        Intent intent = new Intent(BBHelper.getCurActivity(), PortraitMarketTipsActivity.class);
        BBHelper.getCurActivity().startActivity(intent);
    }


    @Override
    protected void setupView(View view, int realScreenWidth) {
        // Pixel offsets are divided by this unit size before being applied, so a zero size skips
        // the margins rather than dividing by zero.
        float d = AutoLayout.getUnitSize();

        animatorSet = new AnimatorSet();
        float requestCodeRatio = realScreenWidth / DESIGN_WIDTH;
        float topRequestCode = TIP_TOP_OFFSET * requestCodeRatio;
        float bottomRequestCode = TIP_BOTTOM_OFFSET * requestCodeRatio;
        binding = MarketTipsLayoutPortraitBinding.bind(view);
        if (d != 0) {
            // The bottom offset is passed before the top offset, both converted to layout units.
            LayoutUtil.adapterView4RL(binding.appNameText,
                    0, 0, bottomRequestCode / d, topRequestCode / d, 0, 0);
        }

        binding.maskView.setAlpha(0f);
        // The mask goes from transparent to 0.8 alpha between 200 ms and 400 ms after start.
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(binding.maskView, "alpha", 0f, 0.8f);
        maskAnimator.setDuration(200);
        maskAnimator.setStartDelay(200);

        binding.svgaView.setAlpha(0f);
        // The video item is set only when parsing completes; on error the view is left without
        // content.
        SVGAParser svgaParser = new SVGAParser(this);
        svgaParser.decodeFromAssets("market_tips/market_tips_guide.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        binding.svgaView.setVideoItem(svgaVideoEntity);
                    }

                    @Override
                    public void onError() {

                    }
                }, null);

        // The guide fades in between 350 ms and 500 ms, and playback starts only when that fade
        // ends, so it never plays while invisible.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.svgaView, "alpha", 0f, 1f);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.svgaView.startAnimation();
            }
        });

        animator2.setDuration(150);
        animator2.setStartDelay(350);


        // The set ends when its later animator ends, at about 500 ms, which is when the 2.5 s
        // close timer is posted.
        animatorSet.playTogether(maskAnimator, animator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The dialog closes itself 2.5s after both fades end, taking the same path as the
                // button, unless it is destroyed first.
                HandlerUtil.postTaskDelay(closeTask = new Runnable() {
                    @Override
                    public void run() {
                        notifyNextMedia();
                        finish();
                    }
                }, 2500);
            }
        });
        animatorSet.start();

        binding.rlBtn.setOnClickListener(v -> {
            // Ignores rapid repeat taps so notifyNextMedia and finish run once per close.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            notifyNextMedia();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling also fires the end listener, which can still schedule the delayed
        // auto-close; onDestroy removes it.
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != animatorSet) {
                animatorSet.cancel();
                animatorSet = null;
            }
            // The delayed close, posted before or by the cancel above, must not run on a dialog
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
        return true;
    }
}
