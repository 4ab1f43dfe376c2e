/*
 * Loads and shows a native ad for one placement through BNative, on top of AdRetryLoader. loadAd
 * must run first. It builds an AdParam.Native, keeps it in nativeParam, and attaches a listener
 * that logs each event and forwards it to the caller's INativeAdCallback; it then starts loading
 * on the current activity. showInRootView later takes the first loaded native entry, picks a
 * render view by the content's ownPicType, writes that view into the stored param and shows the ad
 * in the given container.
 */
package com.jalnoren.plugin.adbase.pcinsert

import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.base.AdRetryLoader
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertNormalTypeView
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertTextImageTypeView
import com.jalnoren.plugin.adbase.widget.AdSkipView
import com.jalnoren.plugins.interfaces.INativeAdCallback
import com.jalnoren.utils.ScreenUtils
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

class PcInsertNativeAd : AdRetryLoader<BNative>(16) {

    /**
     * Created by loadAd and reused by showInRootView, which adds the render view to it. It stays
     * null until loadAd runs with an activity present.
     */
    private var nativeParam: AdParam.Native? = null

    override fun requestAd() {}

    fun loadAd(callback: INativeAdCallback?) {
        // Without a current activity nothing is built, and the callback receives no events, not
        // even onStartLoad.
        val currentActivity = App.get().getCurrentActivity() ?: return
        nativeParam = AdParam.Native()
        nativeParam?.width = ScreenUtils.getScaledSize(360)
        nativeParam?.height = ScreenUtils.getScaledSize(210)
        nativeParam?.baseSkipView = AdSkipView()
        nativeParam?.isPreloadRes = true
        nativeParam?.isForcePreloadResReady = true
        // Orientation is captured once, when the ad is loaded.
        nativeParam?.isLandscape = !App.get().isPortrait
        nativeParam?.weMediaAdParam = createWeMediaParam()
        val bNative = BNative().apply {
            param = nativeParam
            setAdPlacementId(getPlacementId())
            listener = object : BNativeListener {
                override fun onLoad(adInfo: BAdInfo?) {
                    log("onLoad")
                    callback?.onLoad()
                }

                override fun onShow(adInfo: BAdInfo?) {
                    log("onShow")
                    callback?.onShow()
                }

                override fun onClick(adInfo: BAdInfo?) {
                    log("onClick")
                    callback?.onClick()
                }

                override fun onClose(adInfo: BAdInfo?) {
                    log("onClose")
                    callback?.onClose()
                }

                override fun onFail(adError: AdError?) {
                    log("onFail")
                    callback?.onFail(adError?.printStackTrace())
                }
            }
        }
        // The ad is stored before onStartLoad fires and before loading starts, so getAd returns it
        // for the load call and later in showInRootView.
        setAd(bNative)
        callback?.onStartLoad()
        getAd()?.load(currentActivity)
    }

    /**
     * Each missing input (container, activity or loaded entry) is logged and ends the call without
     * showing anything.
     */
    fun showInRootView(rootView: ViewGroup?) {
        if (rootView == null) {
            log("rootView=null")
            return
        }
        val currentActivity = App.get().getCurrentActivity() ?: run {
            log("activity为空")
            return
        }
        val availableADs = getAd()?.availableBAdInfo
        // Only the first available native entry is shown; any others are ignored here.
        val adInfo = availableADs?.adNativeList?.firstOrNull()
        if (adInfo == null) {
            log("adNativeBean=null")
            return
        }
        nativeParam?.apply {
            val nativeContentEntity = adInfo.content
            // ownPicType 3 uses the text-and-image view. Any other value, including null, uses the
            // normal one.
            defaultBaseNativeView = when (nativeContentEntity?.ownPicType) {
                1, 2 -> PcInsertNormalTypeView(getAd())
                3 -> PcInsertTextImageTypeView(getAd())
                else -> PcInsertNormalTypeView(getAd())
            }
        }
        // The param is written back so that show uses the render view chosen above.
        getAd()?.param = nativeParam
        getAd()?.show(currentActivity, rootView, adInfo)
    }

    /**
     * The UI callback forwards whatever params it receives into NativeAdManager under this
     * placement's id.
     */
    fun createWeMediaParam(): WeMediaAdParam? {
        return WeMediaAdParam().apply {
            imageType = 1
            audioMode = 1
            pageCodeStr = "家长中心插屏"
            placeId = getPlacementId()
            processNumber = 1
            setIPlaceUiCallback { params ->
                NativeAdManager.getInstance().updatePlacementParams(getPlacementId(), params)
            }
        }
    }

    /**
     * The ad type is taken from ParentCenterInsertManager, so log calls here report the same type
     * value.
     */
    override fun getAdType(): String {
        return ParentCenterInsertManager.instance.getAdType()
    }
}
