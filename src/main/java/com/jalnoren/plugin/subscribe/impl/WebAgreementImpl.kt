/*
 * Routes the subscription library's privacy, renewal and user agreement requests to the matching
 * MembershipDialogHelper dialog on the activity passed in.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.managers.MembershipDialogHelper
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement

class WebAgreementImpl : ISubscribeWebAgreement {

    override fun showPrivacyAgreement(activity: Activity) {
        MembershipDialogHelper.showPrivacy(activity)
    }

    override fun showRenewalAgreement(activity: Activity) {
        MembershipDialogHelper.showRenewal(activity)
    }

    override fun showUserAgreement(activity: Activity) {
        MembershipDialogHelper.showUser(activity)
    }
}
