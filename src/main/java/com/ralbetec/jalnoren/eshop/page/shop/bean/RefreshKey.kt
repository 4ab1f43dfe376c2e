/*
 * Wraps a refresh key string and, in its companion, gathers the constant keys and actions the shop
 * page uses to signal reward results, returning home and item refreshes.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * 描述：商店页面所需刷新的动作或key值
 */
class RefreshKey(val key: String) {

    companion object {
        /**
         * 奖励结果的Key
         */
        const val rewardResultTagKey = "TAG_KEY_REWARD_RESULT"

        /**
         * 返回首页时的刷新动作
         */
        const val homeRefreshAction = "HOME_REFRESH_ACTION"

        /**
         * 刷新组件的Key
         */
        const val keyRefreshItem = "KEY_REFRESH_ITEM"

        /**
         * 网络变化时刷新组件的Key
         */
        const val keyRefreshItemWhenNetChange = "KEY_REFRESH_ITEM_WHEN_NET_CHANGE"

    }

}
