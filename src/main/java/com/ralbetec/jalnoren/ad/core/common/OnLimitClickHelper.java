/*
 * Wraps another click listener and drops clicks that follow the last accepted one too closely.
 */
package com.ralbetec.jalnoren.ad.core.common;

import android.view.View;

/**
 * Banner 添加防点击方法
 *
 */
public class OnLimitClickHelper implements View.OnClickListener {

    public static final int LIMIT_TIME = 300;
    private long lastClickTime = 0;
    private View.OnClickListener onClickListener;

    public OnLimitClickHelper(View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The comparison is strict, so with a last accepted click at 1000 ms, a click at 1300 ms
        // is dropped and one at 1301 ms passes. The first click always passes because
        // lastClickTime starts at 0.
        if (currentTimeMillis - lastClickTime > LIMIT_TIME) {
            lastClickTime = currentTimeMillis;
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }
}
