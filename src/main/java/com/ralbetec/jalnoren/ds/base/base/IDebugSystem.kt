package com.ralbetec.jalnoren.ds.base.base

/**
 * Where parts of the app put their debug entries: widgets, pages and controllers.
 */
interface IDebugSystem {
    fun addWidget(widget: BaseWidget)

    fun addPage(page: BasePage)

    fun addController(controller: BaseController)
}
