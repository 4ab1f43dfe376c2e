/*
 * Logs video messages under TAG; message lambdas run only when BBLogUtil.isDebug() is true.
 */
package com.jalnoren.plugin.videool

import com.jalnoren.utils.BBLogUtil

/**
 * 视频模块日志：消息只在调试包里生成
 */
object VideoLogger {
    const val TAG = "VideoOl"

    fun log(message: () -> String) {
        if (BBLogUtil.isDebug()) {
            BBLogUtil.d(TAG, message())
        }
    }
}
