/*
 * Registers the privacy-agreement component as an app module. When the application is created, it
 * builds an app-info config from the joined module list, the cert type and the company sign, and a
 * phone-info config from the screen width and height. It then initializes AgreementManagerImpl
 * with both configs and turns user info on or off according to VIP status.
 */
package com.jalnoren.plugin.agreement

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.managers.MembershipDialogHelper
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.AgreementManagerImpl
import com.ralbetec.jalnoren.baseservice.AppModuleManager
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

        // App and screen values are read once here. Later changes are not passed on by this
        // method.
        val userConfig = AgreementConfig.AppInfo(
            AppModuleManager.get().listAllAppModules().joinToString("|"),
            App.getAppInfo().getCertType(),
            App.getAppInfo().getCompanySign()
        )

        val privacyConfig = AgreementConfig.PhoneInfo(
            App.getScreenInfo().getScreenWidth(),
            App.getScreenInfo().getScreenHeight()
        )

        AgreementManagerImpl.init(
            AgreementConfig(userConfig, privacyConfig) { true }
        )
        // Runs after init, passing the current VIP flag straight into enableUserInfo.
        MembershipDialogHelper.isVip().let(AgreementManager.get()::enableUserInfo)
    }
}
