package com.jalnoren.plugin.agreement

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.managers.MembershipDialogHelper
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.AgreementCore
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * 描述：组件接入
 */
class PluginAgreement(context: Context?) : AppModule<Any?>(context) {

    override fun desc() = "隐私协议组件"

    override fun getModuleImpl(): Any {
        return this
    }

    override fun getModuleName() = ModuleConstants.AGREEMENT

    override fun onApplicationCreate() {
        super.onApplicationCreate()

        // Agreement and user values are read once here. Later changes are not passed on by this
        // method.
        val userConfig = AgreementConfig.AgreementInfo(
            App.getAgreementInfo().userAgreement(),
            App.getAgreementInfo().privacyPolicy(),
            App.getAgreementInfo().childAgreement()
        )

        val privacyConfig = AgreementConfig.UserInfo(
            App.getUserInfo().userId(),
            App.getUserInfo().deviceId()
        )

        AgreementCore.init(
            AgreementConfig(userConfig, privacyConfig) { true }
        )
        // User info is enabled exactly when the user is VIP.
        MembershipDialogHelper.isVip().let(AgreementManager.get()::enableUserInfo)
    }
}
