/*
 * Connects the host's implementations to the subscription helpers, then restores purchases and
 * opens the subscription screen. Each setter passes its argument to one helper object and returns
 * this same singleton, so calls can be chained and ended with build(). build marks the manager as
 * initialized and requires a non-empty banner list from DefaultResources at that moment, so the
 * banner source must be ready before it runs. It then refreshes packages and registers a request
 * callback with ConfigManager. After that, restorePurchases and toSubscribe use the pay helper's
 * status callbacks to update the VIP flag, the action listener and the result dialogs.
 */
package com.ralbetec.jalnoren.subscribe.manager

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysisReporter
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeRewardVideoHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog.ResultType
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

object SubscribeManager {

    private const val TAG = "SubscribeManager"
    /**
     * Set only by build() and read through hasInit(); it stays false until build runs.
     */
    private var hasInit = false
    fun build(): SubscribeManager {
        hasInit = true
        // A null or empty banner list throws IllegalArgumentException. In that case build returns
        // nothing, and the package refresh and callback registration below are skipped.
        if (DefaultResources.banners().isNullOrEmpty()) {
            throw IllegalArgumentException("请实现ISubscribeUi@banner接口，并确保defaultBanner数组不为空")
        }
        SubscribeBusinessHelper.refreshPackages()
        // Each call to build creates a new BuildRequestCallback instance and hands it to
        // ConfigManager.
        ConfigManager.getInstance().addRequestCallback(BuildRequestCallback())
        return this
    }

    fun getWelfareInfo(): SubscribeWelfareBean {
        return SubscribeBusinessHelper.getWelfareBean()
    }

    fun hasInit() = hasInit

    fun haveSubscribeProductCache(): Boolean {
        return SubscribeBusinessHelper.hasGoogleProducts()
    }

    /**
     * Runs a restore with false as the first flag, unlike the call in toSubscribe. SUCCESS
     * notifies the action listener and shows a success dialog with an empty message. FAIL shows a
     * try-again dialog and NO_CONNECTED a no-network dialog, each with the returned message or an
     * empty string. Any other status is only logged.
     */
    fun restorePurchases(activity: Activity) {
        SubscribePayHelper.restorePurchases(false, activity) { status, message ->
            SubscribeLogger.log(TAG, status.des)
            when (status) {
                SubscribePayStatus.SUCCESS -> {
                    // If no action listener is set, the safe call skips it and only the dialog
                    // appears.
                    SubscribeBusinessHelper.actionListener?.onRestoreSuccess()
                    DefaultResources.showResultDialog(
                        activity,
                        "",
                        ResultType.success()
                    )
                }
                SubscribePayStatus.FAIL -> {
                    DefaultResources.showResultDialog(
                        activity,
                        message ?: "",
                        ResultType.tryAgain()
                    )
                }
                SubscribePayStatus.NO_CONNECTED -> {
                    DefaultResources.showResultDialog(
                        activity,
                        message ?: "",
                        ResultType.noNetwork()
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * This and the setters below forward their argument unchanged and return the singleton, so
     * they can be chained before build().
     */
    fun setBusinessImpl(business: ISubscribeBusiness): SubscribeManager {
        SubscribeBusinessHelper.setSubscribeBusinessImpl(business)
        return this
    }

    fun setEventImpl(event: ISubscribeEvent): SubscribeManager {
        SubscribeEventHelper.setEvent(event)
        return this
    }

    fun setPayImpl(pay: ISubscribePay): SubscribeManager {
        SubscribePayHelper.setPayService(pay)
        return this
    }

    fun setRewardVideoImpl(rewardVideo: ISubscribeRewardVideo): SubscribeManager {
        SubscribeRewardVideoHelper.setRewardVideo(rewardVideo)
        return this
    }

    fun setSoundImpl(sound: ISubscribeSound): SubscribeManager {
        SubscribeSoundHelper.setSubscribeSound(sound)
        return this
    }

    /**
     * Despite the set prefix, this goes through addSubscribeActionListener on the business helper.
     */
    fun setSubscribeActionListener(subscribeActionListener: SubscribeActionListener): SubscribeManager {
        SubscribeBusinessHelper.addSubscribeActionListener(subscribeActionListener)
        return this
    }

    fun setUiImpl(ui: ISubscribeUi): SubscribeManager {
        DefaultResources.setUi(ui)
        return this
    }

    fun setWebAgreementImpl(webAgreement: ISubscribeWebAgreement): SubscribeManager {
        SubscribeWebAgreementHelper.setWebAgreement(webAgreement)
        return this
    }


    /**
     * 跳转订阅
     * @param activity 当前Activity
     * @param bean 订阅来源跳转bean对象
     * @param callbackMethod 回调方法名
     * @param bannerPaths 需要展示的banner路径列表
     * @param isShowReward 是否弹激励视频，默认不弹
     */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String? = null,
        bannerPaths: ArrayList<String>? = null,
        isShowReward: Boolean? = false
    ) {
        // Records the route bean for SubscribeAnalysisReporter before the restore and the screen
        // launch below.
        SubscribeAnalysisReporter.setGlobalRoute(bean)
        // Restores with true as the first flag. Only SUCCESS changes subscribeVip, setting it to
        // true; other statuses leave the flag as it was. The activity below starts without waiting
        // for this callback.
        SubscribePayHelper.restorePurchases(
            true,
            activity
        ) { status: SubscribePayStatus, message: String? ->
            if (status == SubscribePayStatus.SUCCESS) {
                SubscribeBusinessHelper.subscribeVip = true
            }
        }
        // A null callbackMethod or bannerPaths leaves that extra out. A null isShowReward becomes
        // false, so the reward extra is always present.
        val intent = Intent(activity, SubscribeActivity::class.java).apply {
            callbackMethod?.let { putExtra("intent_callback_method", it) }
            bannerPaths?.let { putStringArrayListExtra("intent_banner_paths", it) }
            putExtra("intent_is_show_reward", isShowReward ?: false)
        }
        activity.startActivity(intent)
    }
}
