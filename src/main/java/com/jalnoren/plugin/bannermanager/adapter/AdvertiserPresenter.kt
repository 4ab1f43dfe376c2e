/*
 * Base class that loads and shows one banner for a validated proxy config: loadAd stores the
 * callback, in debug builds may swap in a debug unit id, then hands off to the subclass doLoad.
 */
package com.jalnoren.plugin.bannermanager.adapter

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.listeners.BBAdListener

/**
 * 广告中介
 * 负责加载广告
 */
abstract class AdvertiserPresenter(val proxy: AdvertiserProxy) {


    /**
     * 广告回调
     */
    protected var listener: BBAdListener? = null

    /**
     * 加载广告
     */
    fun loadAd(listener: BBAdListener) {
        this.listener = listener
        if (App.get().debug) {
            val debugAdUnitId = getDebugAdUnitId()
            if (!TextUtils.isEmpty(debugAdUnitId)) {
                // Overwrites the shared config item in place, so the debug id also stays for later
                // loads and validations.
                proxy.adConfigItem.adUnitId = debugAdUnitId
            }
        }
        doLoad()
    }

    protected abstract fun doLoad()

    /**
     * 获取debug模式的id
     */
    protected open fun getDebugAdUnitId(): String {
        return ""
    }

    abstract fun show()

    abstract fun getBanner(): AdBanner?

    abstract fun release()
}
