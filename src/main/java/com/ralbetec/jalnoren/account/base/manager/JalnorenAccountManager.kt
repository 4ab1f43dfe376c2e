/*
 * Registers the account core and UI modules with ModuleManager under fixed keys. It then reads
 * each one back, caches it here and hands it to AccountManager. Both fields hold their type's
 * DEFAULT until an injection succeeds.
 */
package com.ralbetec.jalnoren.account.base.manager

import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager

/**
 * Description：Jalnoren 账户的模块管理类
 */
object JalnorenAccountManager {

    private var accountCore: BaseJalnorenAccountCore = BaseJalnorenAccountCore.DEFAULT

    private var accountUI: BaseJalnorenAccountUI = BaseJalnorenAccountUI.DEFAULT

    /**
     * 注入基础模块
     */
    @JvmStatic
    @Throws(ModuleExistException::class)
    fun injectionCore(module: BBModule<BaseJalnorenAccountCore>) {
        // If addModule throws the declared ModuleExistException, the lookup and hand-off below are
        // skipped and the previously cached module stays in place. A null lookup also leaves the
        // field unchanged.
        ModuleManager.addModule("SDK_ACCOUNT_JALNOREN_CORE", module)
        (ModuleManager.getModule("SDK_ACCOUNT_JALNOREN_CORE") as BaseJalnorenAccountCore?)?.let {
            this.accountCore = it
            AccountManager.injectionAccountCore(this.accountCore)
        }
    }

    /**
     * 注入UI模块
     */
    @JvmStatic
    @Throws(ModuleExistException::class)
    fun injectionUI(module: BBModule<BaseJalnorenAccountUI>) {
        // Follows the same register, read back and forward sequence as injectionCore, but uses the
        // UI key.
        ModuleManager.addModule("SDK_ACCOUNT_JALNOREN_UI", module)
        (ModuleManager.getModule("SDK_ACCOUNT_JALNOREN_UI") as BaseJalnorenAccountUI?)?.let {
            this.accountUI = it
            AccountManager.injectionAccountUI(this.accountUI)
        }
    }

}
