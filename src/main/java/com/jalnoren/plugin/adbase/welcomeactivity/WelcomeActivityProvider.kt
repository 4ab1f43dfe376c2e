/*
 * Builds and loads a native ad for the welcome page, then shows it inside a caller-supplied
 * container. request uses the app's current activity to create a BNative and stores it in bAd
 * before loading it. show later attaches a welcome render view to that ad's parameters and
 * displays it, and close forwards to the same ad. The listener set in request only logs each
 * event, so no ad event reaches callers from here.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

class WelcomeActivityProvider : BaseProvider<BNative>(5){
    override val tag: String get() {
        return WelcomeActivityHelper.getTag()
    }

    override fun request() {
        //加载广告
        var curAct = App.get().curAct ?: return
        val param = AdParam.Native().apply {
            //不能单独自己控制自己播放音频
            isDisableOwnAudioAutoPlay = true
            isForcePreloadResReady = true
            isPreloadRes = true

            setNativeElementLimit(object : INativeElementLimit {
                // An ad is accepted only when its allowed element list is non-empty and contains
                // element type 3. An empty list is rejected before the contains check runs. For
                // example, [1, 3] passes and [1, 2] fails.
                override fun isAvailable(allowedElementList: List<Int>): Boolean {
                    if (CollectionUtil.isEmpty(allowedElementList)){
                        return false
                    }
                    if (allowedElementList.contains(3)){
                        return true
                    }
                    return false
                }

                override fun isAvailableCustom(bean: AdNativeContentBean?): Pair<Boolean, String>? {
                    // Returns null, so no custom check result is supplied beyond isAvailable.
                    return null
                }
            })

        }
        var bAd = BNative().apply {
            setParam(param)
            setAdPlacementId(mPlacementId)
            // Every callback only logs through showLog; nothing is passed on to the helper or the
            // page.
            listener = object : BNativeListener{
                override fun onClick(info: BAdInfo?) {
                    showLog("onClick")
                }

                override fun onClose(info: BAdInfo?) {
                    showLog("onClose")
                }

                override fun onFail(error: AdError?) {
                    showLog("onFail:${error?.toString()}")
                }

                override fun onLoad(info: BAdInfo?) {
                    showLog("onLoad")
                }

                override fun onShow(info: BAdInfo?) {
                    showLog("onShow")
                }

            }
        }
        // The ad is stored before load so that show and close act on this instance; each request
        // replaces the previous one.
        this.bAd = bAd

        bAd?.load(curAct)
    }

    /**
     * 展示广告
     * @param activity 上下文
     * @param rootContainerLayout 父容器
     */
    fun show(activity: Activity?, rootContainerLayout : ViewGroup?){
        // A missing activity or container makes show return silently without touching the ad.
        if (activity == null){
            return
        }
        if (rootContainerLayout == null){
            return
        }
        bAd?.apply {
            // 获取参数设置对象
            var params = param
            // 获取默认提供的对象
            if (params != null){
                // The map is rebuilt on every show and maps only AdProviderType.OWN to a new
                // WelcomeActivityRenderView. It is applied only when the ad already carries a
                // param.
                var map = hashMapOf<AdProviderType,BaseNativeView>().apply {
                    put(AdProviderType.OWN, WelcomeActivityRenderView())
                }
                params.setBaseNativeViewMap(map)

            }
        }

        // If request never ran, or it found no activity, bAd is null and nothing is shown.
        bAd?.show(activity,rootContainerLayout,null)
    }

    /**
     * 关闭
     * @param context 上下文
     */
    fun close(context: Context?){
        // close leaves bAd set, so the same instance stays reachable after closing.
        bAd?.close(context)
    }
}
