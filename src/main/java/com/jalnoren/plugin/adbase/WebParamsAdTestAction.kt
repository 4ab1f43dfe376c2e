/*
 * Debug widget that, when clicked, opens the unified WebView activity on the current activity with
 * a fixed test page for WebView settings used by ads.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.activity.BaseUnifyWebViewActivity
import com.jalnoren.app.App
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget

/**
 * web 参数广告的测试场景
 */
class WebParamsAdTestAction : DebugWidget("测试直客广告web参数") {
    override fun onClick() {
        BaseUnifyWebViewActivity.start(
            App.get().getCurrentActivity(),
            false,
            "https://webview-api-for-ads-test.glitch.me#webview-settings-tests",
            "",
            true
        )
    }
}
