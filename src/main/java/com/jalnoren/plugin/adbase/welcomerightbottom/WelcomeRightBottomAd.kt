/*
 * The welcome page's lower-right native ad. The helper object passes show calls to its one
 * provider. On each request the provider builds a fresh BNative for its placement, keeps it in bAd
 * and loads it against the current activity. Show reaches an ad only after a request has stored
 * one, and listener events are only logged.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.constant.ADPlacementIdType
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

/**
 * The welcome page's second native ad, in its lower right corner (placement
 * [ADPlacementIdType.WELCOME_RE]); it loads only when the ad config has that placement.
 */
object WelcomeRightBottomAd : BaseHelper<BNative, WelcomeRightBottomProvider>(
    WelcomeRightBottomProvider()
) {
    /**
     * 展示广告
     * @param activity 上下文
     * @param parentView 父容器
     */
    fun show(activity: Activity?, parentView: ViewGroup?) {
        provider.show(activity, parentView)
    }

    override fun getTag(): String {
        return "WelcomeRightBottom"
    }
}

class WelcomeRightBottomProvider : BaseProvider<BNative>(ADPlacementIdType.WELCOME_RE) {
    override val tag: String
        get() = WelcomeRightBottomAd.getTag()

    override fun request() {
        // With no current activity, no ad is built and bAd keeps whatever the last request left
        // there.
        val curAct = App.get().curAct ?: return
        val bAd = BNative().apply {
            setParam(AdParam.Native())
            setAdPlacementId(mPlacementId)
            listener = object : BNativeListener {
                override fun onLoad(adInfo: BAdInfo?) = showLog("onLoad")
                override fun onShow(adInfo: BAdInfo?) = showLog("onShow")
                override fun onClick(adInfo: BAdInfo?) = showLog("onClick")
                override fun onClose(adInfo: BAdInfo?) = showLog("onClose")
                override fun onFail(error: AdError?) = showLog("onFail:$error")
            }
        }
        // bAd is replaced before load starts, so each request drops the reference to the previous
        // ad.
        this.bAd = bAd
        bAd.load(curAct)
    }

    fun show(activity: Activity?, parentView: ViewGroup?) {
        // Null arguments return at once, and a null bAd (no request yet) shows nothing either; no
        // listener of its own is passed to show.
        if (activity == null || parentView == null) {
            return
        }
        bAd?.show(activity, parentView, null)
    }
}
