/*
 * Singleton entry point for interstitial ads. It adds payment and ad-removal checks, a show-limit
 * check and stat tracking on top of the shared InterstitialProvider. show(Boolean) checks that an
 * ad is loaded, takes down any banner on the current activity, records an entry stat and opens
 * AdBridgeActivity with the loading decision. showByBridge either starts
 * NativeInterstitialActivity or shows the ad directly through the provider. close brings back the
 * banner removed earlier, with curShowBannerActivityName linking the two calls.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.jalnoren.utils.TimeUtil
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.baseservice.BBAppHelper

/**
 * @Des: 插页广告提供者
 */
object InterstitialHelp : BaseHelper<BInterstitial, InterstitialProvider>(InterstitialProvider()) {

    override fun getTag(): String {
        return "insert"
    }

    /**
     * 当前想显示的Banner名称
     */
    var curShowBannerActivityName = ""

    /**
     * 判断是否展示Loading
     */
    private fun handleIsShowLoading(isShowLoading: Boolean): Boolean {
        // A false request is returned unchanged; the config is consulted only when the caller asks
        // for loading.
        var isShow = isShowLoading
        if (isShowLoading) {
            //0:不展示、负值：展示  正值：首次安装后n天内展示
            val adLoadingDays: Int = CommonConfig.get().interstitialLoadingDisplayDays
            if (adLoadingDays == 0) {
                isShow = false
            } else if (adLoadingDays > 0) {
                if (BBAppHelper.getAppStartInfo()
                        .isFirstInstall
                ) {
                    val firstInstallTime: Long =
                        BBAppHelper.getAppStartInfo()
                            .firstStartTime
                    val day: Long =
                        TimeUtil.daySub(
                            System.currentTimeMillis(),
                            firstInstallTime
                        )
                    // Example: with 3 configured days, days 0 to 2 after the first start show
                    // loading, and day 3 onward does not.
                    if (day >= 0 && day >= adLoadingDays) {
                        isShow = false
                    } else {
                        isShow = true
                    }
                } else {
                    // When the start is not marked as a first install, a positive day count always
                    // shows loading.
                    isShow = true
                }
            } else {
                isShow = true
            }
        }
        return isShow
    }

    override fun isCanLoad(checkAd: Boolean): Boolean {
        // Paid users record an IS_VIP show failure; the ad-removal branch below returns false
        // without recording a stat.
        if (BBPayHelper.isPaid()) {
            showLog("已经付费不展示广告")
            TrackUtil.AppStatEntryAdScene(
                provider.mPlacementId,
                false,
                StatConst.ShowFailReason.IS_VIP
            )
            return false
        } else if (RemoveAdsPao.isCanRemoveAds()) {
            showLog("已经达到累计观看激励次数不展示广告")
            return false
        }
        return super.isCanLoad(checkAd)
    }

    override fun isLoaded(checkAd: Boolean): Boolean {
        if (!provider.isCanShow()) {
            // The LIMITED stat is recorded only when checkAd is true, so plain status checks log
            // no failure.
            if (checkAd) {
                TrackUtil.AppStatEntryAdScene(
                    provider.mPlacementId,
                    false,
                    StatConst.ShowFailReason.LIMITED
                )
            }
            return false
        }
        return super.isLoaded(checkAd)
    }

    fun show(activity: Activity, listener: InterstitialPageListener?) {
        provider.show(activity, listener)
    }

    fun close(activity: Activity) {
        showLog("11111close")
        provider.close(activity)
        // An empty name means the last show removed no banner, so none is restored.
        if (!TextUtils.isEmpty(curShowBannerActivityName)) {
            showLog("AdManager.banner.showBanner:$curShowBannerActivityName")
            AdManager.banner.showBanner(curShowBannerActivityName)
        } else {
            showLog("BannerManager.curShowBannerActivityName is empty")
        }
    }

    fun onDestroy() {
        showLog("111111onDestroy")
        provider.onDestroy()
    }

    /**
     * 展示插屏广告
     *
     * @param isShowLoading 是否显示 Load
     */
    fun show(isShowLoading: Boolean): Boolean {
        if (!isLoaded(true)) {
            return false
        }
        // With no current activity, false is returned even though the loaded check has passed.
        val context = App.get().curAct ?: return false
        // Reset on each show, so close only restores a banner that this show removed; the
        // activity's toString() serves as the banner key.
        curShowBannerActivityName = ""
        if (AdManager.banner.isShowing(context.toString())) {
            AdManager.banner.removeBanner(context.toString())
            curShowBannerActivityName = context.toString()
        }
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        AdBridgeActivity.toActivity(
            context,
            handleIsShowLoading(isShowLoading)
        )
        return true
    }

    fun showByBridge(activity: Activity, listener: InterstitialPageListener) {
        if (provider.isShowActivity()) {
            showLog("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(
                Intent(
                    activity,
                    NativeInterstitialActivity::class.java
                )
            )
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        } else {
            show(activity, listener)
            showLog("展示方式:直接展示插屏广告")
        }
    }
}
