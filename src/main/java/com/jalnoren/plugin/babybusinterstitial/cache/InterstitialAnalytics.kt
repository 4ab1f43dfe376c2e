/*
 * Wraps event reporting for interstitial entries. recordShow sends a show event with the entry's
 * appKey to AnalysisManager and starts an Aiolos track, while recordClose sends only a close
 * event. Callers reach it through the INSTANCE singleton, and the companion also exposes public
 * event keys and a tag.
 */
package com.jalnoren.plugin.babybusinterstitial.cache

import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 事件统计封装
 */
class InterstitialAnalytics
/**
 * 私有构造
 */
private constructor() {

    /**
     * 记录展示
     */
    fun recordShow(bean: InterstitialDetailBean) {
        // 事件统计
        AnalysisManager.recordEvent(
            showEventKey,
            bean.appKey
        )
        // 启动追踪事件
        AiolosAnalysisManager.getInstance().startTrack(
            aiolosTrackKey,
            bean.appKey
        )
    }

    /**
     * 记录关闭
     */
    fun recordClose(bean: InterstitialDetailBean) {
        // 事件统计
        AnalysisManager.recordEvent(
            closeEventKey,
            bean.appKey
        )
    }

    companion object {
        @JvmField
        val INSTANCE = InterstitialAnalytics()
        /**
         * Within this class only the private showEventKey, closeEventKey and aiolosTrackKey are
         * read; the public keys and appTag are not used here.
         */
        const val adClosedEventKey = "3e4e4525-d76e-493e-a166-6ac02f0ad65c"
        const val marketOpenEventKey = "967bff41-66ea-4dba-957e-eb9c901b0326"
        /**
         * Both record methods pass the entry's appKey as the event value, and appKey may be null.
         */
        private const val showEventKey = "LE54E81EE_E9BE_7E86_0244_B79833EB0EEE"
        private const val closeEventKey = "CC987975B_329B_86A6_7357_748F83746508"
        const val appClickEventKey = "JE5033AA0_CBD6_F936_1F01_6D47907E6AD7"
        const val closeModeEventKey = "F7F474BC9_E887_81AB_B147_73A53410B886"
        const val appShowEventKey = "LBE7F7D12_9A87_FB3A_B10D_3D721A53E3FA"
        const val urlClickEventKey = "KDF3DEC3C_CED9_54B6_954A_A04175FF8655"
        const val urlShowEventKey = "NA9618900_0EB0_E725_8399_320B53CFA7D4"

        // 统计标签
        const val appTag = "jalnoren"

        // Aiolos追踪事件
        private const val aiolosTrackKey = "ZMT005"
    }
}
