package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement

/**
 * Opens the host's agreement pages from the subscribe page; without a host implementation nothing
 * opens.
 */
object SubscribeWebAgreementHelper {
    private var webAgreement: ISubscribeWebAgreement? = null

    fun setWebAgreement(webAgreement: ISubscribeWebAgreement) {
        this.webAgreement = webAgreement
    }

    fun openPrivacy(activity: Activity) {
        webAgreement?.showPrivacyAgreement(activity)
    }

    fun openRenewalAgreement(activity: Activity) {
        webAgreement?.showRenewalAgreement(activity)
    }

    fun openUserAgreement(activity: Activity) {
        webAgreement?.showUserAgreement(activity)
    }
}
