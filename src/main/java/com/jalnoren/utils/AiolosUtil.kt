/*
 * Sends self-promotion ad analytics through AiolosAnalysisManager. Sequence events go out as a
 * label plus an appKey. Slot clicks and exposures share one parameter map and differ only in their
 * fixed action label.
 */
package com.jalnoren.utils

import com.jalnoren.bean.ADMediaBean
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

/**
 * 自媒体广告的 Aiolos 打点
 */
class AiolosUtil {
    companion object {

        /**
         * 轨迹图标序列打点：标签为 广告类型_媒体类型_序号，第二标签为 appKey
         */
        fun sendSelfSequenceEvent(eventId: String, adType: String?, mediaType: String?, sequenceNumber: Int, appKey: String?) {
            // A null adType or mediaType prints as "null" in the label, so ("banner", null, 2)
            // gives "banner_null_2".
            AiolosAnalysisManager.getInstance().recordEvent(eventId, "${adType}_${mediaType}_$sequenceNumber", appKey ?: "")
        }

        fun sendSelfSequenceEvent(eventId: String, bean: ADMediaBean?) {
            // A null bean sends nothing.
            bean ?: return
            sendSelfSequenceEvent(eventId, bean.adType, bean.mediaType, bean.sequenceNumber, bean.appKey)
        }

        /**
         * 广告位点击（如 ZK003 播放前贴片、ZK008 暂停贴片）
         */
        fun sendADActiveClickEvent(trackId: String, adType: String?, openType: String?, isSelfProduct: Boolean, appKey: String?) {
            // Clicks pass no adId, so the map has no adId key.
            AiolosAnalysisManager.getInstance().startTrack(trackId, "点击", params(adType, openType, isSelfProduct, null, appKey))
        }

        /**
         * 广告位曝光
         */
        fun sendADActiveExposureEvent(trackId: String, adType: String?, openType: String?, isSelfProduct: Boolean, adId: String?, appKey: String?) {
            AiolosAnalysisManager.getInstance().startTrack(trackId, "曝光", params(adType, openType, isSelfProduct, adId, appKey))
        }

        private fun params(adType: String?, openType: String?, isSelfProduct: Boolean, adId: String?, appKey: String?): Map<String, String> {
            val map = HashMap<String, String>()
            map["adType"] = adType ?: ""
            map["openType"] = openType ?: ""
            map["isSelfProduct"] = if (isSelfProduct) "1" else "0"
            // adId is left out when null, the other values fall back to empty strings, and
            // isSelfProduct becomes "1" or "0".
            if (adId != null) {
                map["adId"] = adId
            }
            map["appKey"] = appKey ?: ""
            return map
        }
    }
}
