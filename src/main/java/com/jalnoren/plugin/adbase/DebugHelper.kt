/*
 * Registers ad debugging widgets with the debug system: a test page plus three ad groups for the
 * interstitial, banner and reward video placements. Each group is built by createAdGroup, which
 * lists the ad units of its placement id from AdBaseManager whenever the group's items are
 * requested. Each group builds its buttons from a supplied lambda on every request. The buttons
 * call AdManager's banner, interstitial and reward video objects directly. createDebugSystemPage
 * is the only public entry point; it adds the test page first, then the groups in the order
 * interstitial, banner, reward video.
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem

object DebugHelper {


    private fun addTestView() {
        DebugSystemManager.getInstance().addPage(AdSdkTestPage())
    }

    private fun createAdGroup(
        adPlacementId: Int,
        title: String,
        desc: String,
        buttonMap: () -> Map<String, View.OnClickListener>
    ): AdGroup {
        // The group title joins the title and the placement id, so the banner group reads
        // "Banner广告:17".
        val adGroup: AdGroup = object : AdGroup(title + ":" + adPlacementId, desc) {
            // Items are rebuilt on every call, so placement data that AdBaseManager stores later
            // still shows up. When getAdPlacement returns null, an empty list comes back.
            override fun getAdItems(): List<AdItem<*>> {
                val mutableList = ArrayList<AdItem<AdPlacement.AdUnit>>()
                //没有占位信息不生成占位
                val adPlacement = AdBaseManager.getAdPlacement(adPlacementId) ?: return mutableList
                adPlacement.adUnitList?.forEach {
                    val sb = StringBuffer()
                    // A unit whose provider type name has no registered module is marked as a
                    // missing plugin. Every description then ends with appId and unitId lines, for
                    // example "X\nappId:a\nunitId:u".
                    if (AppModuleManager.get().getModule(it.adProviderType.name) == null) {
                        sb.append("${it.adProviderType}插件不存在\n")
                    } else {
                        sb.append("${it.adProviderType}\n")
                    }
                    sb.append("appId:${it.appId}\n")
                    sb.append("unitId:${it.unitId}")
                    val adItem = AdUnitItem(it, sb.toString())
                    mutableList.add(adItem)
                }
                return mutableList
            }

            // The lambda runs on every call, so each call yields a freshly built button map.
            override fun getButtons(): Map<String, View.OnClickListener> {
                return buttonMap.invoke()
            }
        }
        // Groups start expanded, so their ad units are visible without a tap.
        adGroup.isUnfold = true
        return adGroup
    }

    /**
     * Banner group for placement 17, whose show and remove buttons are keyed by the current
     * activity's toString value.
     */
    private fun getBannerDebug(): AdGroup {
        return createAdGroup(
            17,
            "Banner广告",
            "所有Banner广告列表"
        ) {
            val map = mutableMapOf<String, View.OnClickListener>()
            map["展示广告"] =
                View.OnClickListener { AdManager.banner.showBanner(App.get().curAct.toString()) }
            map["移除广告"] =
                View.OnClickListener { AdManager.banner.removeBanner(App.get().curAct.toString()) }
            map
        }
    }

    /**
     * Interstitial group for placement 21, with buttons that report load state, load, and show.
     */
    private fun getInterstitialDebug(): AdGroup {
        return createAdGroup(
            21,
            "插屏广告",
            "所有插屏广告列表"
        ) {
            val map = mutableMapOf<String, View.OnClickListener>()
            map["是否加载"] = View.OnClickListener {
                ToastUtil.showToastShort(
                    if (AdManager.interstitial.isLoaded) "插屏广告已加载" else "插屏广告未加载"
                )
            }
            map["加载"] = View.OnClickListener { AdManager.interstitial.load() }
            map["展示"] = View.OnClickListener { AdManager.interstitial.show(false) }
            // This button and the one above differ only in passing true instead of false to show.
            map["展示(L)"] = View.OnClickListener { AdManager.interstitial.show(true) }
            map
        }
    }

    /**
     * Reward video group for placement 23, with buttons that report load state, show, and load.
     */
    private fun getRewardVideoDebug(): AdGroup {
        return createAdGroup(
            23,
            "激励视频",
            "所有激励视频广告列表"
        ) {
            val map = mutableMapOf<String, View.OnClickListener>()
            map["是否加载"] = View.OnClickListener {
                ToastUtil.showToastShort(
                    if (AdManager.rewordVideo.isLoaded) "激励视频广告已加载" else "激励视频广告未加载"
                )
            }
            map["展示广告"] =
                View.OnClickListener { AdManager.rewordVideo.show(false, false) }
            map["移除广告"] = View.OnClickListener { AdManager.rewordVideo.load() }
            // This button loads through RewardVideoHelper, not through AdManager.rewordVideo.
            map["加载广告"] = View.OnClickListener { RewardVideoHelper.INSTANCE.load() }
            map
        }
    }

    /**
     * Adds the test page first, then the ad groups; their order here is the order in which they
     * are handed to the debug system.
     */
    fun createDebugSystemPage() {
        addTestView()
        DebugSystemManager.getInstance().addAdWidget(getInterstitialDebug())
        DebugSystemManager.getInstance().addAdWidget(getBannerDebug())
        DebugSystemManager.getInstance().addAdWidget(getRewardVideoDebug())
    }
}
