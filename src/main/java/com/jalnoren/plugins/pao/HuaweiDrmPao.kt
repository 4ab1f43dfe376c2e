package com.jalnoren.plugins.pao

import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.utils.AppLog

/**
 * Huawei's DRM licence check for apps that ask for it (IS_HUAWEI_DRM). The check belongs to the
 * HuaweiDrm plugin; an app that asks for it and has no such plugin has no licence, and exits.
 */
object HuaweiDrmPao {
    @JvmStatic
    fun check() {
        if (BasePao.getPlugin(AppModuleName.HuaweiDrm) == null) {
            AppLog.e("HuaweiDrmPao", "no HuaweiDrm plugin: no licence")
            App.get()?.exit()
        }
    }
}
