/*
 * Global registry of OnScreenFoldListener instances, created lazily on first access. A listener
 * added twice is notified twice, and each remove call drops one occurrence.
 */
package com.ralbetec.jalnoren.pc.core.manager

import com.ralbetec.jalnoren.pc.core.interfaces.OnScreenFoldListener

object ScreenFoldManager {

    private val listeners = lazy { mutableListOf<OnScreenFoldListener>() }

    val list: MutableList<OnScreenFoldListener> by listeners

    fun addOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListener) {
        list.add(onScreenFoldListen)
    }

    // 倒序遍历，回调中可安全移除自身
    fun forEachFoldChange(isChangeToPad: Boolean) {
        // The listener registered last is notified first.
        for (i in list.size - 1 downTo 0) {
            list[i].onFoldChange(isChangeToPad)
        }
    }

    fun removeOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListener) {
        list.remove(onScreenFoldListen)
    }
}
