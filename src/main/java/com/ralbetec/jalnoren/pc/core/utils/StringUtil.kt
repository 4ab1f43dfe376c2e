/*
 * Small string helpers for display: a length count that weighs Chinese ideographs double, zero
 * padding, cutting text to a TextView's pixel width, masking 11-character mobile numbers, and a
 * lenient string-to-int parse.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.text.TextPaint
import android.widget.TextView

/**
 * Description：字符串工具
 */
object StringUtil {

    /**
     * 计算字符串长度 (包含中文算2个长度，英文为1)
     *
     * @param value 字符串
     * @return 返回字符串长度
     */
    fun chineseLength(value: String): Int {
        // Covers the range U+4E00 to U+9FA5. Each UTF-16 unit is tested on its own, so "ab中" gives
        // 1 + 1 + 2 = 4.
        val pattern = "[\u4e00-\u9fa5]".toRegex()
        var valueLength = 0
        (0 until value.length).forEach {
            /* 获取一个字符 */
            val temp = value.substring(it, it + 1)
            /* 判断是否为中文字符 */
            if (temp.matches(pattern)) {
                /* 中文字符长度为2 */
                valueLength += 2
            } else {
                /* 其他字符长度为1 */
                valueLength += 1
            }
        }
        return valueLength
    }

    /**
     * 给数字添0
     */
    fun fillZero(number: Int): String = (if (number < 10) "0" else "") + number

    /**
     * 获取最大长度的值
     */
    fun getMaxText(textView: TextView, text: String?): String? {
        if (text == null || text.isEmpty()) {
            return text
        }
        return getMaxText(textView, text, (textView.maxWidth * 1.0).toFloat())
    }

    /**
     * 获取最大长度的值
     */
    fun getMaxText(textView: TextView, text: String?, maxWidth: Float): String? {
        if (text == null || text.isEmpty()) {
            return text
        }
        val paint = textView.paint
        val targetValue = text
        var filterValue = ""
        // Text narrower than maxWidth is returned whole. Otherwise characters are added one at a
        // time, and the longest prefix whose measured width stays within maxWidth is returned,
        // with no ellipsis.
        if (paint.measureText(targetValue) < maxWidth) {
            return targetValue
        }
        for (c in targetValue.toCharArray()) {
            if (paint.measureText(filterValue + c) > maxWidth) {
                return filterValue
            }
            filterValue += c
        }
        return filterValue
    }

    /**
     * 手机号脱敏
     */
    fun mobileEncrypt(mobile: String?): String? {
        if (mobile == null || mobile.length != 11) {
            return mobile
        }
        // Needs eleven digits in a row, so "12345678901" becomes "123****8901". An 11-character
        // string containing a non-digit is returned unchanged.
        val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return mobile.replace(regex, "$1****$2")
    }

    /**
     * 去掉字符串前的0
     */
    fun trimZero(text: String?): Int {
        if (text == null || text.isEmpty()) {
            return 0
        }
        var remainValue = text
        return try {
            // Only one leading "0" is removed before parsing. "05" gives 5, and any text that
            // cannot be parsed gives 0.
            if (remainValue.startsWith("0")) {
                remainValue = remainValue.substring(1)
            }
            Integer.valueOf(remainValue)
        } catch (e: Exception) {
            0
        }
    }
}
