/*
 * Wraps one page of ad entries and reports its exposure once: inside ThreadManager.run it calls
 * onAdShow and onAdDownload for each item, records an analytics event labelled by whether adType
 * is "default", then calls onRefresh.
 */
package com.jalnoren.plugin.ninelogo.bean

import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.ninelogo.callback.AdCallback
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.ThreadManager

class WallPageBean(val list: List<ADMediaBean>) {

    private var isExplore = false//是否被曝光过

    fun explore(presenter: AdCallback) {
        //一页只曝光一次
        if (isExplore) {
            return
        }
        // Set before the work is handed to ThreadManager.run, so later calls return at once even
        // if that work has not finished.
        isExplore = true
        ThreadManager.run {
            for (item in list) {
                presenter.onAdShow(item)
                presenter.onAdDownload(item)
                if ("default" == item.adType) {
                    AiolosAnalysisManager.getInstance().recordEvent("d3457da2-f77b-4594-b50a-99b23dc5c823", item.appKey, "默认配置")

                } else {
                    AiolosAnalysisManager.getInstance().recordEvent("d3457da2-f77b-4594-b50a-99b23dc5c823", item.appKey, "在线配置")
                }
            }
            presenter.onRefresh()
        }
    }
}
