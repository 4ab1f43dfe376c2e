/*
 * Debug page whose only widget is the button that opens the ad test activity.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup

class AdSdkTestPage : PageWidgetGroup("广告SDK", "广告SDK测试") {
    override fun init() {
        addWidget(AdTestActivityButton())
    }
}
