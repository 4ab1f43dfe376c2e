package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * A download entry of a debug page; a click runs onClick.
 */
abstract class WidgetDownload(var name: String) : BaseWidget() {
    abstract fun onClick()
}
