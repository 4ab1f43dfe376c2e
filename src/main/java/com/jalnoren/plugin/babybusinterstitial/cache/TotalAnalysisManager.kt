/*
 * Counts the self-media interstitial's clicks per appKey for this run and logs each running total.
 * The method is synchronized, so concurrent clicks lose no count.
 */
package com.jalnoren.plugin.babybusinterstitial.cache

import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean
import com.jalnoren.utils.BBLogUtil

/**
 * 自媒体插屏的点击汇总（本次运行内按 appKey 计数，写入插屏日志）
 */
object TotalAnalysisManager {
    private val clicks = HashMap<String, Int>()

    @Synchronized
    fun recordInterstitialClick(bean: InterstitialDetailBean) {
        // A bean with no appKey is neither counted nor logged.
        val key = bean.appKey ?: return
        val count = (clicks[key] ?: 0) + 1
        clicks[key] = count
        BBLogUtil.inAd("自媒体插屏点击 $key 累计 $count")
    }
}
