package com.ralbetec.jalnoren.ds.base.widget

/**
 * A button of a debug page.
 */
abstract class DebugWidget @JvmOverloads constructor(name: String, describe: String? = null) :
    WidgetButton(name, describe)
