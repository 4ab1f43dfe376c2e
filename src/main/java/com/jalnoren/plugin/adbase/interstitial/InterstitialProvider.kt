/*
 * Keeps one interstitial ad object for a placement and drives it from loading to showing.
 * request() builds the BInterstitial and its AdParam the first time it is called, then loads it.
 * show() then picks a render view and skip view from the loaded ad's content, stores them in the
 * same AdParam and shows the ad. The load listener reloads after a delay on load errors and calls
 * the page listener passed to show() on close or on render errors. show() only has an effect after
 * request() has created both objects.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.text.TextUtils
import android.util.Pair
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.render.InsertNormalTypeView
import com.jalnoren.plugin.adbase.interstitial.render.InsertTextImageTypeView
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialRenderView
import com.jalnoren.plugin.adbase.interstitial.BBInterstitialSkipView
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialWeMediaRenderView
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener
import kotlin.math.min

class InterstitialProvider : BaseProvider<BInterstitial>(21) {

    private var listener: InterstitialPageListener? = null
    private var mParam: AdParam.Interstitial? = null

    private var renderView: BaseProjectRenderView? = null

    override val tag: String
        get() = InterstitialHelp.getTag()

    /**
     * Cached after the first call, so later changes to GlobalParam.interstitialRetryNumber are not
     * picked up.
     */
    private var retryIntervals: List<Long>? = null

    override fun getRetryIntervals(): List<Long> {
        if (retryIntervals == null) {
            val retryIntervals = super.getRetryIntervals()
            // Keeps only the first interstitialRetryNumber intervals: with five inherited
            // intervals and a limit of 3, the first three are used; with a limit of 8, all five
            // are used.
            this.retryIntervals = retryIntervals.subList(
                0,
                min(GlobalParam.interstitialRetryNumber, retryIntervals.size)
            )
        }
        return retryIntervals!!
    }

    /**
     * 是否允许展示
     */
    override fun isCanShow(): Boolean {
        // With no placement config the ad is never allowed.
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(mPlacementId) ?: return false
        // A value of 0 turns the delay off; with 30000 and the app launched 10000 ms ago, the time
        // difference is under the limit, so the ad is blocked.
        return if (bPlacementConfig.interstitialFirstTime > 0
            && System.currentTimeMillis() - AppActivateManager.INSTANCE.appLaunchTime < bPlacementConfig.interstitialFirstTime
        ) {
            showLog("不展示，当前处于首次展示限制时间内")
            false
        } else {
            true
        }
    }

    /**
     * 判断支持在activity页面展示的广告类型
     */
    fun isShowActivity(): Boolean {
        val bAd = bAd
        val availableBAdInfo = bAd?.availableBAdInfo
        val adUnit = availableBAdInfo?.adUnit
        // Returns false only when an ad, its available info and its unit all exist and hybridType
        // is 0; it returns true otherwise, including before any ad is loaded.
        return !(bAd != null && availableBAdInfo != null && adUnit != null && adUnit.hybridType == 0)
    }

    /**
     * 关闭广告
     */
    fun close(activity: Activity) {
        showLog("close")
        val bAd = bAd
        bAd?.close(activity)
    }

    fun onDestroy() {
        // With the listener cleared, later onClose and onFail callbacks no longer reach a page.
        listener = null
    }

    override fun request() {
        showLog("request")

        // Skips loading while the ad is on screen.
        if (bAd != null && bAd!!.isShowing) {
            return
        }
        // Without a current activity nothing is built or loaded.
        val curAct = App.get().curAct ?: return

        // The ad and its params are built only once; later calls reuse them and just load again.
        if (bAd == null) {
            mParam = AdParam.Interstitial()
            mParam!!.width = App.getPhoneConf().height
            mParam!!.height = App.getPhoneConf().width
            mParam!!.isPreLoadNextApiPriority = true
            mParam!!.isPreLoadNext = true
            mParam!!.isSelfLoadImage = true
            mParam!!.weMediaAdParam = WeMediaHelper.getInstance().infixConfig
            mParam!!.nativeElementLimit = object : INativeElementLimit {
                // Only accepts element lists that contain element type 3
                override fun isAvailable(ecpmAdConfigs: MutableList<Int>): Boolean {
                    if (CollectionUtil.isEmpty(ecpmAdConfigs)) {
                        return false
                    }
                    return ecpmAdConfigs.contains(3)
                }

                override fun isAvailableCustom(adNativeContentBean: AdNativeContentBean?): Pair<Boolean, String>? {
                    return null
                }
            }

            val insertProvider = BInterstitial()
            insertProvider.setParam(mParam)
            insertProvider.setAdPlacementId(mPlacementId)
            insertProvider.setListener(object : BInterstitialListener {
                override fun onShow(info: BAdInfo?) {
                    showLog("onShow")
                }

                override fun onClick(info: BAdInfo?) {
                    showLog("onClick")
                    renderView?.onClick()
                }

                // After notifying the page, the banner is shown again for the activity name
                // recorded in InterstitialHelp, if there is one.
                override fun onClose(info: BAdInfo?) {
                    showLog("onClose")
                    if (listener != null) {
                        listener?.onFinish()
                    }
                    if (!TextUtils.isEmpty(InterstitialHelp.curShowBannerActivityName)) {
                        InterstitialHelp.showLog("AdManager.banner.showBanner:${InterstitialHelp.curShowBannerActivityName}")
                        AdManager.banner.showBanner(InterstitialHelp.curShowBannerActivityName)
                    } else {
                        InterstitialHelp.showLog("BannerManager.curShowBannerActivityName is empty")
                    }
                }

                override fun onFail(e: AdError?) {
                    showLog("onFail")
                    // A non-null error that is not a render error schedules a delayed reload and
                    // leaves the page waiting. A render error or a null error ends the page flow
                    // through onFinish.
                    if (e != null && !e.isRenderError) {
                        showLog("onFail startDelayLoad")
                        startDelayLoad()
                    } else {
                        showLog("onFail onFinish,listener:${listener}")
                        listener?.onFinish()
                    }
                }

                override fun onLoad(info: BAdInfo?) {
                    showLog("onLoad")
                    // A successful load cancels any pending delayed reload.
                    cleanDelayLoad()
                }
            })
            bAd = insertProvider
        }

        if (bAd != null) {
            bAd!!.load(curAct)
        }
    }

    /**
     * 显示广告
     */
    fun show(activity: Activity, listener: InterstitialPageListener?) {
        showLog("show")
        this.listener = listener
        // Default skip view; only the text-image layout swaps it for one built with 38f.
        var mBaseSkipView: IBaseSkipView = BBInterstitialSkipView()
        // mParam is null only before request() has run, and bAd is then null too, so show() does
        // nothing but store the listener.
        if (mParam != null) {
            // Uses the first native item's ownPicType: 1 or 2 gives the normal layout, and 3 gives
            // the text-image layout. A missing value or any other value gives null and falls back
            // to initRenderView below. Each branch also stores the view in the field so clicks and
            // pause/resume reach it.
            var renderView: BaseProjectRenderView? = bAd?.availableBAdInfo?.adNativeList?.firstOrNull()?.content?.ownPicType?.let { ownPicType ->
                when (ownPicType) {
                    1,
                    2 -> {
                        //常规横屏、常规竖屏
                        return@let InsertNormalTypeView(bAd).also {
                            this.renderView = it
                        }
                    }

                    3 -> {
                        //图文
                        mBaseSkipView = BBInterstitialSkipView(38f)
                        return@let InsertTextImageTypeView(bAd).also {
                            this.renderView = it
                        }
                    }

                    else -> null
                }
            }
            if (renderView == null) {
                mBaseSkipView = initRenderView()
                renderView = this.renderView
            }
            mParam!!.defaultBaseNativeView = renderView
        }
        if (mParam != null) {
            mParam!!.baseSkipView = mBaseSkipView
        }

        mParam?.apply {
            // Ads from the WEMEDIA provider get their own render view; the map is rebuilt on every
            // show.
            baseNativeViewMap = HashMap<AdProviderType, BaseNativeView>().apply {
                put(AdProviderType.WEMEDIA, InterstitialWeMediaRenderView())
            }
        }

        if (bAd != null) {
            // Passes the params again now that the views are set.
            bAd!!.setParam(mParam)
        }
        if (bAd != null) {
            bAd!!.show(activity)
        }
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        // Forwards lifecycle events to whichever render view the last show() chose.
        renderView?.onPause(activity)
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        renderView?.onResume(activity)
    }

    /**
     * Sets the renderView field as a side effect and returns a plain skip view for the fallback
     * layout.
     */
    private fun initRenderView(): IBaseSkipView {
        val skipView = BBInterstitialSkipView()
        renderView = InterstitialRenderView()
        return skipView
    }

    override fun otherRetryLogic(): Boolean {
        // Before the first load there is no ad, and nothing to retry on its account.
        return bAd?.isWeMediaSuccessAndOtherFail ?: false
    }

}
