/*
 * Page that holds an ordered list of widgets, filled lazily by the subclass's init() through
 * addWidget, which returns the page so calls can be chained.
 */
package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * <pre>
 *     Desc:显示页面的widget的组装类
 * </pre>
 */
abstract class PageWidgetGroup @JvmOverloads constructor(
    name: String, describe: String? = null
) : BasePage(name, describe) {
    private val list: MutableList<BaseWidget> = ArrayList()
    /**
     * Init runs whenever the list is empty on read, so if init adds nothing it runs again on every
     * access.
     */
    val widgets: List<BaseWidget> get() {
        if (list.size == 0) {
            init()
        }
        return list
    }

    fun addWidget(widget: BaseWidget): PageWidgetGroup {
        list.add(widget)
        return this
    }

    abstract fun init()
}
