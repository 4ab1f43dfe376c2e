/*
 * Loads and shows the welcome interstitial with a custom skip view. It keeps the AdParam it built
 * in mParam so that show can later choose a render view and reapply the param. load creates a new
 * BInterstitial from the current activity, logs each event and forwards it to the caller's
 * listener. show picks a default render view from the first native entry of the available ad info
 * before showing. close then closes and destroys that ad.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseInsertView
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertIrregularTypeView
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertNormalTypeView
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertTextImageTypeView
import com.jalnoren.plugin.adbase.interstitial.BBInterstitialSkipView
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

class WelcomeInsertProvider : BaseProvider<BInterstitial>(
    4
) {

    /**
     * Kept between load and show so that show can set the default view on the same param object
     * and pass it back to the ad.
     */
    private var mParam : AdParam.Interstitial? = null

    override val tag: String get() {
        return WelcomeInsertHelper.getTag()
    }

    fun load(outerListener : BInterstitialListener?){
        // Without a current activity, load returns and the earlier bAd and mParam stay as they
        // were.
        val curAct = App.get().curAct ?: return
        mParam = AdParam.Interstitial().apply {
            baseSkipView = BBInterstitialSkipView()//跳过按钮自定义布局
            isPreloadRes = true
            isForcePreloadResReady = true
            isSelfLoadImage = true//是否自己加载图片
            isShowSkipViewOnReady = true//资源准备好，可以展示时，直接展示对应的跳过View
        }

        // Each load replaces bAd with a new interstitial.
        bAd = BInterstitial().apply {
            setParam(mParam)
            setAdPlacementId(mPlacementId)
            // Each event is logged first and then forwarded to outerListener, which may be null.
            setListener(object : BInterstitialListener{
                override fun onClick(info: BAdInfo?) {
                    showLog("onClick")
                    outerListener?.onClick(info)
                }

                override fun onClose(info: BAdInfo?) {
                    showLog("onClose")
                    outerListener?.onClose(info)
                }

                override fun onFail(error: AdError?) {
                    showLog("onFail")
                    outerListener?.onFail(error)
                }

                override fun onLoad(info: BAdInfo?) {
                    showLog("onLoad")
                    outerListener?.onLoad(info)
                }

                override fun onShow(info: BAdInfo?) {
                    showLog("onShow")
                    outerListener?.onShow(info)
                }
            })
        }
        //执行加载
        bAd?.load(curAct)
    }

    /**
     * request is left empty; the ad loads only through load(outerListener).
     */
    override fun request() {
    }

    fun show(activity: Activity?){
        if (activity == null){
            showLog("activity为空")
            return
        }
        // When load never built a param, no default view is chosen.
        if (mParam != null){
            //修改默认展示的布局
            val availableBAdInfo = bAd?.getAvailableBAdInfo()
            val baninfo = availableBAdInfo?.getAdNativeList()?.firstOrNull()
            // Falls back to the normal view when there is no ad, no available info or no first
            // native entry. Otherwise pic type 2 picks the irregular view, 3 picks the text-image
            // view and any other value picks the normal view. For example, a first entry with pic
            // type 3 gets WelcomeInsertTextImageTypeView.
            val defaultView: BaseInsertView = if (bAd == null || availableBAdInfo == null || baninfo == null){
                WelcomeInsertNormalTypeView(bAd)
            }else{
                when(baninfo?.getContent()?.getOwnPicType()){
                    2 -> WelcomeInsertIrregularTypeView(bAd)
                    3 -> WelcomeInsertTextImageTypeView(bAd)
                    else -> WelcomeInsertNormalTypeView(bAd)
                }
            }
            mParam?.apply {
                defaultBaseNativeView = defaultView
            }
        }
        //重新设置参数
        bAd?.setParam(mParam)
        //执行展示
        bAd?.show(activity)
    }

    /**
     * 关闭
     * @param activity 上下文
     */
    fun close(activity: Activity){
        bAd?.close(activity)
        // Destroy follows close on the same instance, and bAd itself is left assigned.
        bAd?.destroy(activity)
    }
}
