/*
 * Implements IDebugSystem by appending each widget, page or controller to the matching collection
 * in DebugSystemConfig, so registrations from any caller end up in one shared place.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem

object DebugSystemImpl : IDebugSystem {

    override fun addWidget(widget: BaseWidget) {
        DebugSystemConfig.widgets.add(widget)
    }

    override fun addPage(page: BasePage) {
        DebugSystemConfig.pages.add(page)
    }

    override fun addController(controller: BaseController) {
        DebugSystemConfig.controllers.add(controller)
    }
}
