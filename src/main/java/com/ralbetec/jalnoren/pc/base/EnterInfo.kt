/*
 * Describes where to open the parent center: a menu id, a tab index and optional string extras
 * that getBundle turns into a Bundle. The origin passed to the constructor goes into the companion
 * field enterFrom, not into the instance. So it is shared process-wide and holds the origin of the
 * most recently created EnterInfo.
 */
package com.ralbetec.jalnoren.pc.base

import android.os.Bundle
import java.io.Serializable
import kotlin.annotation.AnnotationRetention.SOURCE

class EnterInfo(enterFrom: Int) : Serializable {
    private val mDataList = HashMap<String, String?>()

    @MenuId
    var selectMenu = 0
    var selectTab = 0

    @Retention(SOURCE)
    annotation class MenuId {

        companion object {
            const val MALL = 5
            const val FEEDBACK = 4
            const val APP_SETTING = 3
            const val ABOUT_US = 2
            const val DOWNLOAD_CONTROL = 1
            const val ACCOUNT = 0
        }
    }

    @Retention(SOURCE)
    annotation class ShowFrom {

        companion object {
            const val NONE = 0
            const val GAME = 3
            const val REST = 2
            const val MAIN = 1
        }
    }

    init {
        // Each construction overwrites the shared value, and serialization does not carry it with
        // the instance.
        Companion.enterFrom = enterFrom
    }

    /**
     * A null value removes the key instead of storing null, so a key added earlier can be cleared
     * this way.
     */
    fun addExtra(key: String, value: String?) {
        if (null == value) {
            mDataList.remove(key)
        } else {
            mDataList[key] = value
        }
    }

    /**
     * Returns null when no extras are held, rather than an empty Bundle.
     */
    fun getBundle(): Bundle? {
        if (mDataList.isEmpty()) return null
        return Bundle().apply {
            for (entry in mDataList) {
                putString(entry.key, entry.value)
            }
        }
    }

    companion object {
        var enterFrom = ShowFrom.MAIN
    }
}
