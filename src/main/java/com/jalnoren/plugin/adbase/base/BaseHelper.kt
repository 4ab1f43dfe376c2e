/*
 * Wraps an ad provider with load gating and lifecycle forwarding. Each load and availability check
 * first asks the provider whether loading is allowed. isLoaded reports whether an ad is ready and
 * may start a retry load. Lifecycle callbacks are handed to HandlerUtil.post instead of being
 * called directly. Subclasses supply the log tag and can override isNeedReload to turn off
 * automatic reloads.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.HandlerUtil

abstract class BaseHelper<S : IBaseAd, T : BaseProvider<S>>(val provider: T) {

    private val tag = getTag()

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, getTag())
    }

    abstract fun getTag(): String

    /**
     * Delegates to the provider. isLoaded passes its isShowAd flag in here as isNeedLog.
     */
    open fun isCanLoad(isNeedLog: Boolean = false): Boolean {
        return provider.isCanLoad(isNeedLog)
    }

    /**
     * Returns false when isCanLoad refuses; otherwise returns the provider's loaded state. When
     * isShowAd is true and no ad is loaded, a NOT_FILLED show failure is reported for the
     * placement. A retry load starts if the ad is missing and isNeedReload allows it, or if
     * otherRetryLogic returns true, so an ad that is already loaded can still trigger a retry.
     */
    open fun isLoaded(isShowAd: Boolean = false): Boolean {
        if (!isCanLoad(isShowAd)) {
            showLog("isLoaded false")
            return false
        }
        val isLoaded = provider.isLoaded()
        if (isShowAd && !isLoaded) {
            //上报数据
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.NOT_FILLED)
        }
        val BoolProviderOtherRetryLogic = provider.otherRetryLogic()
        showLog("provider.otherRetryLogic():$BoolProviderOtherRetryLogic")
        if ((!isLoaded && isNeedReload()) || BoolProviderOtherRetryLogic) {
            showLog("isLoaded $isLoaded 重新加载广告")
            provider.retryLoad()
        } else {
            showLog("isLoaded $isLoaded")
        }
        return isLoaded
    }

    /**
     * Defaults to true, so every isLoaded check on a missing ad reloads it unless a subclass
     * overrides this.
     */
    open fun isNeedReload(): Boolean {
        return true
    }

    /**
     * Returns silently when the provider refuses loading, and calls isCanLoad without logging.
     */
    open fun load() {
        if (!isCanLoad()) {
            return
        }
        showLog("开始加载广告")
        provider.load()
    }

    /**
     * Like onPause and onResume, this posts the provider call through HandlerUtil.post rather than
     * making it inline.
     */
    open fun onDestroy(context: Context?) {
        showLog("onDestroy:${context}")
        HandlerUtil.post {
            provider.onDestroy(context)
        }
    }

    open fun onPause(activity: Activity?) {
        showLog("onPause:${activity}")
        HandlerUtil.post {
            provider.onPause(activity)
        }
    }

    open fun onResume(activity: Activity?) {
        showLog("onResume:${activity}")
        HandlerUtil.post {
            provider.onResume(activity)
        }
    }
}
