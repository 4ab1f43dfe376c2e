package com.ralbetec.jalnoren.pc.fragment.appsetting.manager

import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget

/**
 * The rows of the app-settings page, in the order the app adds them.
 */
object CustomViewManager {

    private val widgets = ArrayList<BaseWidget>()

    @JvmStatic
    fun addWidget(widget: BaseWidget) {
        widgets.add(widget)
    }

    @JvmStatic
    fun clear() {
        widgets.clear()
    }

    @JvmStatic
    fun getWidgets(): List<BaseWidget> = ArrayList(widgets)
}
