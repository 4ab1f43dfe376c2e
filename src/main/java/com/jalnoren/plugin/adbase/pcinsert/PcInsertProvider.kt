/*
 * Loads and shows a native-format interstitial for the parent-centre slot and passes the ad SDK's
 * events to an optional IWeMediaCallback. load() must run first: it builds mParam and a new
 * BNative in bAd, with listener callbacks that convert each BAdInfo before forwarding it. show()
 * then takes the first available ad from that same bAd, picks a render view from its picture type,
 * stores the view in mParam and displays the ad in the given container. getPcInfixConfig()
 * supplies the media settings that load() attaches to mParam.
 */
package com.jalnoren.plugin.adbase.pcinsert

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertNormalTypeView
import com.jalnoren.plugin.adbase.pcinsert.renderview.PcInsertTextImageTypeView
import com.jalnoren.plugin.adbase.interstitial.BBInterstitialSkipView
import com.jalnoren.plugins.interfaces.IWeMediaCallback
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

/**
 * 插页广告
 * @mParam 点位加载配置
 */
class PcInsertProvider : BaseProvider<BNative>(16) {

    /**
     * Built by load() and changed again by show(); it stays null if load() has not run, and show()
     * then sets no render view.
     */
    private var mParam: AdParam.Native? = null

    override val tag: String
        get() = PcInsertHelp.INSTANCE.getTag()

    override fun request() {

    }

    /**
     * 加载广告
     */
    fun load(callback: IWeMediaCallback?) {
        // Without a foreground activity nothing is loaded and the callback gets no event, not even
        // onRequest.
        val activity = App.get().curAct ?: return

        mParam = AdParam.Native().apply {
            width = UIUtil.px2Dip(360f)
            height = UIUtil.px2Dip(210f)
            // 设置跳过按钮视图
            setBaseSkipView(BBInterstitialSkipView())
            setPreloadRes(true)
            setForcePreloadResReady(true)
            // Landscape is the inverse of the screen-vertical flag, read once on each load.
            isLandscape = !App.get().isScreenVertical
            // weMediaConfig
            weMediaAdParam = getPcInfixConfig()
        }

        // Each load replaces bAd with a new BNative, so show() works on the ad from the latest
        // load.
        bAd = BNative().apply {
            setParam(mParam)
            setAdPlacementId(mPlacementId)
            setListener(object : BNativeListener {
                override fun onLoad(adInfo: BAdInfo) {
                    showLog("onLoad")
                    callback?.onLoad(changeAdNativeBeanToADMediaBean(adInfo))
                }

                override fun onShow(adInfo: BAdInfo) {
                    showLog("onShow")
                    callback?.onShow(changeAdNativeBeanToADMediaBean(adInfo))
                }

                override fun onClose(adInfo: BAdInfo) {
                    showLog("onClose")
                    callback?.onClose(changeAdNativeBeanToADMediaBean(adInfo))
                }

                override fun onClick(adInfo: BAdInfo) {
                    showLog("onClick")
                    callback?.onClick(changeAdNativeBeanToADMediaBean(adInfo))
                }

                override fun onFail(adError: AdError?) {
                    showLog("onFail")
                    callback?.onFail(adError?.printStackTrace())
                }
            })
        }

        // onRequest is reported before bAd.load is called.
        callback?.onRequest()

        bAd?.load(activity)
    }

    /**
     * 展示广告
     */
    fun show(rootBGView: ViewGroup?) {
        if (rootBGView == null) {
            showLog("rootView=null")
            return
        }
        val activity = App.get().curAct
        if (activity == null) {
            showLog("activity为空")
            return
        }
        // Only the first ad in the available list is shown; a missing or empty list stops here
        // with a log.
        val adNativeBean = bAd?.getAvailableBAdInfo()?.adNativeList?.firstOrNull()
        if (adNativeBean == null) {
            showLog("adNativeBean=null")
            return
        }
        mParam?.apply {
            // An ownPicType of 3 selects the text-image layout; any other value, or null content,
            // falls back to the normal layout.
            defaultBaseNativeView = if (adNativeBean.content?.ownPicType == 3) {
                PcInsertTextImageTypeView(bAd)
            } else {
                PcInsertNormalTypeView(bAd)
            }
        }
        // mParam is set again after its render view changed, so the view chosen here is applied
        // before show.
        bAd?.setParam(mParam)
        bAd?.show(activity, rootBGView, adNativeBean)
    }


    /**
     * 家长中心插页 - 配置
     */
    fun getPcInfixConfig(): WeMediaAdParam {
        val weMediaConfig = WeMediaAdParam()
        // 设置样式
        weMediaConfig.imageType = 1
        // 业务位置名称
        weMediaConfig.setPageCodeStr("家长中心插屏")
        weMediaConfig.setPlaceId(mPlacementId)
        weMediaConfig.setProcessNumber(1)
        weMediaConfig.setAudioMode(1)

        // 接口提供UI状态曝光接口回调
        weMediaConfig.setIPlaceUiCallback {
            WeMediaHelper.getInstance().addUiData(mPlacementId, it)
        }
        return weMediaConfig
    }

}
