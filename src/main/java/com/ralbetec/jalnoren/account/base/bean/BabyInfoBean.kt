/*
 * Holds a baby's profile and derives sex flags and an age label from the stored values. Sex codes
 * 1 and 2 mean boy and girl, and any other value counts as unset.
 */
package com.ralbetec.jalnoren.account.base.bean

import java.util.Calendar
import java.util.Date

class BabyInfoBean {

    var name : String? = null

    /**
     * 0 未设置，1 男孩，2 女孩
     */
    var sex = 0

    var avatarUrl : String? = null

    var avatarStatus : Int= 0

    var nickNameStatus : Int= 0

    /**
     *
     * @return true ：未选择性别
     */
    val isNotSetSex: Boolean
        get() = !isBoy() && !isGirl()

    var birthday : Long = 0

    fun isBoy(): Boolean {
        return 1 == sex
    }

    fun isGirl(): Boolean {
        return 2 == sex
    }

    fun setToBoy() {
        sex = 1
    }

    fun setToGirl() {
        sex = 2
    }

    /**
     * Returns an empty string when birthday is 0 or negative, so an unset birthday shows no label.
     */
    fun getYears(): String {
        if (birthday > 0) {
            return "${calculateAge(birthday)}周岁"
        }
        return ""
    }

    /**
     * Counts whole years between the given millisecond timestamp and now, in the default time
     * zone, and subtracts one if this year's birthday has not come yet. For example, a birth on
     * month 6, day 10, checked on month 6, day 9 four years later, gives 4 - 1 = 3.
     */
    fun calculateAge(currentTime: Long): Int {

        if (currentTime == 0L) {
            return 0
        } else {

            val nowDate = Calendar.getInstance()
            val nowDateYear = nowDate[Calendar.YEAR]
            val nowDateMonth = nowDate[Calendar.MONTH] + 1
            val nowDateDay = nowDate[Calendar.DAY_OF_MONTH]
            val birthDay = Calendar.getInstance()
            birthDay.time = Date(currentTime)
            val birthDayYear = birthDay[Calendar.YEAR]
            val birthDayMonth = birthDay[Calendar.MONTH] + 1
            val birthDayDay = birthDay[Calendar.DAY_OF_MONTH]
            var age = nowDateYear - birthDayYear
            // 今年的生日还没到
            if (nowDateMonth <= birthDayMonth && (nowDateMonth != birthDayMonth || nowDateDay < birthDayDay)) {
                age--
            }
            // A birthday in the future would give a negative count, so it is shown as 0.
            if (age < 0) {
                age = 0
            }
            return age
        }
    }
}
