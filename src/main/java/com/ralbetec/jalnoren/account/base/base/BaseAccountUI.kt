/*
 * Defines the account dialogs a UI module can show. login() is the only abstract member and
 * returns a BaseLogin for the caller to configure and start. The four dialogs are open no-ops
 * taking a Context, a Style value and an optional listener. Each two-argument overload forwards to
 * its three-argument form with a null listener, so overriding only the three-argument form also
 * covers calls made without a listener. DEFAULT overrides only login(), so its dialogs do nothing.
 */
package com.ralbetec.jalnoren.account.base.base

import android.content.Context
import androidx.annotation.IntDef
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener

/**
 * 弹窗
 */
abstract class BaseAccountUI {
    /**
     * 登录
     */
    abstract fun login(): BaseLogin

    /**
     * 弹修改密码蓝框
     * @param listener 状态回调
     */
    open fun showModifyPasswordDialog(
        context: Context,
        @Style
        style: Int,
        listener: IModifyPasswordListener?
    ) {

    }

    /**
     * 弹设置密码蓝框
     * @param listener 状态回调
     */
    open fun showSetupPasswordDialog(
        context: Context,
        @Style
        style: Int,
        listener: ISetupPasswordListener?
    ) {

    }

    /**
     * 弹修改手机弹框
     * @param listener 状态回调
     */
    open fun showChangePhoneDialog(
        context: Context,
        @Style
        style: Int,
        listener: IChangePhoneListener?
    ) {

    }

    /**
     * 弹出注销弹框
     * @param listener 状态回调
     */
    open fun showLogoutDialog(context: Context, @Style style: Int, listener: ILogoutListener?) {

    }

    //<editor-fold desc="辅助方法">
    @IntDef(Style.Normal, Style.Member)
    annotation class Style {
        companion object {
            const val Normal = 0
            const val Member = 1
        }
    }

    /**
     * 弹修改密码蓝框
     */
    open fun showModifyPasswordDialog(context: Context, @Style style: Int) {
        showModifyPasswordDialog(context, style, null)
    }

    /**
     * 弹设置密码蓝框
     */
    open fun showSetupPasswordDialog(context: Context, @Style style: Int) {
        showSetupPasswordDialog(context, style, null)
    }

    /**
     * 弹修改手机弹框
     */
    open fun showChangePhoneDialog(context: Context, @Style style: Int) {
        showChangePhoneDialog(context, style, null)
    }

    /**
     * 弹出注销弹框
     */
    open fun showLogoutDialog(context: Context, @Style style: Int) {
        showLogoutDialog(context, style, null)
    }
    //</editor-fold>

    object DEFAULT : BaseAccountUI() {
        /**
         * Returns the shared no-op BaseLogin, so login().setStyle(...).start(activity) runs
         * without error but shows nothing.
         */
        override fun login(): BaseLogin {
            return BaseLogin.DEFAULT
        }
    }
}
