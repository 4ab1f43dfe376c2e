/*
 * An IDebugSystem whose add methods discard their argument, so registrations made through it have
 * no effect.
 */
package com.ralbetec.jalnoren.ds.base.base

/**
 * <pre>
 * Desc:默认的什么都不做的调试系统
 * </pre>
 */
object DefaultDebugSystem : IDebugSystem {

    override fun addWidget(widget: BaseWidget) {

    }

    override fun addPage(page: BasePage) {

    }

    override fun addController(controller: BaseController) {

    }
}
