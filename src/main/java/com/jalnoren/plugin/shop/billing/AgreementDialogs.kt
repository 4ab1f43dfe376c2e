package com.jalnoren.plugin.shop.billing

import android.app.Activity
import android.graphics.Color

import com.jalnoren.plugin.shop.R
import com.jalnoren.utils.downloadutils.ApiManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain

/**
 * 协议弹窗展示。
 */
object AgreementDialogs {

    /**
     * Colour pair passed to asTitleView by the four dialogs with fixed Chinese titles; the two
     * overseas dialogs pass only the title.
     */
    private const val WHITE = Color.WHITE
    private val TITLE_COLOR = Color.parseColor("#FF515F7E")

    /**
     * 付费服务协议
     */
    fun showPayServiceAgreement(activity: Activity): Boolean {
        // Debug builds, as reported by BBHelper.isDebugApp(), open a different agreement template
        // than release builds; the rest of the chain is the same.
        val agreementUrl = if (BBHelper.isDebugApp()) {
            "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/PA202111230019.html"
        } else {
            "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/PA202111230009.html"
        }
        return AgreementManager.get()
            .showAgreementByUrl(agreementUrl)
            .setPath("file:///android_asset/web/pay_services.html")
            .setCache(true)
            .asTitleView("付费服务协议", WHITE, TITLE_COLOR)
            .setScreenLandscape()
            .setJumpLinkBySystemBrowser(false)
            .show(activity)
    }

    /**
     * 隐私政策（海外）
     */
    fun showPrivacyPolicy(activity: Activity): Boolean {
        // The title comes from string resources, so it follows the device language, unlike the
        // hard-coded titles in the other dialogs.
        val title = activity.resources.getString(R.string.privacy_policy)
        return AgreementManager.get()
            .showAgreementByUrl(privacyDomain.url)
            .asTitleView(title)
            .setViewType(0)
            .setPath("file:///android_asset/web/privacy_agreement.html")
            .setCache(true)
            .setScreenAuto()
            .show(activity)
    }

    /**
     * 自动续费协议
     */
    fun showAutoRenewAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(ApiManager.getVipAutoPayAgreementH5Url())
            .asTitleView("自动续费协议", WHITE, TITLE_COLOR)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * 服务条款（海外）
     */
    fun showTermsOfService(activity: Activity): Boolean {
        val title = activity.resources.getString(R.string.terms_of_service)
        return AgreementManager.get()
            .showAgreementByUrl(userAgreementDomain.url)
            .asTitleView(title)
            .setViewType(0)
            .setPath("file:///android_asset/web/user_agreement.html")
            .setCache(true)
            .setScreenAuto()
            .show(activity)
    }

    /**
     * VIP 服务协议
     */
    fun showVipAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(ApiManager.getVipH5Url())
            .asTitleView("星星乐园超级VIP协议", WHITE, TITLE_COLOR)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * VIP 权益详情
     */
    fun showVipPrivilegeDetail(activity: Activity?): Boolean {
        // Unlike the other methods, this one accepts a null activity and hands it to show()
        // unchanged.
        return AgreementManager.get()
            .showAgreementByUrl(ApiManager.getVipDetailH5Url())
            .asTitleView("权益详情", WHITE, TITLE_COLOR)
            .setUseWideViewPort(false)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * These are properties of an object, so they are initialised when AgreementDialogs is first
     * accessed, before any method body runs; declaring them below the methods is therefore fine.
     * Each holds a debug and a release address, and showPrivacyPolicy and showTermsOfService read
     * their url.
     */
    private val privacyDomain: BBDomain = BBDomain.Builder()
        .setTitle("海外隐私政策")
        .setDebugDomain("https://h5-test.kidsapp.example/protocol/overseas/index.html")
        .setReleaseDomain("https://h5.kidsapp.example/protocol/overseas/index.html")
        .build()

    private val userAgreementDomain: BBDomain = BBDomain.Builder()
        .setTitle("海外用户协议")
        .setDebugDomain("https://h5-test.kidsapp.example/protocol/overseas/apps.html")
        .setReleaseDomain("https://h5.kidsapp.example/protocol/overseas/apps.html")
        .build()
}
