package com.jalnoren.activity;

/**
 * 描述:统一的WebView
 */

public class UnifyWebViewLandscapeActivity extends BaseUnifyWebViewActivity {
}
