/*
 * Holds one global flag, shortExpiry, which stays off until set; isShortExpiry reads it.
 */
package com.jalnoren.plugin.videool.config

/**
 * 视频模块配置
 */
object VideoConfig {
    /**
     * 专辑播放地址短有效期（5 秒，调试用）；默认 30 分钟
     */
    @JvmStatic
    var shortExpiry = false

    @JvmStatic
    fun isShortExpiry(): Boolean = shortExpiry
}
