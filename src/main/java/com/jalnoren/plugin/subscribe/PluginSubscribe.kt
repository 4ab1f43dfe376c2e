/*
 * Registers the subscription module with the app's module system and forwards the plugin's
 * subscription calls to SubscribeManager. initSDK first sets up RequestController with the app
 * context. afterSDKInit then wires the six implementations from the impl package into
 * SubscribeManager and calls build(). That wiring happens only in afterSDKInit. toSubscribe checks
 * the network and the product cache, asks for a login refresh, and then hands the request to
 * SubscribeManager.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.plugin.subscribe.impl.GoogleSubscribePay
import com.jalnoren.plugin.subscribe.impl.RewardVideoImpl
import com.jalnoren.plugin.subscribe.impl.SoundImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeBusinessImpl
import com.jalnoren.plugin.subscribe.impl.UiImpl
import com.jalnoren.plugin.subscribe.impl.WebAgreementImpl
import com.jalnoren.plugins.interfaces.SubscribePlugin
import com.jalnoren.utils.NetworkUtils
import com.jalnoren.utils.UnlockUtil
import com.ralbetec.android.account.base.RequestController
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.manager.SubscribeAnalysisManger
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import java.util.ArrayList

class PluginSubscribe(context: Context?) : AppModule<SubscribePlugin>(context), SubscribePlugin {

    /**
     * The module returns itself as its implementation, so the SubscribePlugin interface and the
     * registered module are the same object.
     */
    override fun getModuleImpl(): SubscribePlugin = this

    override fun getModuleName(): String = ModuleConstants.SUBSCRIBE

    override fun desc() = "订阅组件"

    override fun initSDK() {
        super.initSDK()
        // Uses AppContext's context, not the nullable context given to the constructor.
        RequestController.getInstance().init(AppContext.getContext())
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // Registers one implementation per role (business, payment, web agreements, UI, sound,
        // reward video) and finishes with build().
        SubscribeManager
            .setBusinessImpl(SubscribeBusinessImpl())
            .setPayImpl(GoogleSubscribePay())
            .setWebAgreementImpl(WebAgreementImpl())
            .setUiImpl(UiImpl())
            .setSoundImpl(SoundImpl())
            .setRewardVideoImpl(RewardVideoImpl())
            .build()
    }

    override fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String?,
        bannerPaths: ArrayList<String>?,
        isShowReward: Boolean?
    ) {
        // Stops only when the device is offline and there is also no product cache. Offline with a
        // cache still goes on to SubscribeManager, and so does online without a cache.
        if (!NetworkUtils.isNetworkAvailable() && !SubscribeManager.haveSubscribeProductCache()) {
            UnlockUtil.showNoNetDialog()
            return
        }
        // Asks for a login refresh before the subscription flow starts, so the flow is entered
        // only after that request.
        AccountManager.getAccountBusiness().loginRefresh()
        SubscribeManager.toSubscribe(activity, bean, callbackMethod, bannerPaths, isShowReward)
    }

    override fun restorePurchases() {
        // Restores against whichever activity App reports as current when the call is made.
        SubscribeManager.restorePurchases(App.get().getCurAct())
    }

    override fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribeAnalysisManger.sendEntryExposureEvent(bean)
    }
}
