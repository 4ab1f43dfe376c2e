/*
 * Lazily creates one InterstitialApi through NetworkManager.createString and hands it out through
 * the INSTANCE singleton's service property, caching it in the companion so every caller shares
 * it.
 */
package com.jalnoren.plugin.babybusinterstitial.api

import com.ralbetec.jalnoren.bbnetwork.NetworkManager

/**
 * 插屏网络请求单例持有类
 *
 */
class InterstitialServiceHolder
/**
 * 构造
 *
 */
private constructor() {

    /**
     * 获取service，首次调用时创建
     */
    val service: InterstitialApi
        get() {
            // Double-checked locking: the volatile field lets this unlocked check see a finished
            // value, and the recheck under the lock stops two threads from both creating a
            // service.
            if (null == cachedService) {
                synchronized(InterstitialServiceHolder::class.java) {
                    if (null == cachedService) {
                        cachedService =
                            NetworkManager.createString(InterstitialApi::class.java)
                    }
                }
            }
            return cachedService!!
        }

    companion object {

        //单例
        @JvmField
        val INSTANCE = InterstitialServiceHolder()

        // 网络请求
        @Volatile
        private var cachedService: InterstitialApi? = null
    }
}
