/*
 * Handles game route requests by interface name: "openGame" opens a game through the Cocos2dxPack
 * module, and "isDebug" reports a stored flag. Each handler reports back through setResult.
 */
package com.jalnoren.bbmodule.system.route.routetable

import com.jalnoren.bbmodule.system.route.BBRouteConstant
import com.jalnoren.bbmodule.system.route.BBRouteRequest
import com.jalnoren.plugins.interfaces.ICocosPack
import com.ralbetec.jalnoren.base.sp.CommonSpUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * 游戏相关
 */
class GameRouteTable(Interface: String?) : BBRouteTable(Interface) {

    private fun isDebug() {
        // The result is the saved "BBGameDebugMode" preference, or false when it was never stored.
        setResult(CommonSpUtil.get()
            .getBoolean("BBGameDebugMode", false))
    }

    private fun openGame() {
        val gameTag = getStringParame("params", null)
        // If the module is not registered, this returns without setting any result.
        val cocosPack = AppModuleManager.get().getModule(
            "Cocos2dxPack",
            ICocosPack::class.java
        ) ?: return
        cocosPack.openGame(gameTag)
        setResult(BBRouteConstant.getRequestSuccess())
    }

    override fun startMatchInterface(bbRouteRequest: BBRouteRequest) {
        // The base handling runs before the dispatch below, and names not listed here get no
        // action from this class.
        super.startMatchInterface(bbRouteRequest)
        val iname = bbRouteRequest.interfaceName
        when (iname) {
            "openGame" -> openGame()
            "isDebug" -> isDebug()
        }
    }
}
