/*
 * Passes event text, prefixed "event ", to VideoLogger, which evaluates it lazily.
 */
package com.jalnoren.plugin.videool

/**
 * 视频播放事件：页面的播放状态变化记入视频日志
 */
object VideoEventCenter {
    fun post(event: () -> String) {
        VideoLogger.log { "event ${event()}" }
    }
}
