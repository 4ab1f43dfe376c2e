package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * A menu entry of a debug page; a click runs onClick.
 */
abstract class WidgetMenu(var name: String) : BaseWidget() {
    abstract fun onClick()
}
