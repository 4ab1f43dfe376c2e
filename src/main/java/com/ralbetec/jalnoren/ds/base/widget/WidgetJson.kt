package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * A titled JSON block of a debug page, shown as a formatted tree.
 */
open class WidgetJson(var title: String, var json: String?) : BaseWidget()
