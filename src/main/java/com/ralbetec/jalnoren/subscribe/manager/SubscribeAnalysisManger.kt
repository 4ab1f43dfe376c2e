package com.ralbetec.jalnoren.subscribe.manager

import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysisReporter
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * Analytics of the subscription entries outside the subscribe page.
 */
object SubscribeAnalysisManger {

    /**
     * An entry to the subscribe page was shown, from the route the bean names.
     */
    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribeAnalysisReporter.reportRouteEvent(bean)
    }
}
