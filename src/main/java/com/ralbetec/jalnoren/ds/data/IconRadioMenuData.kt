/*
 * An icon menu entry that also holds a checked state. Clicks are handled by onClick(isCheck), and
 * the plain onClick does nothing.
 */
package com.ralbetec.jalnoren.ds.data

/**
 * 带icon的单选菜单数据
 */
abstract class IconRadioMenuData(resId: Int, name: String, var isCheck: Boolean) :
    IconMenuData(resId, name) {
    /**
     * 选中回调
     */
    abstract fun onClick(isCheck: Boolean)

    override fun onClick() {}
}
