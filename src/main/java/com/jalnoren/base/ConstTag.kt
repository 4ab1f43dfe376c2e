/*
 * Holds shared log tag constants and two logging helpers that work only in debug builds. log puts
 * any secondary tags, each wrapped in 「」, in front of the message and writes it under the given
 * tag. showLogTag writes a fixed index of module names and their tags under "bb_log". Both return
 * at once unless BBHelper.isDebug() is true.
 */
package com.jalnoren.base

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 此类用于公共TAG
 */
object ConstTag {

    /**
     * 广告模块
     */
    const val jalnoRenAd = "JalnoRenAd"

    /**
     * 休息模块
     */
    const val REST = "rest_tag"

    /**
     * 启动相关
     */
    const val startup_flow = "startup_flow"

    /**
     * 全局配置
     */
    const val CONFIG_BUSINESS_TAG = "config_business_tag"

    /**
     * 图片
     */
    const val bb_image_tag = "bb_image_tag"

    /**
     * 去广告入口
     */
    const val remove_ad_entry = "remove_ad_entry_tag"

    /**
     * UMp广告
     */
    const val ump_tag = "UmpManager"

    /**
     * Writes "action, message" under the fixed tag "bb_log" and does not check debug mode itself,
     * so each caller has to do that check first.
     */
    private fun showLog(action: String, message: String) {
        BBLogUtil.d("bb_log", "$action, $message")
    }

    /**
     * [tag]日志TAG
     * [message]日志消息
     */
    fun log(tag: String, message: String, vararg secondTags: String) {
        if (!BBHelper.isDebug()) return
        // Example: secondTags "a" and "b" with message "m" give "「a」「b」m", and with no secondTags
        // the message is logged unchanged.
        var TAG = ""
        for (tags in secondTags) {
            TAG += "「$tags」"
        }
        BBLogUtil.d(tag, TAG + message)
    }

    fun showLogTag() {
        if (!BBHelper.isDebug()) return
        showLog("基础工程", "tag~:BBHelper | BBIPC | ForegroundStateManager | AppHelper")
        showLog("首页启动", "startup_flow | EngineManager")
        showLog("路由", "tag~:==route===")
        showLog("埋点", "Sharjah | SharjahEventReport | sharjah | AnalysisManagera")
        showLog("广告", "JalnoRenAd")
        showLog("支付", "tag~:JalnoRenPay")
        showLog("休息", "rest_tag")
        showLog("游戏层-报错信息", "CrashReport")
        showLog("全局配置", "tag~: | config_business_tag")
        showLog("图片", "tag~: | bb_image_tag")
        showLog("去广告入口", "tag~: | remove_ad_entry_tag")
    }

}
