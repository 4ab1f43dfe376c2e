/*
 * Registers a module named "GamePay" that serves the game-payment interface and hands each query,
 * detail fetch, plan creation and payment straight to GamePayManager or SkuDetailsFetcher. It
 * keeps no state of its own. Once the SDK is initialised, it adds a config-request callback that
 * reports an analytics event each time that callback is invoked with true.
 */
package com.jalnoren.plugin.gamepay

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.PurchaseManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugin.gamepay.manager.GamePayManager
import com.jalnoren.plugin.gamepay.manager.SkuDetailsFetcher
import com.jalnoren.plugins.interfaces.IGamePay
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import rx.Observer

class PluginGamePay(context: Context) : AppModule<IGamePay>(context), IGamePay {

    override fun getModuleName(): String {
        return "GamePay"
    }

    override fun getModuleImpl(): IGamePay {
        // The module is its own implementation, so callers reaching it through AppModule and
        // through IGamePay share one instance.
        return this
    }

    override fun desc(): String {
        return "游戏内购支持组件"
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The callback gets a success flag. Only on true is the event recorded, with the string
        // form of whether ads may be shown for the current purchase type ("true" or "false").
        ConfigManager.getInstance().addRequestCallback {
            if (it) {
                AnalysisManager.recordEvent(
                    "Z07F9C15F_C1C0_150D_1852_71C662018F61",
                    PurchaseManager.canShowAd(PurchaseManager.getPurchaseType()).toString()
                )
            }
        }
    }

    override fun queryPurchases(): List<OwnPurchaseBean> {
        return GamePayManager.getAllPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        GamePayManager.queryPurchasesAsync(observer)
    }

    // ===================================== GamePay 相关接口 =====================================

    override fun createPayMethodData(id: String): PayPlanInfo? {
        return GamePayManager.createPayMethod(id)
    }

    override fun getSkuDetails(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?) {
        // A null list or observer is passed on unchanged; how it is handled is up to
        // SkuDetailsFetcher.
        SkuDetailsFetcher.fetch(moduleIDList, observer)
    }

    override fun pay(data: PayPlanInfo, observer: Observer<String>?) {
        GamePayManager.pay(data, observer)
    }


}
