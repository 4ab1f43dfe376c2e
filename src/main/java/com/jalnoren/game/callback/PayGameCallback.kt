/*
 * Builds the JSON results for SKU-detail queries, purchases and in-app order queries. Each result
 * is a map of code, info and data, where a null code becomes "0" and a null info becomes "". The
 * map is logged and then passed to GameCallbackManager under a callback name and result key
 * specific to each operation.
 */
package com.jalnoren.game.callback

import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.GameCallbackManager
import com.google.gson.Gson

object PayGameCallback {

    //成功
    const val SUCCESS = "1"
    //失败
    const val FAIL = "0"
    //取消
    const val CANCEL = "2"
    //未登录
    const val UNLOGIN = "3"


    fun callGetSkuDetails(code: String?, info: String?, data: Any?) {
        val map = hashMapOf<String, Any?>()
        map["code"] = code ?: FAIL
        map["info"] = info ?: ""
        // data is optional here; when it is null, no data key is put in the map.
        if (data != null) {
            map["data"] = data
        }
        val dataStr = Gson().toJson(map)
        BBLogUtil.w("PARENT_CENTER_GET_SKU_DETAILS_CALLBACK:" + dataStr)
        GameCallbackManager.gameCallback(
            "PARENT_CENTER_GET_SKU_DETAILS_CALLBACK",
            "PARENT_CENTER_GET_SKU_DETAILS_RESULT", dataStr
        )
    }


    /**
     * @param code 结果码
     * @param info 结果信息
     * @param productId 商品Id
     */
    fun callPay(code: String?, info: String?, productId: String?) {
        val map = hashMapOf<String, Any?>()
        map["code"] = code ?: FAIL
        map["info"] = info ?: ""
        // Unlike the other two methods, data is always present, holding either the product id or
        // an empty string.
        map["data"] = productId ?: ""
        val data = Gson().toJson(map)
        BBLogUtil.w("Purchases", "PARENT_CENTER_PAY_CALLBACK:" + data)
        GameCallbackManager.gameCallback(
            "PARENT_CENTER_PAY_CALLBACK",
            "PARENT_CENTER_PAY_RESULT", data
        )
    }

    /**
     * App内订单查询结果回调
     */
    fun callSysInAppOrder(code: String?, info: String?, data: Any?) {
        val map = hashMapOf<String, Any?>()
        map["code"] = code ?: FAIL
        map["info"] = info ?: ""
        // As in callGetSkuDetails, a null data adds no data key at all.
        if (data != null) {
            map["data"] = data
        }
        val dataStr = Gson().toJson(map)
        BBLogUtil.w("Purchases", "PARENT_CENTER_SYS_IN_APP_ORDER_CALLBACK:" + dataStr)
        GameCallbackManager.gameCallback(
            "PARENT_CENTER_SYS_IN_APP_ORDER_CALLBACK",
            "PARENT_CENTER_SYS_IN_APP_ORDER_RESULT", dataStr
        )
    }

}
