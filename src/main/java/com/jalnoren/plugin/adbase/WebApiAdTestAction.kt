/*
 * Debug widget that, when clicked, opens the unified WebView activity on the current activity with
 * a fixed ad test page for the WebView ad API.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.activity.BaseUnifyWebViewActivity
import com.jalnoren.app.App
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget

/**
 * web api 广告的测试场景
 */
class WebApiAdTestAction : DebugWidget("测试直客广告web集成适用于广告的 WebView API") {
    override fun onClick() {
        BaseUnifyWebViewActivity.start(
            App.get().getCurrentActivity(),
            false,
            "https://webview-api-for-ads-test.glitch.me#api-for-ads-tests",
            "",
            true
        )
    }
}
