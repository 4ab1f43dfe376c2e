/*
 * Mutable settings read by banner ads: whether the VIP and close buttons show, optional click
 * actions for them, and whether B3/B5 use style three or style two.
 */
package com.jalnoren.ad

/**
 * 新横幅Banner广告配置参数信息
 */
class BannerConfig {

    /********************B1、B2、B4*********************/
    /**
     * B1、B2、B4：true显示、false不显示
     */
    var isShowVipBtn = false
    var vipClickFunction: (() -> Unit)? = null

    /********************B2、B3、B4*********************/
    /**
     * B2、B3、B4：true显示、false不显示
     */
    var isShowCloseBtn = false
    var closeClickFunction: (() -> Unit)? = null

    /********************B3、B5*********************/
    /**
     * B3、B5广告样式：true样式三、false样式2
     */
    var isShowBannerB3 = false
}
