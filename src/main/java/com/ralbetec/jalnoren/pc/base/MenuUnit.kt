/*
 * Describes one menu entry: subclasses supply title and icon resources, and tabs passed to
 * addTabInfo collect in a list that getTabInfoList returns as the live instance, not a copy, while
 * lifecycle hooks default to no-ops.
 */
package com.ralbetec.jalnoren.pc.base

import androidx.annotation.DrawableRes

abstract class MenuUnit {

    fun getTabInfoList(): ArrayList<TabFragmentInfo<*>>{
        return mTabInfo
    }

    private val mTabInfo = ArrayList<TabFragmentInfo<*>>()

    @DrawableRes
    abstract fun getTitleResID(): Int

    @DrawableRes
    abstract fun getIconResID(): Int

    @DrawableRes
    open fun getMessageResId(): Int {
        return R.drawable.pc_icon_message
    }

    fun addTabInfo(info: TabFragmentInfo<*>) {
        mTabInfo.add(info)
    }

    open fun onCreate() {}

    open fun onDestroy() {}

    open fun onAppForeground() {}

    open fun onAppBackground() {}

}
