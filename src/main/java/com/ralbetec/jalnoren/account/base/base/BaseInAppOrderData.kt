/*
 * Offers VIP goods in two ways. loadVipGoodsList hands a list to funSuccess or calls funFail,
 * while getVipGoodsList returns a list immediately or null.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

//<editor-fold desc="内购信息">
/**
 * 内购信息
 */
abstract class BaseInAppOrderData {
    //<editor-fold desc="属性">
    /**
     * 获取vip商品信息
     * [funSuccess] 成功回调
     * [funFail] 失败回调
     */
    abstract fun loadVipGoodsList(funSuccess: (List<InAppOrderBean>)-> Unit, funFail: () -> Unit)

    /**
     * 获取vip商品信息
     */
    abstract fun getVipGoodsList(): List<InAppOrderBean>?
    //</editor-fold>

    object DEFAULT : BaseInAppOrderData() {
        override fun getVipGoodsList(): List<InAppOrderBean>? {
            return null
        }

        // DEFAULT calls neither callback, so code that waits for one of them never continues.
        override fun loadVipGoodsList(
            funSuccess: (List<InAppOrderBean>) -> Unit,
            funFail: () -> Unit
        ) {

        }
    }
}
//</editor-fold>
