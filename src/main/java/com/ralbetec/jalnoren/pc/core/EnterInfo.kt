/*
 * Carries the details for one entry into a screen: an origin code fixed at construction, the
 * selected tab and menu, a direct-entry flag, and string extras. The extras live in a private map.
 * addExtra writes or removes entries, and bundle copies them into a new Bundle on each read.
 * bundle returns null when no extras are set.
 */
package com.ralbetec.jalnoren.pc.core

import android.os.Bundle
import java.io.Serializable
import java.util.HashMap

class EnterInfo constructor(val from: Int) : Serializable {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowFrom {
        companion object {
            const val MAIN = 0
            const val REST = 1
        }
    }

    val bundle: Bundle?
        get() {
            return if (mDataList.isEmpty()) {
                null
            } else {
                var bundle = Bundle()
                for ((key, value) in mDataList) {
                    bundle.putString(key, value)
                }
                bundle
            }
        }

    /**
     * A null value deletes the key, so the map never holds null values.
     */
    fun addExtra(key: String, value: String?) {
        if (value == null) {
            mDataList.remove(key)
        } else {
            mDataList[key] = value
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuId {
        companion object {
            const val ACCOUNT = 0
            const val DOWNLOAD_CONTROL = 1
            const val ABOUT_US = 2
        }
    }

    var selectTab: Int = 0

    //选中的是左侧哪个菜单项
    @MenuId
    var selectMenu: Int = 0

    var isDirectEnter = false

    private val mDataList: HashMap<String, String> = HashMap()
}
