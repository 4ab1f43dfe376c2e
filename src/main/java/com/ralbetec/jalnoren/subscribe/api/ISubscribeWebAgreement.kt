package com.ralbetec.jalnoren.subscribe.api

import android.app.Activity

/**
 * The host's agreement pages linked from the subscribe page.
 */
interface ISubscribeWebAgreement {
    fun showPrivacyAgreement(activity: Activity)

    fun showRenewalAgreement(activity: Activity)

    fun showUserAgreement(activity: Activity)
}
