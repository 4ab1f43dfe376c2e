/*
 * Turns a name into lower-case, toneless pinyin so Chinese names can be sorted alphabetically.
 */
package com.ralbetec.jalnoren.ds.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinComparator {
    /** The name with each Chinese character written in lower-case pinyin, for sorting. */
    fun getPingYin(name: String?): String {
        val format = HanyuPinyinOutputFormat().apply {
            caseType = HanyuPinyinCaseType.LOWERCASE
            toneType = HanyuPinyinToneType.WITHOUT_TONE
        }
        val sb = StringBuilder()
        // A null name yields an empty result.
        name?.forEach { c ->
            val pinyin = try {
                // pinyin4j returns null for a character that is not Chinese, and the catch maps a
                // format error to null too.
                PinyinHelper.toHanyuPinyinStringArray(c, format)
            } catch (e: Exception) {
                null
            }
            // A character with several readings takes its first; one with none is kept,
            // lower-cased, so "A张" becomes "azhang".
            sb.append(pinyin?.firstOrNull() ?: c.lowercaseChar().toString())
        }
        return sb.toString()
    }
}
