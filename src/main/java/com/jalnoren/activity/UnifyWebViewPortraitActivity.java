/*
 * Lets the unified web page follow the system orientation, since setScreenRotation is left empty.
 */
package com.jalnoren.activity;

/**
 * 描述:统一的WebView
 */

public class UnifyWebViewPortraitActivity extends BaseUnifyWebViewActivity {

    @Override
    protected void setScreenRotation() {
        // 不设置屏幕方向
    }
}
