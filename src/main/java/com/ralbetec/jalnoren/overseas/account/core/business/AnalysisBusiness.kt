package com.ralbetec.jalnoren.overseas.account.core.business

import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * The account module's state events: a screen or step's name, with an optional key and value
 * (the step's state: start, success, failure).
 */
object AnalysisBusiness {

    private const val APP_STATE_EVENT = "account_app_state"
    private const val BB_APP_STATE_EVENT = "account_bb_app_state"
    private const val NAME_KEY = "name"

    @JvmStatic
    fun reportAppState(name: String) {
        record(APP_STATE_EVENT, mapOf(NAME_KEY to name))
    }

    @JvmStatic
    @JvmOverloads
    fun reportBBAppState(name: String, key: String? = null, value: String? = null) {
        val params = mutableMapOf(NAME_KEY to name)
        if (key != null && value != null) params[key] = value
        record(BB_APP_STATE_EVENT, params)
    }

    private fun record(eventName: String, params: Map<String, String>) {
        val event = AnalyticsEvent().apply {
            setEventName(eventName)
            setParams(params)
        }
        AnalysisManager.sharjah().recordEvent(event)
    }
}
