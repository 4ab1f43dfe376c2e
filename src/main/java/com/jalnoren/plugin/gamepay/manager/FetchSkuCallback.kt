package com.jalnoren.plugin.gamepay.manager

import android.text.TextUtils
import com.jalnoren.bean.SkuDetailBean
import rx.Observer

/**
 * The store's details of the server's goods: each goods gets the store's price, then the caller
 * gets the goods.
 */
class FetchSkuCallback(
    private val skuDetails: List<SkuDetailBean>,
    private val observer: Observer<List<SkuDetailBean>>?
) : Observer<List<SkuDetailBean>?> {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        observer?.onError(e)
    }

    override fun onNext(storeDetails: List<SkuDetailBean>?) {
        storeDetails?.forEach { store ->
            skuDetails.filter { TextUtils.equals(it.sku, store.sku) }.forEach {
                it.priceTag = store.priceTag
                it.priceAmountMicros = store.priceAmountMicros
            }
        }
        observer?.onNext(skuDetails)
    }
}
