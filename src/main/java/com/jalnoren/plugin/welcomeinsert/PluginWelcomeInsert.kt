/*
 * Adapts the welcome-page interstitial helper to the IWelcomeInsert module contract. Each
 * interface method forwards to a WelcomeInsertHelper call, and getModuleImpl returns this
 * instance, so the module is its own implementation.
 */
package com.jalnoren.plugin.welcomeinsert

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugins.interfaces.IWelcomeInsert

/**
 * @desc 插屏广告生命周期管理
 */
class PluginWelcomeInsert(context: Context?) : AppModule<IWelcomeInsert?>(context),
    IWelcomeInsert {

    override fun getModuleName(): String {
        return AppModuleName.WelcomeInsert
    }

    override fun desc(): String {
        return AppModuleName.WelcomeInsert
    }


    /**
     * 回调结果是否在 UI 线程中，返回 true，表示回调结果在UI线程中，返回false表示回调结果在子线程中
     */
    override fun callbackOnUIThread(): Boolean {
        return true
    }

    /** 欢迎页插屏是否已加载 */
    override fun isReady(): Boolean {
        // Passes false, the same flag isShowWelcomeInsert uses, so both checks query the helper in
        // the same mode.
        return WelcomeInsertHelper.isLoaded(false)
    }

    /** 打开欢迎页插屏页面 */
    override fun showWelcomeInsert() {
        WelcomeInsertHelper.showWelcomeInsertActivity()
    }

    /** 关闭当前页面上的欢迎页插屏 */
    override fun removeWelcomeInsert() {
        // When there is no current activity the method returns early, so closing does nothing if
        // no page is in front.
        val activity = App.get().curAct ?: return
        WelcomeInsertHelper.close(activity)
    }

    /** 是否允许展示（不记录事件） */
    override fun isShowWelcomeInsert(): Boolean {
        return WelcomeInsertHelper.isCanLoad(false)
    }

    override fun getModuleImpl(): IWelcomeInsert? {
        return this
    }
}
