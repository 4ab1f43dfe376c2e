package com.jalnoren.ad

/**
 * 开屏广告动作回调
 */
abstract class BBADSplashActionListener {
    /**
     * 点击
     */
    abstract fun onADClick()

    /**
     * 展现时长到达
     */
    abstract fun onADPass()

    /**
     * 请求错误
     */
    abstract fun onADError(msg: String)

    /**
     * 广告关闭
     */
    abstract fun onADDismiss()
}
