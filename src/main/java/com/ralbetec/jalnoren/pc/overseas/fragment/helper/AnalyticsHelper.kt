/*
 * Reports the parent centre's my-account view to AnalysisManager: one event when the view is
 * shown, and one event per click that carries which entry was used.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.helper

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object AnalyticsHelper {
    private const val EVENT_ACCOUNT_VIEW_EXPLORE = "家长中心-我的账号-曝光"
    private const val EVENT_ACCOUNT_VIEW_CLICK = "家长中心-我的账号-点击"

    fun reportAccountViewExploreEvent() {
        AnalysisManager.recordEvent(EVENT_ACCOUNT_VIEW_EXPLORE)
    }

    /** value names the entry that was clicked, e.g. "登录按钮". */
    fun reportAccountViewClickEvent(value: String) {
        AnalysisManager.recordEvent(EVENT_ACCOUNT_VIEW_CLICK, value)
    }
}
