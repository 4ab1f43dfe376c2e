package com.ralbetec.jalnoren.pc.main.manager

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object MainAnalyticsManager {
    private const val EVENT_MENU_CLICK = "家长中心-菜单点击"

    /** A menu of the parent centre was chosen; tag is the menu unit's tag. */
    fun trackMenuClick(tag: String) {
        AnalysisManager.recordEvent(EVENT_MENU_CLICK, tag)
    }
}
