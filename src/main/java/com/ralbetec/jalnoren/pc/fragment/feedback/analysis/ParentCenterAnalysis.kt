/*
 * Sends help-and-feedback events to AnalysisManager under one fixed event name, with the action
 * passed as the value.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.analysis

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

object ParentCenterAnalysis {
    private const val EVENT_HELP_FEEDBACK = "家长中心-帮助反馈"

    /** value names the action, e.g. "点击搜索". */
    fun sendHelpFeedbackEvent(value: String) {
        AnalysisManager.recordEvent(EVENT_HELP_FEEDBACK, value)
    }
}
