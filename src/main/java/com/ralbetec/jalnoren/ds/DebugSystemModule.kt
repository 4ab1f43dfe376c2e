/*
 * Registers the debug console as a module named SDK_DebugSystem, returning DebugSystemImpl as its
 * implementation. It declares no dependencies, marks itself debug-only and not required, and has
 * nothing to release.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem

/**
 * Module "SDK_DebugSystem": the debug console's registry (DebugSystemImpl), registered by
 * DebugSystemHelper.init in debug builds.
 */
class DebugSystemModule : BBModule<IDebugSystem>() {
    /**
     * The same singleton object is returned on every call.
     */
    override fun getModuleImpl(): IDebugSystem = DebugSystemImpl

    override fun desc(): String = "调试系统"

    override fun getModuleName(): String = "SDK_DebugSystem"

    override fun getVersionCode(): Int = 1

    override fun getVersionName(): String = "1.0.0"

    /**
     * Empty, so this module requires no other modules.
     */
    override fun listDependencies(): Array<String> = arrayOf()

    override fun isDebug(): Boolean = true

    override fun isNecessary(): Boolean = false

    /**
     * Nothing is held here, so there is nothing to free.
     */
    override fun release() {}
}
