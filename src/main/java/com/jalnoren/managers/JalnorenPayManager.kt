/*
 * Sends pay actions to the module registered as GamePay and reports results to the game as JSON
 * callbacks. A module that implements IGamePay is first converted through IGamePay.asPay. If the
 * result is not an IPay, product lookup, pay-object creation and queryPurchases do nothing or
 * return null, while pay and queryPurchasesAsync fall back to GooglePlayPurchasesPao. Pay outcomes
 * reach the game as CAMERA_CALLBACK_PAY_SUCCEED with the purchase type, or as
 * CAMERA_CALLBACK_PAY_FAIL.
 */
package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.game.callback.PayGameCallback
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.interfaces.IGamePay
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.base.ModuleManager

import com.google.gson.Gson

import org.json.JSONObject

import rx.Observer

object JalnorenPayManager {


    /**
     * 支付成功
     */
    const val PURCHASE_RESULT_OK = "1"

    /**
     * 已拥有
     */
    const val PURCHASE_RESULT_OWN = "2"

    /**
     * 已是vip用户
     */
    const val PURCHASE_RESULT_VIP = "3"

    /**
     * 免费试玩
     */
    const val PURCHASE_RESULT_LIMIT_FREE = "4"

    /**
     * 时间试玩
     */
    const val PURCHASE_RESULT_TRY = "5"


    /**
     * 支付类型
     */
    const val PURCHASE_TYPE_NONE = "none"
    const val PURCHASE_TYPE_FOREVER = "forever"
    const val PURCHASE_TYPE_ONCE = "once"
    const val PURCHASE_TYPE_TIME_LIMIT = "timeLimit"
    const val PURCHASE_TYPE_ONE_DAY = "oneDay"


    /**
     * Looked up on every access, so a module change takes effect on the next call. The value may
     * be null or an object that is not an IPay.
     */
    val plugin: Any?
        get() = ModuleManager.getModule("GamePay").let { if (it is IGamePay) IGamePay.asPay(it) else it }

    /**
     * 获取商品信息
     */
    fun getSkuDetails(moduleIDList: List<String>?) {
        (plugin as? IPay)?.getSkuDetails(moduleIDList, object : Observer<List<SkuDetailBean>> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                // The first argument is a status string: "0" on error, with the message and no
                // list, and "1" on success, with the list.
                PayGameCallback.callGetSkuDetails("0", e.message, null)
            }

            override fun onNext(t: List<SkuDetailBean>) {
                PayGameCallback.callGetSkuDetails("1", null, t)
            }
        })
    }

    /**
     * 创建支付对象
     */
    fun createPayMethodData(id: String): PayMethodData? {
        return (plugin as? IPay)?.createPayMethodData(id)
    }

    /**
     * 查询是否有已购买商品
     */
    fun queryPurchasesAsync() {
        (plugin as? IPay)?.queryPurchasesAsync(object : Observer<List<OwnPurchaseBean>?> {
            override fun onNext(getOwnProduct: List<OwnPurchaseBean>?) {
                // Owned purchases are only logged as JSON; nothing is stored or sent to the game.
                BBLogUtil.e(Gson().toJson(getOwnProduct))
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }
        }) ?: run {
            // Runs when the safe call yields null, which includes the case where the plugin is not
            // an IPay.
            GooglePlayPurchasesPao.queryPurchasesAsync(object : Observer<List<OwnPurchaseBean>?> {
                override fun onNext(getOwnProduct: List<OwnPurchaseBean>?) {
                    BBLogUtil.e(Gson().toJson(getOwnProduct))
                }

                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }
            })
        }
    }

    /**
     * 发起支付
     */
    fun pay(data: PayMethodData) {

        // One listener serves both routes: onNext with a purchase type reports success, onError
        // reports failure, and onCompleted alone reports nothing.
        val listener = object : Observer<String> {


            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                callbackPayFail()
            }

            override fun onNext(purchaseType: String) {
                callbackPaySucceed(purchaseType)
            }
        }

        (plugin as? IPay)?.apply {

            // Inside apply, the plugin is the nearest receiver, so this resolves to IPay.pay
            // rather than this object's pay. Because apply returns the non-null plugin, the
            // fallback runs only when the plugin is not an IPay.
            pay(data, listener)

        } ?: GooglePlayPurchasesPao.pay(data, listener)
    }

    /**
     * 查询是否有已购买商品
     */
    fun queryPurchases(): List<OwnPurchaseBean>? {
        // Returns null when no IPay plugin is available.
        return (plugin as? IPay)?.queryPurchases()
    }


    /**
     * 回调支付成功
     */
    fun callbackPaySucceed(purchaseType: String) {
        val paySuccessJson = JSONObject()
        // Example: purchase type "forever" produces {"paySType":"forever"} as the RESULT value.
        paySuccessJson.put("paySType", purchaseType)
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_PAY_SUCCEED", "RESULT", paySuccessJson.toString())
    }

    /**
     * 回调支付失败
     */
    fun callbackPayFail() {
        // Failure carries an empty RESULT string.
        GameCallbackManager.gameCallback("CAMERA_CALLBACK_PAY_FAIL", "RESULT", "")
    }
}
