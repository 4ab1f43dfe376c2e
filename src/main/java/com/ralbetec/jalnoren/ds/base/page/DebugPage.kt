package com.ralbetec.jalnoren.ds.base.page

/**
 * A page of buttons in the debug console; its widgets are built the first time the page shows
 * (in buildWidgets or initWidgets).
 */
abstract class DebugPage @JvmOverloads constructor(name: String, describe: String? = null) :
    PageWidgetGroup(name, describe) {

    override fun init() {
        buildWidgets()
        initWidgets()
    }

    open fun buildWidgets() {}

    open fun initWidgets() {}
}
