/*
 * Holds the account module's current implementations in process-wide slots. Each slot starts at a
 * no-op DEFAULT, except the UI slot, which starts from another AccountManager's getUi(), and the
 * injection methods replace them. accountBase and the two login modules are registered with
 * ModuleManager under fixed string keys and then read back from it. accountCore is set directly,
 * and accountData and business are taken from it. The helper methods only forward to accountUI or
 * accountData, so what they return depends on which injections ran before them.
 */
package com.ralbetec.jalnoren.account.base

import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.base.base.BaseAccount
import com.ralbetec.jalnoren.account.base.base.BaseAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.base.BaseMemberData
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.interfaces.module.BaseHuaweiLoginModule
import com.ralbetec.jalnoren.account.base.interfaces.module.BaseXiaomiLoginModule
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager

object AccountManager {
    /**
     * 基础账号信息业务
     */
    var accountBase: BaseAccount = BaseAccount.DEFAULT
        @JvmStatic
        get
        private set

    /**
     * 核心账号业务
     */
    var accountCore: BaseAccountCore = BaseAccountCore.DEFAULT
        @JvmStatic
        get
        private set
    /**
     * 账号数据
     */
    var accountData: BaseAccountData = BaseAccountData.DEFAULT
        @JvmStatic
        get
        private set
    /**
     * 账号业务
     */
    var business: BaseBusiness = BaseBusiness.DEFAULT
        @JvmStatic
        get
        private set
    /**
     * 账号UI弹窗
     */
    var accountUI: BaseAccountUI = com.ralbetec.jalnoren.overseas.account.base.AccountManager.getUi()
        @JvmStatic
        get
        private set

    /**
     * 华为登录
     */
    var huaweiLogin: BaseHuaweiLoginModule = BaseHuaweiLoginModule.DEFAULT
        @JvmStatic
        get
        private set

    /**
     * 小米登录
     */
    var xiaomiLogin: BaseXiaomiLoginModule = BaseXiaomiLoginModule.DEFAULT
        @JvmStatic
        get
        private set

    //<editor-fold desc="Injection注入模块">
    /**
     * 注入"基础账号信息"业务
     */
    @Throws(ModuleExistException::class)
    fun injectionAccountBase(module: BBModule<BaseAccount>) {
        // Registers the module under the fixed key "SDK_ACCOUNT_BASE" and reads back from the same
        // key. accountBase changes only when that lookup gives a non-null value; otherwise it
        // keeps its last one.
        ModuleManager.addModule("SDK_ACCOUNT_BASE", module)
        (ModuleManager.getModule("SDK_ACCOUNT_BASE") as BaseAccount?)?.let {
            accountBase = it
        }
    }

    /**
     * 核心业务
     */
    fun injectionAccountCore(module: BaseAccountCore) {
        // accountData and business are copied from the new core once, here. If the core later
        // hands out different objects, these slots keep the old ones until this method is called
        // again.
        accountCore = module
        accountData = accountCore.getAccountData()
        business = accountCore.getBusiness()
    }

    /**
     * 账号UI弹窗
     */
    fun injectionAccountUI(module: BaseAccountUI) {
        accountUI = module
    }

    //---------------------------------------------------------------------------
    /**
     * 华为登录
     */
    @Throws(ModuleExistException::class)
    fun injectionHuaweiLogin(module: BBModule<BaseHuaweiLoginModule>) {
        // Same register-then-read pattern under the key "huaweiLogin"; a null lookup leaves
        // huaweiLogin unchanged.
        ModuleManager.addModule("huaweiLogin", module)
        (ModuleManager.getModule("huaweiLogin") as BaseHuaweiLoginModule?)?.let {
            huaweiLogin = it
        }
    }

    /**
     * 小米登录
     */
    @Throws(ModuleExistException::class)
    fun injectionXiaomiLogin(module: BBModule<BaseXiaomiLoginModule>) {
        // Same pattern, under the key "xiaomiLogin".
        ModuleManager.addModule("xiaomiLogin", module)
        (ModuleManager.getModule("xiaomiLogin") as BaseXiaomiLoginModule?)?.let {
            xiaomiLogin = it
        }
    }
    //</editor-fold>

    //<editor-fold desc="辅助方法">
    /**
     * 登录
     */
    @JvmStatic
    fun login(): BaseLogin {
        // With no UI injected, this is the overseas account service's sign-in screen.
        return accountUI.login()
    }

    /**
     * 获取用户信息
     */
    @JvmStatic
    fun getUserData(): BaseUserData<*> {
        // Before injectionAccountCore runs, accountData is BaseAccountData.DEFAULT, so this getter
        // and the three below return DEFAULT objects. For example, getMemberData().isMembers() is
        // then false.
        return accountData.getUserData()
    }

    /**
     * 获取会员信息
     */
    @JvmStatic
    fun getMemberData(): BaseMemberData<*> {
        return accountData.getMemberData()
    }

    /**
     * 获取宝宝信息
     */
    @JvmStatic
    fun getBabyData(): BaseBabyData {
        return accountData.getBabyData()
    }

    /**
     * 获取内购信息
     */
    @JvmStatic
    fun getInAppOrderData(): BaseInAppOrderData {
        return accountData.getInAppOrderData()
    }
    //</editor-fold>
}
