/*
 * Holds the settings for the remove-ad entry points. create() asks ConfigManager for the
 * "matrix_Remove_Ad_Entry" key, passing a default instance and the class type. Each nested class
 * configures one entry point. ShowType values choose where an entry leads, and mapTag turns them
 * into display labels.
 */
package com.jalnoren.bean

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

class RemoveAdEntryConfigBean {

    /**
     * Every section defaults to null, so callers need a null check before they read its fields.
     */
    var insertAfterDialog: InsertAfterDialog? = null
    var bannerRight: BannerRight? = null
    var welcomeRight: WelcomeRight? = null
    var rewardRemoveAd: RewardRemoveAd? = null
    var unlockAllDialog: UnlockAllDialog? = null

    companion object {
        fun create(): RemoveAdEntryConfigBean {
            return ConfigManager.getInstance().getConfig(
                "matrix_Remove_Ad_Entry",
                RemoveAdEntryConfigBean(),
                RemoveAdEntryConfigBean::class.java
            )
        }
    }

    /**
     * 播放激励广告去广告
     */
    class RewardRemoveAd {
        var isShow = false
        var cumulativeNum = 2
        var exemptTime = 10
    }

    /**
     * 全解锁引导弹窗
     */
    class UnlockAllDialog {
        var isShow = false
    }

    /**
     * 欢迎页右下角去广告入口
     */
    class WelcomeRight {
        /**
         * The welcome and banner entries default to visible, while the dialog-based entries
         * default to hidden.
         */
        var isShow = true
        @ShowType
        var showType = ShowType.DIALOG
        var entryImage: String? = ""
    }

    /**
     * 底部 banner 右方去广告入口
     */
    class BannerRight {
        var isShow = true
        @ShowType
        var showType = ShowType.DIALOG
        var entryImage: String? = ""
    }

    /**
     * 插屏广告后弹窗
     */
    class InsertAfterDialog {
        var isShow = false
        var showLimit = 0
        @ShowType
        var showType = ShowType.DIALOG
        var dialogImage: String? = ""
    }

    /**
     * SOURCE retention means the annotation only marks which fields take ShowType values; it is
     * not kept at runtime, and nothing enforces the range.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowType {
        companion object {
            const val DIALOG = 100
            const val SHOP = 200
            const val SUBSCRIPTION = 300

            /**
             * Example: mapTag(200) returns "内购商城", and any value other than 100, 200 or 300 maps
             * to "其他".
             */
            fun mapTag(type: Int): String {
                return when (type) {
                    DIALOG -> "弹窗"
                    SHOP -> "内购商城"
                    SUBSCRIPTION -> "订阅页面"
                    else -> "其他"
                }
            }
        }
    }
}
