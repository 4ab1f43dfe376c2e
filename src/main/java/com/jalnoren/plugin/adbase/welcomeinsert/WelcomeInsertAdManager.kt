/*
 * Manages the welcome-page interstitial as a singleton on top of AdLoader, with a
 * WelcomeInsertLoader doing the actual load, show and hide. loadAd loads only after canShow
 * passes. showOnUiThread runs preCheck, then closes any open ads and starts WelcomeInsertActivity
 * on the UI thread. The page listener is shared state: show stores it, notifyClosed reads it and
 * hide clears it, so a close notice after hide does nothing.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.plugin.adbase.base.AdLoader
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.interfaces.ModuleInterface
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.PluginRegistry
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial

object WelcomeInsertAdManager : AdLoader<BInterstitial, WelcomeInsertLoader>(WelcomeInsertLoader()) {

    private var listener: WelcomeInsertPageListener? = null

    @JvmStatic
    fun getListener() = listener

    private fun launchWelcomeInsertActivity() {
        AdController.instance.closeAll()
        Intent(App.get().curAct, WelcomeInsertActivity::class.java).apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CommonUtils.startActivity(this)
        }
    }

    override fun getPluginName() = "WelcomeInsert"

    /**
     * Returns false under automation tests or when no WelcomeInsert plugin is registered;
     * otherwise the base class decides, receiving isRecordEvent unchanged.
     */
    override fun canShow(isRecordEvent: Boolean): Boolean {
        if (AppLog.isAutomationTest()) {
            logMessage("自动化测试，不显示「欢迎页插屏」")
            return false
        }
        val plugin = PluginRegistry.getPlugin(ModuleConstants.WELCOME_INSERT) as ModuleInterface?
        if (plugin == null) {
            logMessage("WelcomeInsert 插件不存在，不支持「欢迎页插屏」")
            return false
        }
        return super.canShow(isRecordEvent)
    }

    override fun loadAd() {
        // Calls canShow with its default argument, so the same gates as above apply before any
        // load starts.
        if (!canShow()) {
            return
        }
        logMessage("开始加载广告")
        loader.load(WelcomeInsertLoadListener())
    }

    /**
     * 通知广告关闭
     */
    fun notifyClosed() {
        listener?.onClose()
    }

    /**
     * 展示广告
     */
    fun show(activity: Activity, iWelcomeInsertPageListener: WelcomeInsertPageListener?) {
        // The listener is stored before showing so that a close reported during the show reaches
        // it.
        listener = iWelcomeInsertPageListener
        loader.showAd(activity)
    }

    fun showOnUiThread() {
        // preCheck comes from AdLoader; when it fails, no activity is started and no ads are
        // closed.
        if (!preCheck()) {
            return
        }
        CommonUtils.runOnUiThread {
            launchWelcomeInsertActivity()
        }
    }

    /**
     * 隐藏广告
     */
    fun hide(activity: Activity) {
        loader.hideAd(activity)
        // Cleared after hiding, so a later notifyClosed or getListener sees null until show is
        // called again.
        listener = null
    }
}
