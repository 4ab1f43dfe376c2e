package com.jalnoren.plugin.gamepay.manager

import android.text.TextUtils
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.interfaces.IPurchaseView
import rx.Observer

/**
 * The store's details of the plan's goods, then the purchase view ("PurchaseView") over them:
 * the view answers how the goods were unlocked, "forever" when bought, else the unlock type of a
 * watched ad, which lasts as that type lasts.
 */
class PayViewCallback(
    private val listener: Observer<String>?,
    private val plan: PayPlanInfo,
    private val purchaseType: String,
    private val module: IPurchaseView
) : Observer<List<SkuDetailBean>?> {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        listener?.onError(e)
    }

    override fun onNext(details: List<SkuDetailBean>?) {
        val detail = details?.firstOrNull { TextUtils.equals(it.sku, plan.sku) } ?: details?.firstOrNull()
        if (detail == null) {
            listener?.onError(Throwable("no sku detail"))
            return
        }
        module.show(plan.toPayMethodData(), detail, object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                listener?.onError(e)
            }

            override fun onNext(type: String) {
                val item = OwnPurchaseBean(plan.sku ?: "", plan.payModuleIdList)
                if (TextUtils.equals(type, JalnorenPayManager.PURCHASE_TYPE_FOREVER)) {
                    item.purchaseTime = System.currentTimeMillis()
                    item.purchaseType = type
                    GamePayManager.addPurchase(item)
                } else {
                    item.payChannel = OwnPurchaseBean.PAY_CHANNEL_REWARD
                    GamePayManager.recordPurchase(item)
                }
                listener?.onNext(if (TextUtils.isEmpty(type)) purchaseType else type)
            }
        })
    }
}
