/*
 * Sends every subscribe-page element event under the single event name subscribe_element through
 * SubscribeAnalysisReporter.trackEvent. Each public method fixes the element's name and passes an
 * exposure or click type, whose des text fills the life-action parameter. A click detail, when
 * given, is added under the click key. trackResult builds its map itself so that it can also carry
 * a result entry.
 */
package com.ralbetec.jalnoren.subscribe.analysis

import com.jalnoren.bean.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType

/**
 * The subscribe page's element events: each names the element and its life action (exposure or
 * click, and the click's action), reported through SubscribeAnalysisReporter.
 */
object AnalysisTracker {

    private const val ELEMENT_EVENT = "subscribe_element"
    private const val NAME_KEY = "name"
    private const val CLICK_KEY = "click"
    private const val RESULT_KEY = "result"

    private fun track(name: String, type: SubscribeEventType, click: String? = null) {
        val params = mutableMapOf(
            NAME_KEY to name,
            SubscribeAnalysisReporter.LIFE_ACTION_KEY to type.des
        )
        // A null click leaves the key out rather than sending it empty, so exposure events carry
        // only the name and the life action.
        click?.let { params[CLICK_KEY] = it }
        SubscribeAnalysisReporter.trackEvent(ELEMENT_EVENT, params)
    }

    fun trackEntry(type: SubscribeEventType) = track("续订协议", type)

    fun trackAgreement(type: SubscribeEventType) = track("用户协议", type)

    fun trackPrivacy(type: SubscribeEventType) = track("隐私协议", type)

    fun trackClose(type: SubscribeEventType) = track("关闭", type)

    fun trackRestore(type: SubscribeEventType) = track("恢复购买", type)

    fun trackReward(type: SubscribeEventType) = track(SubscribeAnalysisReporter.REWARD_AD_ENTRY, type)

    /**
     * page is used as the element name exactly as given, which lets callers report elements that
     * this object has no dedicated method for.
     */
    fun trackPage(type: SubscribeEventType, page: String) = track(page, type)

    fun trackLoginPrompt(type: SubscribeEventType, click: SubscribeActionType? = null) =
        track("登录提示", type, click?.des)

    /**
     * success selects one of two element names rather than setting a parameter, so a success and a
     * failure appear as different elements, each with the same type and optional click.
     */
    fun trackPurchaseResult(success: Boolean, type: SubscribeEventType, click: SubscribeActionType? = null) =
        track(if (success) "订阅成功" else "订阅失败", type, click?.des)

    fun trackRestoreResult(success: Boolean, type: SubscribeEventType, click: SubscribeActionType? = null) =
        track(if (success) "恢复成功" else "恢复失败", type, click?.des)

    /** The feedback dialog shown. */
    fun trackShow() = track("问题反馈", SubscribeEventType.EXPOSURE)

    /** A feedback dialog action (close, submitted, failed). */
    fun trackAction(action: String) = track("问题反馈", SubscribeEventType.CLICK, action)

    /** A feedback submission's result with its reason. */
    fun trackResult(action: String, reason: String?) {
        // A null reason is sent as an empty string, so every feedback result event carries the
        // result key.
        SubscribeAnalysisReporter.trackEvent(
            ELEMENT_EVENT,
            mapOf(
                NAME_KEY to "问题反馈",
                SubscribeAnalysisReporter.LIFE_ACTION_KEY to SubscribeEventType.CLICK.des,
                CLICK_KEY to action,
                RESULT_KEY to (reason ?: "")
            )
        )
    }
}
