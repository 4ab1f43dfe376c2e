/*
 * A top-level log function that forwards straight to VideoLogger.log.
 */
package com.jalnoren.plugin.videool.logger

import com.jalnoren.plugin.videool.VideoLogger

/**
 * 视频模块日志（顶层函数写法）
 */
fun log(message: () -> String) {
    VideoLogger.log(message)
}
