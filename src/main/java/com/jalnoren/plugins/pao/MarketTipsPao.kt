package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IMarketTip
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * 应用市场提示模块（MarketTip）：跳转应用市场前的提示页。
 * The tip shows only through the registered MarketTip module (PluginMarketTip); without it there is
 * no tip and the caller goes straight on.
 */
object MarketTipsPao {

    private fun getImpl(): Any? = AppModuleManager.get().getModule(AppModuleName.MarketTip)

    /**
     * 是否展示市场提示
     */
    @JvmStatic
    fun canShow(appKey: String?): Boolean {
        return !appKey.isNullOrEmpty() && getImpl() != null
    }

    /**
     * 展示市场提示；无 MarketTip 模块时不展示
     */
    @JvmStatic
    fun show(appKey: String?, appName: String?, places: String?, from: String?) {
        if (!canShow(appKey)) {
            return
        }
        BBLogUtil.d("MarketTipsPao", "show $appKey $appName $places $from")
        (getImpl() as? IMarketTip)?.show(appKey, appName, places, from)
    }
}
