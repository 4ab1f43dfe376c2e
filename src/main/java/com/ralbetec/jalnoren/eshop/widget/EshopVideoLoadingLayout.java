/*
 * Inflates a loading-indicator layout into itself and lets callers show or hide it by toggling its
 * own visibility.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.R;

/**
 * 视频加载中视图
 */
public class EshopVideoLoadingLayout extends RelativeLayout {
    private static final String LOADING_SVGA_PATH = "plugin_video_ol_loading.svga";
    private static final String TAG = "VideoLoadingLayout_TAG";
    private boolean isLoadingSvgaReady = false;
    private boolean isLoadingSvgaParse = false;

    public EshopVideoLoadingLayout(Context context) {
        super(context);
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EshopVideoLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so the loading content is attached however the view is created,
     * in code or from XML.
     */
    private void initView() {
        inflate(getContext(), R.layout.eshop_layout_video_loading, this);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes no space in the parent layout.
     */
    public void hideLoading() {
        setVisibility(GONE);
    }

}
