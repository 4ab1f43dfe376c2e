/*
 * Forwards splash, banner, self-media and personal-data calls to the plugin registered under the
 * name "AdBase". The plugin is looked up again on every call, so one that appears or disappears
 * later is picked up at the next call. When the plugin is absent, each call does nothing and
 * isSplashLoaded reports false. weMediaNext uses a safe cast to AdPluginInterface, so it skips a
 * plugin of another type without logging.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.view.ViewGroup

import com.jalnoren.ad.BBADSplashActionListener
import com.jalnoren.ad.BannerConfig
import com.jalnoren.ad.IADPollingRequestListener
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugins.interfaces.AdPluginInterface
import com.jalnoren.plugins.interfaces.IAdBase
import com.jalnoren.utils.BBLogUtil

/**
 * 描述：AdBase 插件相关 PAO 类
 */
object AdBasePao : BasePao() {
    /**
     * Looks up "AdBase" and logs when it is missing. If a non-null plugin does not implement
     * IAdBase, the cast throws instead of returning null.
     */
    private fun getPlugin(): IAdBase? {
        val plugin = BasePao.getPlugin("AdBase") as IAdBase?
        if (null == plugin) {
            BBLogUtil.ad("AdBase 插件不存在")
        }
        return plugin
    }

    /**
     * 闪屏是否加载成功
     */
    val isSplashLoaded: Boolean
        get() = getPlugin()?.isSplashLoaded == true

    /**
     * 加载开屏
     */
    fun loadSplash(
        list: List<AdConfigItemBean>?,
        iADPollingRequestListener: IADPollingRequestListener?
    ) {
        getPlugin()?.loadSplash(list, iADPollingRequestListener)
    }

    /**
     * 移除小 banner
     */
    fun removeBanner(activityName: String?) {
        getPlugin()?.removeBanner(activityName)
    }

    /**
     * 显示小 banner
     */
    fun showBanner(
        list: List<AdConfigItemBean>?,
        activityName: String?,
        bannerConfig: BannerConfig?
    ) {
        getPlugin()?.showBanner(list, activityName, bannerConfig)
    }

    /**
     * 显示开屏
     */
    fun showSplash(rootView: ViewGroup?, callback: BBADSplashActionListener?) {
        getPlugin()?.showSplash(rootView, callback)
    }

    /**
     * 开屏销毁
     */
    fun splashOnDestroy(activity: Activity) {
        getPlugin()?.splashOnDestroy(activity)
    }

    /**
     * 开屏 onPause
     */
    fun splashOnPause(activity: Activity) {
        getPlugin()?.splashOnPause(activity)
    }

    /**
     * 开屏 onResume
     */
    fun splashOnResume(activity: Activity) {
        getPlugin()?.splashOnResume(activity)
    }

    /**
     * 自媒体下一步（市场提示关闭后继续，isCancel 为返回键取消）
     */
    fun weMediaNext(appKey: String?, appName: String?, adPlace: String?, isCancel: Boolean) {
        (BasePao.getPlugin("AdBase") as? AdPluginInterface)?.weMediaNext(appKey, appName, adPlace, isCancel)
    }

    /**
     * 更新个性化数据设置
     */
    fun updatePersonalData(disablePersonalData: Boolean) {
        getPlugin()?.updatePersonalData(disablePersonalData)
    }
}
