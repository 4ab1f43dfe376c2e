/*
 * Single entry point for interstitial ads, built on AdLoader with an InterstitialLoader (aLoader).
 * Loading is refused for paid users and once the reward-watch limit is reached; showing is refused
 * while the loader's display limit applies. show() hides the current activity's banner if it is
 * visible and stores that activity's name in lastActivityName. It then records a show stat and
 * opens AdBridgeActivity. closeAndShowBanner and the loader's onClose use the stored name to
 * restore the banner.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.StateManager
import com.jalnoren.plugin.adbase.PluginAdBase
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.AdLoader
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.pao.RewardPao
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.DateUtil
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.baseservice.BBAppHelper

/**
 * 描述：插屏广告
 */
object InterstitialAd : AdLoader<BInterstitial, InterstitialLoader>(InterstitialLoader()) {


    /**
     * An empty value means no banner was hidden, so nothing is restored on close.
     */
    private var lastActivityName: String = ""

    override fun getAdType(): String {
        return "insert"
    }

    /**
     * 是否可加载广告
     */
    override fun canLoad(isRecordEvent: Boolean): Boolean {
        // The VIP stat is recorded here whatever isRecordEvent is; the reward-limit branch below
        // records nothing.
        if (BBPayHelper.isPaid()) {
            log("已经付费不展示广告")
            TrackUtil.AppStatEntryAdScene(aLoader.getPlacementId(), false, StatConst.ShowFailReason.IS_VIP)
            return false
        }
        if (RewardPao.isWatchLimitReached()) {
            log("已经达到累计观看激励次数不展示广告")
            return false
        }
        return super.canLoad(isRecordEvent)
    }

    override fun canShow(isRecordEvent: Boolean): Boolean {
        // The limited-display stat is recorded only when isRecordEvent is true, and base checks
        // run only after this passes.
        if (!aLoader.canDisplay()) {
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(aLoader.getPlacementId(), false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        return super.canShow(isRecordEvent)
    }

    /**
     * 渲染的广告数据是否准备好了
     */
    fun isRenderable() = aLoader.isRendered()

    /**
     * 展示插屏广告
     *
     * @param activity 页面
     */
    fun showDirect(activity: Activity, interstitialPageListener: InterstitialListener?) {
        aLoader.show(activity, interstitialPageListener)
    }

    fun showAd(activity: Activity, listener: InterstitialListener) {
        // isNonHybridAd is also true when there is no ad, ad info or unit yet, so that case opens
        // NativeInterstitialActivity too.
        if (aLoader.isNonHybridAd()) {
            log("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(Intent(activity, NativeInterstitialActivity::class.java))
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        } else {
            showDirect(activity, listener)
            log("展示方式:直接展示插屏广告")
        }
    }

    fun setLastActivityName(lastActivityName: String) {
        this.lastActivityName = lastActivityName
    }

    fun getLastActivityName(): String {
        return lastActivityName
    }

    fun isShowing(): Boolean {
        return aLoader.isShowing()
    }

    /**
     * 销毁插屏页面
     */
    fun closeAd() {
        aLoader.getAd()?.close(App.get())
    }

    fun closeAndShowBanner(activity: Activity) {
        log("11111close")
        // Closes through the loader with this activity, then restores the banner the same way the
        // loader's onClose does.
        aLoader.closeAd(activity)
        if (!TextUtils.isEmpty(lastActivityName) && !PluginAdBase.isWelcomePage()) {
            log("AdManager.banner.showBanner:$lastActivityName")
            AdController.banner.showBanner(lastActivityName)
        } else {
            log("BannerManager.curShowBannerActivityName is empty or in welcome page " + PluginAdBase.isWelcomePage())
        }
    }

    fun onDestroy() {
        log("111111onDestroy")
        // Drops the loader's InterstitialListener so later close or failure callbacks reach no
        // caller.
        aLoader.clearListener()
    }


    /**
     * 展示插屏广告
     *
     * @param isShowLoading 是否展示 Loading
     */
    fun show(isShowLoading: Boolean): Boolean {
        // Passing true makes the failed checks record their show-failure stats.
        if (!canShow(true)) {
            return false
        }
        val appStack = App.get().getCurrentActivity()
        if (appStack == null) {
            return false
        }
        // The activity's toString is the key the banner controller uses to hide and show its
        // banner.
        var currentName = appStack.toString()
        if (AdController.banner.isBannerShowing(currentName)) {
            AdController.banner.hideBanner(currentName)
        } else {
            // Cleared when no banner was visible, so closing the ad will not show a banner that
            // was never there.
            currentName = ""
        }

        lastActivityName = currentName
        StateManager.putState("appState", "AdBridgeActivity_展示插屏")

        //展示统计
        TrackUtil.AppStatEntryAdScene(aLoader.getPlacementId(), true, null)
        AppLog.log("Interstitial 游戏层isShowLoading = $isShowLoading")
        AdBridgeActivity.start(appStack, shouldShowLoading(isShowLoading))
        return true
    }

    /**
     * 是否展示 Loading
     */
    private fun shouldShowLoading(isShowLoading: Boolean): Boolean {
        // Config 0 turns loading off. A positive N turns it off for a first-install user N or more
        // days after first start: with N=3, a 5-day gap gives false and a 2-day gap keeps true. A
        // negative N, or a user who is not a first install, leaves the request unchanged.
        var isShowLoading = isShowLoading
        if (isShowLoading) {
            val intervalDay = CommonConfig.get().interstitialLoadingDisplayDays
            if (intervalDay == 0) {
                isShowLoading = false
            } else {
                if (intervalDay > 0) {
                    if (BBAppHelper.getAppStartInfo().isFirstInstall()) {
                        //用户是新安装 判断当前时间和安装时间相隔的天数
                        val installTime = BBAppHelper.getAppStartInfo().getFirstStartTime()
                        val interval = DateUtil.getDayInterval(System.currentTimeMillis(), installTime)
                        if (interval >= 0 && interval >= intervalDay) {
                            isShowLoading = false
                            AppLog.log("Interstitial loading 超过每日上线，修改为false interval = $interval intervalDay = $intervalDay")
                        }
                    }
                }
            }
        }
        return isShowLoading
    }
}
