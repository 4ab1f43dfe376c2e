/*
 * Corner recommendation badge that shows an app icon with a tag image over a background. On
 * creation it inflates its layout and shifts the container's left margin by the screen notch size.
 * setImage loads a local file into the icon and reveals the container. A self-rescheduling
 * runnable gives the icon a short pulse animation every ten seconds until it is cancelled.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.R;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;

/**
 * 右下角广告显示布局
 */
public class RecommendLayout extends RelativeLayout {

    private RelativeLayout recommendContainer;
    private ImageView appIcon;
    private ImageView appTag;
    private ImageView background;

    /**
     * Posts the first pulse at once; each run reposts itself, so every call starts its own chain.
     */
    public void startPulse() {
        post(pulseRunnable);
    }

    public void stopPulse() {
        cancelPulse();
    }

    public void cancelPulse() {
        // removeCallbacks drops every queued copy of the runnable, which ends all running chains.
        removeCallbacks(pulseRunnable);
    }

    private Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (appIcon != null) {
                    // Grows to 105% around the horizontal centre and the bottom edge, so the icon
                    // swells upward.
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                    animation.setDuration(100);
                    // A repeat count of 2 plays the 100 ms scale three times in all, about 300 ms
                    // per pulse.
                    animation.setRepeatCount(2);
                    appIcon.startAnimation(animation);
                }
                // Queued after the animation starts; if anything above throws, the catch skips
                // this repost and the chain stops.
                postDelayed(this, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setRecommendClick(OnClickListener listener) {
        if (appIcon != null) {
            appIcon.setOnClickListener(listener);
        }
    }

    public RecommendLayout(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend, this, true);
        recommendContainer = (RelativeLayout) findViewById(R.id.rel_video_recommend);
        background = (ImageView) findViewById(R.id.iv_recommend_bg);
        appIcon = (ImageView) findViewById(R.id.iv_video_recommend_app);
        appTag = (ImageView) findViewById(R.id.iv_video_recommend_app_tag);

        // Adjusts the params the inflated layout gave the container, keeping its top, right and
        // bottom margins.
        LayoutParams layoutParams = (LayoutParams) recommendContainer.getLayoutParams();
        // Margin plus notch size; a negative sum is raised to 0, e.g. 10 + 30 gives 40.
        int gap = layoutParams.leftMargin + NotchScreenUtil.getNotchSize(getContext());
        gap = gap < 0 ? 0 : gap;
        layoutParams.setMargins(gap, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        recommendContainer.setLayoutParams(layoutParams);
    }


    /**
     * 设置推荐图片
     *
     * @param iconPath 图片路径
     */
    public void setImage(String iconPath) {
        BBImageLoader.loadImage(appIcon, "file://" + iconPath);
        // The container is revealed once an icon has been requested.
        recommendContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置右下角图标
     *
     * @param resID 图片的资源ID
     */
    public void setTagResource(int resID) {
        // 0 is not a valid resource id, so passing it leaves the current tag image unchanged.
        if (resID != 0) {
            appTag.setImageResource(resID);
        }
    }

    public RecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public RecommendLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


}
