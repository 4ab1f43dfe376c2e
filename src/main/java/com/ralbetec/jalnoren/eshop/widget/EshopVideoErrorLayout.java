/*
 * Inflates an error panel with two tip lines and a button into itself, fills the tips with either
 * a load-failure or a network-error message, and shows or hides itself; a click listener given to
 * the panel goes only to the button.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.eshop.R;

/**
 * 视频详情错误视图
 */
public class EshopVideoErrorLayout extends RelativeLayout {
    private TextView tvTips1;
    private TextView tvTips2;
    private View btnShadowView;

    public EshopVideoErrorLayout(Context context) {
        super(context);
        initView();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so the three child views are found before any show method or
     * setOnClickListener can use them.
     */
    private void initView() {
        inflate(getContext(), R.layout.eshop_layout_video_error, this);
        tvTips1 = findViewById(R.id.tv_tip1);
        tvTips2 = findViewById(R.id.tv_tip2);
        btnShadowView = findViewById(R.id.btn_error);
    }

    /**
     * Routes the listener to the button instead of the whole panel, so taps elsewhere on the panel
     * do nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        btnShadowView.setOnClickListener(l);
    }

    public void showNoDataLayout() {
        tvTips1.setText("加载失败");
        tvTips2.setText("请稍后再试");
        setVisibility(VISIBLE);
    }

    public void showNetErrorLayout() {
        tvTips1.setText("网络不给力");
        tvTips2.setText("请检查网络设置");
        setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel also gives up its space in the parent
     * layout.
     */
    public void hideLayout() {
        setVisibility(GONE);
    }
}
