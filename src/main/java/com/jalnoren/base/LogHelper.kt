/*
 * Writes a debug log under tag, with [source] before the text.
 */
package com.jalnoren.base

import com.jalnoren.utils.BBLogUtil

/**
 * 按业务标签输出日志：标签、内容、来源
 */
object LogHelper {
    fun log(tag: String, text: String, source: String) {
        BBLogUtil.d(tag, "[$source] $text")
    }
}
