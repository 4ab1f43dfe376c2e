/*
 * Remembers events for the life of the instance. A key built from up to three parts is looked up
 * in a HashSet: the first call for a key records it and returns false, and later calls with the
 * same key return true.
 */
package com.jalnoren.analytics

import android.text.TextUtils
import kotlin.jvm.JvmOverloads

/**
 * 一次性事件判断逻辑类
 */
class OneTimeEventLogic {
    private val set = hashSetOf<String>()

    /**
     * 获取事件的Key
     */
    private fun getOneTimeEventKey(part1: String?, part2: String?, part3: String?): String {
        val str = StringBuilder()
        // Empty parts are skipped: ("a", null, "c") gives "a_c" and (null, "b", "c") gives "b_c",
        // since the first non-empty part never gets a leading separator.
        var isAddSeparator = false
        // 已有内容时先追加分隔符，之后的部分都需要分隔
        fun addSeparator() {
            if (isAddSeparator) {
                str.append("_")
            }
            isAddSeparator = true
        }
        if (!TextUtils.isEmpty(part1)) {
            isAddSeparator = true
            str.append(part1)
        }
        if (!TextUtils.isEmpty(part2)) {
            addSeparator()
            str.append(part2)
        }
        if (!TextUtils.isEmpty(part3)) {
            addSeparator()
            str.append(part3)
        }
        return str.toString()
    }

    /**
     * 判断事件是否已经存在，不存在就保存到内存中
     * @return true:表示事件已经存在，false:表示事件不存在，并将key保存到内存中
     */
    @JvmOverloads
    fun isEventkeyAlreadExist(part1: String? = null, part2: String? = null, part3: String? = null): Boolean {
        // If all parts are empty, the key is empty and false is returned without storing anything,
        // so such calls never count as repeats.
        val eventKey: String = getOneTimeEventKey(part1, part2, part3).takeIf { !TextUtils.isEmpty(it) } ?: return false
        val contains = set.contains(eventKey)
        if (!contains) {
            //不存在，进行存储
            set.add(eventKey)
        }
        return contains
    }
}
