package com.ralbetec.jalnoren.subscribe.manager

import com.ralbetec.jalnoren.baseservice.module.IConfigManager
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper

/**
 * When the remote config arrives, the products (and their extra config) are loaded again.
 */
internal class BuildRequestCallback : IConfigManager.RequestCallback {
    override fun onResult(isSuccess: Boolean) {
        if (isSuccess) {
            SubscribeBusinessHelper.refreshPackages(true)
        }
    }
}
