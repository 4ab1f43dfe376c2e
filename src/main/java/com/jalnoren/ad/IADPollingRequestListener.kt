package com.jalnoren.ad

/**
 * 轮询请求广告接口回调
 */
interface IADPollingRequestListener {
    /**
     * 成功
     */
    fun onSucceed()

    /**
     * 失败
     */
    fun onFail()
}
