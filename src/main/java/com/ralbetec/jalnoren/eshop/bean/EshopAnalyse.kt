/*
 * Carries analytics context for a shop page and derives events from two template events through
 * copy, which leaves the templates unchanged.
 */
package com.ralbetec.jalnoren.eshop.bean

data class EshopAnalyse(
    val isHomePage: Boolean,
    val payEvent: SharjahEvent,
    val actionEvent: SharjahEvent,
    val aioKey:String
){
    private var source: String = ""
    fun updateSource(from: String) {
        source = from
    }
    fun getPageName(): String {
        return if (isHomePage) "商城首页" else "商城详情页"
    }
    fun getSourceOrPageName(): String {
        // On the home page this returns the source set by updateSource, which is empty until then;
        // on the detail page it returns the page name.
        return if (isHomePage) source else getPageName()
    }
    fun withMessage(message: String): SharjahEvent {
       return payEvent.copy(
            failMsg = message
        )
    }

    fun withAction(action: String): SharjahEvent {
        return actionEvent.copy(selectAction = action)
    }
}
