/*
 * Registers the parent-center account module with the app's module system. After the SDK starts,
 * it gives the account unit a set of callbacks that send its shop-record, subscription, restore
 * and store-support actions into this app's store helpers. The subscription-manager callback goes
 * through launchSubscriptionsManager, which opens the store's subscription page on the current
 * activity. Activity lifecycle hooks record entering and leaving any screen that implements
 * IParentCenterView.
 */
package com.jalnoren.plugin.pcaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.managers.StateManager
import com.jalnoren.plugins.pao.GoodsPageLauncher
import com.jalnoren.plugins.pao.PaoAccountBridge
import com.jalnoren.plugins.pao.SubscribeManager2
import com.jalnoren.utils.ToastUtils
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.overseas.fragment.OverseasAccountUnit
import com.ralbetec.jalnoren.pc.overseas.fragment.callback.AccountInitCallback
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.NetUtil

/**
 * 描述：家长中心-账号的模块
 */
class PluginPcAccount(context: Context) : AppModule<Any?>(context) {

    override fun desc(): String {
        return "家长中心-账号模块"
    }

    override fun getModuleName(): String {
        return ModuleConstants.PC_Account
    }

    override fun getModuleImpl(): Any {
        return this
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // When the bridge is disabled, the account unit is never initialised, so none of the
        // callbacks below are registered.
        if (!PaoAccountBridge.isEnabled()) {
            return
        }
        OverseasAccountUnit.init(object : AccountInitCallback {
            override fun isSupportInApp(): Boolean {
                return GoodsPageLauncher.isSupportInApp()
            }

            override fun openShopRecordsView() {
                // isNetActive returns a nullable Boolean; comparing it with true treats null the
                // same as no network, so the toast is shown instead of the records page.
                if (NetUtil.isNetActive() == true) {
                    GoodsPageLauncher.openShopRecords()
                } else {
                    ToastUtils.showToast(R.string.setting_net)
                }
            }

            override fun openSubsManager(sku: String?) {
                // Passing a null activity makes launchSubscriptionsManager fall back to the app's
                // current activity.
                launchSubscriptionsManager(null, sku)
            }

            override fun openSubsView() {
                SubscribeManager2.openSubscribe(App.get().curAct, SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"), false)
            }

            override fun restorePurchases() {
                SubscribeManager2.restorePurchases()
            }
        })
    }

    fun launchSubscriptionsManager(activity: Activity?, subProductId: String?) {
        var activity = activity
        if (activity == null) {
            activity = App.get().curAct
        }
        var uriString = ""
        // A null or empty product id opens the general subscriptions list. Otherwise the sku and
        // this app's package name are added as query parameters, so the store opens that one
        // subscription.
        uriString = if (TextUtils.isEmpty(subProductId)) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=" + subProductId + "&package=" + App.get().packageName
        }
        try {
            val purchaseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            // NEW_TASK lets the view intent start from whatever activity happens to be current.
            purchaseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity!!.startActivity(purchaseIntent)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // Only activities implementing IParentCenterView are tracked. enterModule is called before
        // the enter event is recorded.
        if (activity is IParentCenterView) {
            StateManager.enterModule("家长中心")
            StateManager.recordEvent("家长中心", "进入")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Records the exit event for the same kind of activity that was counted on creation.
        if (activity is IParentCenterView) {
            StateManager.recordEvent("家长中心", "退出")
        }
    }

}
