/*
 * Decides whether one ad config is usable without calling into the SDK: validate first confirms
 * every class from getSdkClassNames can be found, then asks the subclass to check its parameters.
 */
package com.jalnoren.plugin.bannermanager.adapter

import com.jalnoren.app.App
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.utils.BBLogUtil

/**
 * 广告代理
 * 判断广告sdk和id是否可用，不做和sdk相关的操作加载
 */
abstract class AdvertiserProxy(val tag: String, val adConfigItem: AdConfigItemBean) {

    /**
     * 检查sdk接入
     */
    private fun isSdkAvailable(): Boolean {
        return try {
            getSdkClassNames().forEach {
                // Looks the class up without initializing it; any missing class throws and makes
                // the whole check false.
                Class.forName(it, false, App.get().classLoader)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 返回需要验证的sdk类名
     */
    protected abstract fun getSdkClassNames(): Array<String>

    /**
     * 验证广告参数
     */
    protected abstract fun checkParams(): Boolean

    /**
     * 验证广告合法性（包括sdk接入，参数有效性等）
     */
    fun validate(): Boolean {
        // SDK presence is checked before parameters, so a missing SDK logs only that reason.
        if (!isSdkAvailable()) {
            BBLogUtil.baAd("PluginBannerManager $tag:广告sdk不存在")
            return false
        }
        if (!checkParams()) {
            BBLogUtil.baAd("PluginBannerManager $tag:广告参数不正确")
            return false
        }
        return true
    }
}
