/*
 * Exposes the welcome-page native ad as a singleton that forwards show and close to one shared
 * WelcomeActivityProvider. It reports the ad as loaded only when the base helper's isCanLoad
 * allows loading and the provider also reports a loaded ad.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.app.Activity
import android.view.ViewGroup

import com.jalnoren.plugin.adbase.base.BaseHelper
import com.ralbetec.jalnoren.ad.strategy.api.BNative

object WelcomeActivityHelper : BaseHelper<BNative, WelcomeActivityProvider>(
    WelcomeActivityProvider()
){
    /**
     * 关闭
     * @param activity 上下文
     */
    fun close(activity: Activity){
        provider.close(activity)
    }

    /**
     * 广告是否加载完成
     */
    override fun isLoaded(isPreLoad: Boolean):Boolean {
        // The isPreLoad argument is not consulted; the no-argument isCanLoad from the base helper
        // decides.
        if(!isCanLoad()){
            return false
        }
        return provider.isLoaded()
    }

    /**
     * 展示广告
     * @param activity 上下文
     * @param rootContainerLayout 父容器
     */
    fun show(activity: Activity?, rootContainerLayout: ViewGroup?){
        provider.show(activity,rootContainerLayout)
    }

    override fun getTag(): String {
        // WelcomeActivityProvider returns this same string as its tag, so helper and provider log
        // under one name.
        return "WelcomeActivity"
    }
}
