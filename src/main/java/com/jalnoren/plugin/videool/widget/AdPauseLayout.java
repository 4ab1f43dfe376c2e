/*
 * Custom view for an ad shown while a video is paused. It inflates its layout, caches the image,
 * close button and tip label, and lets the host set the ad picture, toggle the tip and attach
 * click handlers. Every constructor runs the same inflation, so the views are ready as soon as the
 * object exists.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.widgets.RoundImageView;

/**
 * 广告暂停布局
 */
public class AdPauseLayout extends RelativeLayout {

    private RelativeLayout adContainer;
    private RoundImageView adImage;
    private ImageView closeButton;
    private RelativeLayout adFrame;
    private TextView adTipText;

    public AdPauseLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates into this view itself (attachToRoot true), so the ids are found among its own
     * children.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_pau_ad, this, true);
        adContainer = (RelativeLayout) findViewById(R.id.lay_pau_ad);
        adImage = (RoundImageView) findViewById(R.id.iv_ad_pau_img);
        adFrame = (RelativeLayout) findViewById(R.id.rl_ad_pau_frame);
        adTipText = (TextView) findViewById(R.id.tv_ad_pau_adtip);
        closeButton = (ImageView) findViewById(R.id.iv_ad_pau_close);
        // Installs empty handlers so the image and close button are clickable before the host
        // supplies its own.
        setupClickListeners();
    }

    private void setupClickListeners() {
        adImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Replaces the empty close handler installed in setupClickListeners; passing null leaves the
     * button with no handler.
     */
    public void setPauCloseListener(OnClickListener pauCloseListener) {
        closeButton.setOnClickListener(pauCloseListener);
    }

    /**
     * Replaces the empty image handler; the host decides what a tap on the ad picture does.
     */
    public void setPauImgListener(OnClickListener pauImgListener) {
        adImage.setOnClickListener(pauImgListener);
    }

    public AdPauseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdPauseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * 设置图片路径
     *
     * @param picPath 图片路径
     */
    public void setImage(final String picPath) {
        // BitmapUtil decodes the bitmap from the file at picPath, and it is shown in the rounded
        // image view.
        Bitmap bm = BitmapUtil.getBitmapFromPath(picPath);
        adImage.setImageBitmap(bm);
    }

    public void setAdTipVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden tip takes no layout space.
        adTipText.setVisibility(show ? VISIBLE : GONE);
    }


}
