package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethodData
import rx.Observer

/**
 * A game purchase module ("GamePay") that sells the game's goods by module id.
 */
interface IPay {
    fun getSkuDetails(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?)

    fun createPayMethodData(id: String): PayMethodData?

    fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>?>?)

    fun queryPurchases(): List<OwnPurchaseBean>

    fun pay(data: PayMethodData, observer: Observer<String>?)
}
