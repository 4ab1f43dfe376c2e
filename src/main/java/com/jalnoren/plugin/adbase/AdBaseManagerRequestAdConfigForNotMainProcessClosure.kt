/*
 * Receives the result of an ad configuration request and stores it in AdBaseManager's adMap and
 * adPlacementMap. On success, both maps are replaced with exactly what the callback passes, null
 * included, and the placement map is logged as JSON when it has entries. On failure, both maps are
 * set to null, so later lookups find no configuration.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * 广告配置监听器，用于处理广告配置请求的成功和失败回调。
 */
class AdBaseManagerRequestAdConfigForNotMainProcessClosure internal constructor() : BAdConfigsListener {

    /**
     * 广告配置请求成功时的回调方法。
     *
     * @param configMap 广告配置的映射集合。
     * @param placementMap 广告位的映射集合。
     */
    override fun success(
        configMap: MutableMap<Int, BPlacementConfig>?,
        placementMap: MutableMap<Int, AdPlacement>?
    ) {
        BBLogUtil.ad("「广告配置请求」请求成功")
        AdBaseManager.adMap = configMap
        AdBaseManager.adPlacementMap = placementMap
        // The check reads the stored field rather than the parameter, so a null or empty placement
        // map is logged as an error but is still kept as the current value.
        if (AdBaseManager.adPlacementMap.isNullOrEmpty()) {
            BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info error")
        } else {
            BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info = ${JsonUtil.toJson(AdBaseManager.adPlacementMap)}")
        }
    }

    /**
     * 广告配置请求失败时的回调方法。
     *
     * @param adError 广告错误信息。
     */
    override fun onFail(adError: AdError) {
        BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
        AdBaseManager.adMap = null
        AdBaseManager.adPlacementMap = null
        BBLogUtil.ad("requestAdConfigForNotMainProcess onFail adPlacementMap info error")
    }
}
