package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import rx.Observer

/**
 * The game's goods module ("GamePay"): the goods of the game's modules, their plans, paying for
 * them and what the user owns. JalnorenPayManager reaches it as an IPay (IGamePay.asPay).
 */
interface IGamePay {
    fun getSkuDetails(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?)

    fun createPayMethodData(id: String): PayPlanInfo?

    fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?)

    fun queryPurchases(): List<OwnPurchaseBean>

    fun pay(data: PayPlanInfo, observer: Observer<String>?)

    companion object {
        /**
         * The module as the pay callers take it: plans as pay methods and back.
         */
        @JvmStatic
        fun asPay(gamePay: IGamePay): IPay = object : IPay {
            override fun getSkuDetails(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?) =
                gamePay.getSkuDetails(moduleIDList, observer)

            override fun createPayMethodData(id: String) = gamePay.createPayMethodData(id)?.toPayMethodData()

            @Suppress("UNCHECKED_CAST")
            override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>?>?) =
                gamePay.queryPurchasesAsync(observer as Observer<List<OwnPurchaseBean>>?)

            override fun queryPurchases(): List<OwnPurchaseBean> = gamePay.queryPurchases()

            override fun pay(data: com.jalnoren.managers.paymethod.PayMethodData, observer: Observer<String>?) =
                gamePay.pay(PayPlanInfo.from(data), observer)
        }
    }
}
