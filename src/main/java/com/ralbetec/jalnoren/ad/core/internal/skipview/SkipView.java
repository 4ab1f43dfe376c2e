/*
 * Provides the default skip layout: a view inflated from the core skip layout whose time text
 * field shows the remaining seconds. It returns null layout params, so CountDownManager falls back
 * to UIUtil's defaults.
 */
package com.ralbetec.jalnoren.ad.core.internal.skipview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.IBaseSkipView;
import com.ralbetec.jalnoren.ad.core.R;

/**
 * Description:
 * 把 "X秒后关闭插屏" 添加到插屏上
 */
public class SkipView implements IBaseSkipView {
    private TextView timeView;

    @Override
    public View getSkipViewLayout(Context context) {
        // 创建 "x秒后关闭" 字样
        View inflate = View.inflate(context, R.layout.ad_core_layout_skip_view, null);
        // Kept so handleCountdown can update the text; before getSkipViewLayout runs, it is null.
        timeView = inflate.findViewById(R.id.time);
        return inflate;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(ViewGroup adContainer) {
        return null;
    }

    @Override
    public void handleCountdown(int mSecond) {
        // Does nothing if the layout was never inflated.
        if (timeView != null) {
            timeView.setText(String.valueOf(mSecond));
        }
    }
}
