package com.jalnoren.plugin.shop.utils

import com.ralbetec.jalnoren.base.AppContext

/**
 * Start-up work of the shop module.
 */
object ShopUtils {

    /**
     * A debug build adds the shop's page to the debug system (DebugShopHelper), under the same
     * check the debug system starts with. It is found by name, as DebugShopHelper itself finds
     * PlatformSystem, so a build without the debug system simply has no page.
     */
    fun init() {
        if (!AppContext.isDebug()) {
            return
        }
        try {
            val helper = Class.forName("com.jalnoren.plugin.shop.debug.DebugShopHelper")
            helper.getMethod("register").invoke(helper.getField("INSTANCE").get(null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
