package com.jalnoren.plugin.rate.game

import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import org.json.JSONObject

/**
 * Reports what the user did in the rate guide a game opened: the stars given (or -1 without a
 * network, 0 when the guide was not shown) and the action.
 */
object RateGameReporter {
    private const val EVENT_RATE_GUIDE = "评分引导"

    fun buildValue(star: String, imgEvent: String): String {
        return JSONObject().put("star", star).put("event", imgEvent).toString()
    }

    fun report(pageName: String, gameName: String, value: String) {
        AnalysisManager.recordEvent(EVENT_RATE_GUIDE, pageName + "_" + gameName, value)
    }
}
