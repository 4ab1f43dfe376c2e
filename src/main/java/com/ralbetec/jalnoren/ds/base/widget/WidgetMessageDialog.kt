/*
 * Widget base with a mutable name whose subclass supplies the key-value messages to show.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

abstract class WidgetMessageDialog(name: String) : BaseWidget() {
    var name: String
    init {
        this.name = name
    }
    /**
     * 返回需要的数据，这里以map的形式
     */
    abstract fun getMessages(): Map<String, String>
}
