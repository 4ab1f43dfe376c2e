/*
 * Sends banner ad events to the analytics service, each under a fixed event id; the value joins
 * type and id with an underscore, so a null type or id appears as the text "null", e.g.
 * "null_123".
 */
package com.jalnoren.plugin.bannermanager.manager

import com.jalnoren.analytics.AiolosAnalytics

object BannerEventReporter {

    //广告曝光
    private const val exploreEventId: String = "51a4b0b9-e21a-404b-91f8-de880fd2e663"

    //广告点击
    private const val clickEventId: String = "2c8ef223-e018-4be3-b40f-36d61832f6f5"

    //广告请求
    private const val requestEventId: String = "85892135-a2b6-48da-a01b-af59cf313ef4"

    //广告加载结果
    private const val loadResultEventId: String = "31e4d726-5116-4e10-9745-540bc69999ca"

    //广告加载失败原因
    private const val failureEventId: String = "KFBF88C24_F0F6_0309_A6AC_609D53E0C0D0"

    //按广告形式统计曝光
    private const val bannerEventId: String = "S8C9CE113_4403_4E67_9585_6DA4AB0C3B2B"

    fun reportExplore(type: String?, id: String?) {
        AiolosAnalytics.get().recordEvent(exploreEventId, type, type + "_" + id)
    }

    fun reportClick(type: String?, id: String?) {
        AiolosAnalytics.get().recordEvent(clickEventId, type, type + "_" + id)
    }

    fun reportLoad(type: String?, id: String?) {
        // Load success and failure share one event id and differ only by the success or failure
        // label.
        AiolosAnalytics.get().recordEvent(loadResultEventId, "成功", type + "_" + id)
    }

    fun reportRequest(type: String?, id: String?) {
        AiolosAnalytics.get().recordEvent(requestEventId, type, type + "_" + id)
    }

    fun reportBannerExplore(type: String?, id: String?, adType: String?) {
        // An adType of "5" is counted as native, anything else, null included, as a banner.
        if ("5" == adType) {
            AiolosAnalytics.get().recordEvent(bannerEventId, "原生广告", type + "_" + id)
        } else {
            AiolosAnalytics.get().recordEvent(bannerEventId, "Banner广告", type + "_" + id)
        }
    }

    fun reportLoadFailure(type: String?, unitId: String, failureCode: String?) {
        AiolosAnalytics.get().recordEvent(loadResultEventId, "失败", type + "_" + unitId)
        // toString() on a null failureCode gives "null", so the failure event always carries a
        // value.
        AiolosAnalytics.get().recordEvent(failureEventId, type + "_" + unitId, failureCode.toString())
    }
}
