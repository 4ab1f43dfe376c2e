/*
 * Gathers all settings for an agreement screen. Caller options are copied from
 * AgreementManager.Builder, and app-wide values come from AgreementConfigHolder, BBAppHelper and
 * BBHelper. Launchers serialize the bean to JSON, and the activities rebuild it with Gson.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.ralbetec.jalnoren.agreement.core.common.AgreementConfigHolder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

class AgreementInfoBean(builder: AgreementManager.Builder) {

    var packageName: String
    var channel: String
    var platformId: String? = null
    var title: String? = null
    var summary: String
    var detail: String
    var footer: String
    var config: String
    var label: String
    var version: String
    var url: String? = null
    var h5Url: String? = null
    var path: String? = null
    /**
     * Zero makes launchers use startActivity, so no result is returned.
     */
    var requestCode: Int = 0
    /**
     * Only non-null entries are shown, in at most six rows.
     */
    var items: Array<String?>? = null
    var enabled: Boolean = false
    var viewType: Int = 0
    /**
     * Value 1 selects the portrait activity in launch; value 2 selects the non-_v layout and the
     * width-first dimension order.
     */
    var orientation: Int = 0
    var primaryValue: Int = 0
    var secondaryValue: Int = 0
    var agreementType: Int = 1
    var useWideViewPort: Boolean = true
    var jumpLinkBySystemBrowser: Boolean = false
    var cancelStr: String? = null
    var confirmStr: String? = null
    var extraText: String? = null
    var titleColor: Int = 0
    var titleBarColor: Int = 0

    init {
        agreementType = builder.agreementType
        viewType = builder.viewType
        title = builder.title
        orientation = builder.orientation
        requestCode = builder.requestCode
        url = builder.url
        h5Url = builder.h5Url
        path = builder.path
        platformId = builder.platformId
        useWideViewPort = builder.useWideViewPort
        jumpLinkBySystemBrowser = builder.isJumpLinkBySystemBrowser
        confirmStr = builder.confirmStr
        cancelStr = builder.cancelStr
        // If a colour getter throws, the error is printed, that colour stays 0 and construction
        // continues.
        runCatching {
            titleColor = builder.titleColor
            titleBarColor = builder.titleBarColor
        }.onFailure { it.printStackTrace() }

        config = AgreementConfigHolder.getAppName()
        channel = BBAppHelper.getChannel()
        packageName = BBHelper.getPackageName()
        label = AgreementConfigHolder.getCertType()
        footer = AgreementConfigHolder.getCompanySign()

        // With width 1080 and height 2340, orientation 2 gives primary 1080 and secondary 2340;
        // any other orientation swaps them.
        if (orientation == 2) {
            primaryValue = AgreementConfigHolder.getPhoneWidth()
            secondaryValue = AgreementConfigHolder.getPhoneHeight()
        } else {
            primaryValue = AgreementConfigHolder.getPhoneHeight()
            secondaryValue = AgreementConfigHolder.getPhoneWidth()
        }

        summary = AgreementConfigHolder.getPlugins()
        detail = AgreementConfigHolder.getPermissions()
        // The version is always "0" when built here.
        version = "0"
    }
}
