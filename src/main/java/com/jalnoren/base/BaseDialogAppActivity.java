/*
 * Base for dialog-style activities: onCreate runs init and then initView, and init installs the
 * view from initContentView when it is non-null. A failure in either step is rethrown in debug
 * builds; otherwise it is printed and the activity finishes.
 */
package com.jalnoren.base;

import android.os.Bundle;
import android.view.View;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseDialogActivity;

/**
 * Description：弹窗类Activity的基类
 */
public abstract class BaseDialogAppActivity extends BaseDialogActivity {

    /**
     * 统计后台的收集事件
     * activity启动失败
     */
    public static final String EVENT_ACTIVITY_CREATE_FAIL = "N3B898D84_2D37_1F3F_3DD1_7228629173B8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // init runs before initView, so a subclass's initView can rely on the content view
            // already being set.
            init();
            initView();
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                // The try body throws only unchecked exceptions, so this rethrow compiles without
                // a throws clause and crashes debug builds at the real cause.
                throw e;
            }
            e.printStackTrace();
            // Closing the activity keeps a half-initialised dialog from staying on screen.
            finish();
        }
    }

    /**
     * 设置屏幕方向
     */
    protected void setScreenRotation() {
    }

    /**
     * 获取内容布局View，为空时不设置
     */
    protected View initContentView() {
        return null;
    }

    /**
     * 初始化各种基础变量
     */
    protected void init() {
        View contentView = initContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    /**
     * 初始化布局
     */
    protected void initView() {
    }
}
