package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback

import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.AgreementBean
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ParentBannerBean

/**
 * What the app gives the about-us menu; the members with a body have a default in
 * AboutUsInitCallbackDefaults.
 */
interface AboutUsInitCallback {

    fun getLogoResId(): Int = AboutUsInitCallbackDefaults.getLogoResId(this)

    fun getBannerData(): ParentBannerBean?

    fun getContactInfo(): List<ContactBean>?

    fun getEmailContent(): String? = AboutUsInitCallbackDefaults.getEmailContent(this)

    fun getUserAgreementData(): AgreementBean? = AboutUsInitCallbackDefaults.getUserAgreementData(this)

    fun getPrivacyPolicyData(): AgreementBean? = AboutUsInitCallbackDefaults.getPrivacyPolicyData(this)
}
