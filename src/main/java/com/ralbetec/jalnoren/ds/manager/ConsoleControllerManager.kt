/*
 * Forwards widget-group display requests to whatever controller is plugged in, and holds left and
 * right positions and a list of location listeners.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.ds.base.base.BaseWidget
import com.ralbetec.jalnoren.ds.interfaces.IConsoleController

/**
 * 对接
 */
object ConsoleControllerManager : IConsoleController {
    var leftX = 0
    var controller: IConsoleController? = null
    var rightX = 0
    var changeLocationListeners: MutableList<ChangeLocationListener> = ArrayList()

    override fun showWidgetGroup(list: List<BaseWidget>) {
        // Does nothing while controller is null.
        controller?.showWidgetGroup(list)
    }

    interface ChangeLocationListener {
        fun onRightChange()
        fun onLeftChange()
    }
}
