/*
 * Coordinates the welcome interstitial ad between WelcomeInsertProvider and WelcomeInsertActivity.
 * load checks whether loading is allowed, then loads the ad through the provider with callbacks
 * that finish the page on click, close or failure. showWelcomeInsertActivity starts the activity
 * only when the ad is loaded. The activity then calls show, which registers it as the page
 * listener, and close, which clears it.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import android.content.Intent

import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.interfaces.IWelcomeInsert
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

object WelcomeInsertHelper: BaseHelper<BInterstitial, WelcomeInsertProvider>(
    WelcomeInsertProvider()
) {

    /**
     * Set by show and cleared by close. Ad callbacks and closeWelcomeInsertActivity reach the page
     * only through this field, so events arriving after close are dropped.
     */
    internal var mIWelcomeInsertPageListener:IWelcomeInsertPageListener? = null

    /**
     * Loading is refused during automated debug runs or when the WelcomeInsert plugin is absent;
     * otherwise AdBaseManager decides, using value 4.
     */
    override fun isCanLoad(isPreLoad: Boolean):Boolean {
        if (BBLogUtil.isAutoDebug()) {
            showLog("自动化测试，不显示「欢迎页插屏」")
            return false
        }
        if (PluginUtil.getPlugin<IWelcomeInsert>(AppModuleName.WelcomeInsert) == null) {
            showLog("WelcomeInsert 插件不存在，不支持「欢迎页插屏」")
            return false
        }
        //判断是否满足展示条件，否则不展示
        return AdBaseManager.isAdCanLoad(4)
    }

    override fun load() {
        if (!isCanLoad()){
            return
        }
        showLog("开始加载广告")
        // Click, close and fail each finish the page; load and show events are ignored at this
        // level.
        provider.load(object : BInterstitialListener{
            override fun onClick(info: BAdInfo?) {
                mIWelcomeInsertPageListener?.onFinishPage()
            }

            override fun onClose(info: BAdInfo?) {
                mIWelcomeInsertPageListener?.onFinishPage()
            }

            override fun onFail(error: AdError?) {
                mIWelcomeInsertPageListener?.onFinishPage()
            }

            override fun onLoad(info: BAdInfo?) {
            }

            override fun onShow(info: BAdInfo?) {
            }
        })
    }

    fun show(activity: Activity, iWelcomeInsertPageListener: IWelcomeInsertPageListener?){
        // The listener is set before provider.show so that callbacks fired while showing already
        // reach the page.
        this.mIWelcomeInsertPageListener = iWelcomeInsertPageListener
        provider.show(activity)
    }

    /**
     * 关闭
     * @param activity 上下文
     */
    fun close(activity: Activity){
        provider.close(activity)
        this.mIWelcomeInsertPageListener = null
    }

    fun showWelcomeInsertActivity(){
        // Nothing starts unless isLoaded reports true. Banner removal and the activity start are
        // then posted together through UIUtil.postTaskSafely.
        if (!isLoaded()){
            return
        }
        UIUtil.postTaskSafely {
            AdManager.banner.removeAllBanner()//展示欢迎页前，先移除当前页面的Banner
            val intent = Intent(App.get().mainActivity, WelcomeInsertActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            UIUtil.startActivityForResult(intent)
        }
    }

    fun closeWelcomeInsertActivity(){
        // Does nothing when no page is currently registered.
        mIWelcomeInsertPageListener?.onFinishPage()
    }

    override fun getTag(): String {
        return "WelcomeInsert"
    }
}
