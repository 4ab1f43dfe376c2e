/*
 * Gathers string identifiers for ad statistics events, with general ones in the companion and
 * per-ad-type ones in nested objects, plus one helper that reports the config request count tagged
 * by network type. FillUseTimetype only carries label constants, and its SOURCE retention keeps
 * the annotation out of compiled output.
 */
package com.jalnoren.ad

import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 接入方数据统计
 */
class ThirdADStatistics {

    companion object {
        /** 配置请求状态 */
        const val CONFIG_REQUEST_STATUS = "b5068b780f3e41eb8f2b506fded040d5"

        /** 配置请求次数 */
        const val CONFIG_REQUEST_TIMES = "32cf5b5adad94b928704063a82542c53"

        /**
         * app主页Banner_展示
         */
        const val ACTIVITY_PAGE_BANNER_EXPLORE = "e3843365-62ca-44e5-a2f7-56c1efacabde"

        /**
         * app主页Banner_点击
         */
        const val ACTIVITY_PAGE_BANNER_CLICK = "457820ae-0a37-4df5-ba2e-9449b5a60968"

        /**
         * 发送配置次数请求
         */
        fun sendConfigRequestTimes() {
            // Sends CONFIG_REQUEST_TIMES to AiolosAnalysisManager with a label chosen by the when
            // below.
            AiolosAnalysisManager.getInstance().calculateEvent(
                CONFIG_REQUEST_TIMES, when {
                    // WiFi is checked first, so "WIFI" is sent when WiFi and mobile data are both
                    // active, and "NoNet" only when NetUtil reports neither.
                    NetUtil.isWiFiActive() -> {
                        "WIFI"
                    }
                    NetUtil.isUseTraffic() -> {
                        "MobNet"
                    }
                    else -> {
                        "NoNet"
                    }
                }
            )
        }
    }

    /**
     * Splash广告
     */
    object Splash {
        /** 展示状态 */
        const val EXPLORE_STATE = "1968682b7a144dc8a3c93d43451f22a8"
    }

    /**
     * Banner广告
     */
    object Banner {
        /** 用来标记广告展示的方式 */
        const val SHOW_STATUS = "B2FE2671CAA3F0AD1329214F358234AE"

        /** 关闭按钮点击 */
        const val BANNER_CLOSE_BUTTON = "cc5d2f7ec6804f36b7c6f7bceb5c9f74"
    }

    /**
     * BannerB广告
     */
    object BannerB

    /**
     * 插屏广告
     */
    object Interstitial {
        /** 关闭按钮点击 */
        const val CLOSE_CLICK_TIMES = "33cbd837-3bc9-4db7-bd38-c694d4d7db72"
    }

    /**
     * 激励视频广告
     */
    object RewordVideo

    /**
     * 填充使用时间
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FillUseTimetype {
        /**
         * The constants live in the companion so they can be referenced as FillUseTimetype.SUCCEED
         * and the like.
         */
        companion object {
            /**
             * waterfall中止
             */
            const val WATERFALL_ENDING = "waterfall中止"

            /**
             * 展示移除中止
             */
            const val SHOW_REMOVE_ENDING = "展示移除中止"

            /**
             * 成功
             */
            const val SUCCEED = "成功"

            /**
             * 失败
             */
            const val FAIL = "失败"
        }
    }
}
