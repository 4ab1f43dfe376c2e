package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.AgreementBean

/**
 * Defaults of AboutUsInitCallback, for Java implementations: the app's icon as the logo, no mail
 * text, and the agreements the app's agreement manager opens (no own pages).
 */
object AboutUsInitCallbackDefaults {

    @JvmStatic
    fun getLogoResId(callback: AboutUsInitCallback): Int = BBHelper.getAppContext().applicationInfo.icon

    @JvmStatic
    fun getEmailContent(callback: AboutUsInitCallback): String? = null

    @JvmStatic
    fun getUserAgreementData(callback: AboutUsInitCallback): AgreementBean? = null

    @JvmStatic
    fun getPrivacyPolicyData(callback: AboutUsInitCallback): AgreementBean? = null
}
