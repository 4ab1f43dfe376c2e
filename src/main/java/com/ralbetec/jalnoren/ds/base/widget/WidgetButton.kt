/*
 * Widget base for a manually tapped button with a name and an optional description; the
 * one-argument constructor leaves describe null, and subclasses put the action in onClick.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * <pre>
 *     Desc:显示手动点击的btn
 * </pre>
 */
abstract class WidgetButton : BaseWidget {
    var name: String
    var describe: String?

    constructor(name: String) : super() {
        this.name = name
        describe = null
    }

    constructor(name: String, describe: String?) : super() {
        this.name = name
        this.describe = describe
    }

    /**
     * 手动点击进行的操作
     */
    abstract fun onClick()
}
