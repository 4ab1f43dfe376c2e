/*
 * Forwards a product-load result to loadResult only when the activity's load job exists and is not
 * cancelled; a null job makes the comparison false, so the result is dropped.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

internal class ProductLoadCallbackJob(
    private val activity: SubscribeActivity,
    private val loadResult: (Boolean?) -> Unit,
    private val result: Boolean?,
) {
    fun run() {
        if (SubscribeActivity.getLoadJob(activity)?.isCancelled == false) {
            SubscribeLogger.log("SubscribeActivity", "处理获取套餐结果")
            loadResult.invoke(result)
        }
    }
}
