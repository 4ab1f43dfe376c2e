/*
 * Opens agreement and policy pages through the AgreementManager builder, one method per page, each
 * returning whatever show returns. The VIP, auto-renew, payment and benefits pages use a remote
 * URL, a fixed title styled with NONE and TITLE_COLOR, and landscape mode. The user-agreement and
 * privacy pages take their title from string resources and their URL from a BBDomain, add a
 * bundled asset path with caching on, and use automatic orientation.
 */
package com.jalnoren.plugin.shop.manager

import android.app.Activity
import android.graphics.Color
import com.jalnoren.plugin.shop.R
import com.jalnoren.utils.downloadutils.DownloadUrls
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain

/**
 * 协议弹窗工具
 */
object AgreementDialogs {

    /**
     * Passed as the second argument of each asTitleView call that also passes TITLE_COLOR.
     */
    private const val NONE = -1
    private val TITLE_COLOR = Color.parseColor("#FF515F7E")

    /**
     * Each BBDomain holds a debug and a release address for the same page; the dialogs below only
     * read its url property.
     */
    private val PRIVACY_POLICY_DOMAIN: BBDomain = BBDomain.Builder()
        .setTitle("海外隐私政策")
        .setDebugDomain("https://h5-test.kidsapp.example/protocol/overseas/index.html")
        .setReleaseDomain("https://h5.kidsapp.example/protocol/overseas/index.html")
        .build()

    private val USER_AGREEMENT_DOMAIN: BBDomain = BBDomain.Builder()
        .setTitle("海外用户协议")
        .setDebugDomain("https://h5-test.kidsapp.example/protocol/overseas/apps.html")
        .setReleaseDomain("https://h5.kidsapp.example/protocol/overseas/apps.html")
        .build()

    /**
     * Unlike the user and privacy pages, no asset path or cache setting is given here, only the
     * URL from DownloadUrls.
     */
    fun showVipAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(DownloadUrls.getVipAgreementUrl())
            .asTitleView("示例乐园超级VIP协议", NONE, TITLE_COLOR)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * The title is read through the given activity's resources, so it follows the app's localized
     * string resources.
     */
    fun showUserAgreement(activity: Activity): Boolean {
        val title = activity.resources.getString(R.string.terms_of_service)
        return AgreementManager.get()
            .showAgreementByUrl(USER_AGREEMENT_DOMAIN.url)
            .asTitleView(title)
            .setViewType(0)
            .setPath("file:///android_asset/web/user_agreement.html")
            .setCache(true)
            .setScreenAuto()
            .show(activity)
    }

    fun showPrivacyPolicy(activity: Activity): Boolean {
        val title = activity.resources.getString(R.string.privacy_policy)
        return AgreementManager.get()
            .showAgreementByUrl(PRIVACY_POLICY_DOMAIN.url)
            .asTitleView(title)
            .setViewType(0)
            .setPath("file:///android_asset/web/privacy_agreement.html")
            .setCache(true)
            .setScreenAuto()
            .show(activity)
    }

    fun showAutoRenewAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(DownloadUrls.getAutoRenewAgreementUrl())
            .asTitleView("自动续费协议", NONE, TITLE_COLOR)
            .setScreenLandscape()
            .show(activity)
    }

    fun showPaymentAgreement(activity: Activity): Boolean {
        // The remote template is chosen by AppContext.isChinaVersion(); both branches share the
        // bundled pay_services asset path, and links inside the page are set not to open in the
        // system browser.
        val url = if (AppContext.isChinaVersion()) {
            "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/PA202111230019.html"
        } else {
            "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/PA202111230009.html"
        }
        return AgreementManager.get()
            .showAgreementByUrl(url)
            .setPath("file:///android_asset/web/pay_services.html")
            .setCache(true)
            .asTitleView("付费服务协议", NONE, TITLE_COLOR)
            .setScreenLandscape()
            .setJumpLinkBySystemBrowser(false)
            .show(activity)
    }

    /**
     * Only this method accepts a nullable Activity, which it passes on to show unchecked; it also
     * turns off the wide view port.
     */
    fun showBenefitsDetail(activity: Activity?): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(DownloadUrls.getBenefitsDetailUrl())
            .asTitleView("权益详情", NONE, TITLE_COLOR)
            .setUseWideViewPort(false)
            .setScreenLandscape()
            .show(activity)
    }
}
