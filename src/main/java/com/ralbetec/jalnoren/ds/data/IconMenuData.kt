package com.ralbetec.jalnoren.ds.data

/**
 * 带icon的菜单数据
 */
abstract class IconMenuData(
    var resId: Int, var name: String
) {
    /**
     * 选中回调
     */
    abstract fun onClick()
}
