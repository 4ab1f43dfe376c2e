/*
 * Holds fold listeners and tells each one whether the app currently flags the device as a pad.
 */
package com.jalnoren.managers

import com.jalnoren.app.App
import com.jalnoren.interfaces.OnScreenFoldListen

/**
 * @desc: apk屏幕折叠 管理类
 */
object ScreenFoldManager {
    val list:MutableList<OnScreenFoldListen> by lazy { ArrayList() }

    /**添加一个观察者*/
    fun addOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListen) {
        list.add(onScreenFoldListen)
    }

    /**遍历回调折叠变化*/
    fun forEachFoldChage() {
        // Walking from the last index down means a listener that removes itself during its
        // callback does not cause an entry to be skipped.
        for (i in list.size -1 downTo 0) {
            list[i].onFoldChange(App.get().mDeviceIsPad)
        }
    }

    /**移除一个观察者*/
    fun removeOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListen) {
        list.remove(onScreenFoldListen)
    }
}
