package com.ralbetec.jalnoren.ds.interfaces

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * Shows a group of widgets on the debug console.
 */
interface IConsoleController {
    fun showWidgetGroup(list: List<BaseWidget>)
}
