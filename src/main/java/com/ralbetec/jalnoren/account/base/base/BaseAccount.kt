/*
 * Declares the password-dialog listener registration and fold-change hook that an injected
 * base-account module must provide. DEFAULT gives all three empty bodies, so callers can use
 * AccountManager.accountBase before any injection.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.interfaces.IPasswordDialogListener

//<editor-fold desc="基础账号信息业务">
/**
 * 基础账号信息相关
 */
abstract class BaseAccount {
    //<editor-fold desc="对外方法">
    /**
     * 添加回调
     */
    abstract fun addPasswordDialogListener(listener: IPasswordDialogListener)

    /**
     * 移除回调
     */
    abstract fun removePasswordDialogListener(listener: IPasswordDialogListener)

    /**
     * 屏幕折叠方法
     * @param isChangeToPad false:折叠状态 true:展开状态
     */
    abstract fun onFoldChange(isChangeToPad: Boolean)
    //</editor-fold>

    object DEFAULT : BaseAccount() {
        // Empty: nothing is stored, so a listener added here never receives password-dialog
        // callbacks.
        override fun addPasswordDialogListener(listener: IPasswordDialogListener) {
        }

        override fun removePasswordDialogListener(listener: IPasswordDialogListener) {
        }

        override fun onFoldChange(isChangeToPad: Boolean) {
        }
    }
}
//</editor-fold>
