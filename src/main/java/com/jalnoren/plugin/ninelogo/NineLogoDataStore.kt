/*
 * Reads the ad list on every call, so the answer reflects the ad data at call time.
 */
package com.jalnoren.plugin.ninelogo

/**
 * 启动墙的数据状态
 */
object NineLogoDataStore {
    /** 没有可展示的广告时，不打开启动墙 */
    fun isEmpty(): Boolean {
        return AdWallRepository.ads.isNullOrEmpty()
    }
}
