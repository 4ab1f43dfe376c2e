/*
 * Works as a fluent builder: setListener, setStyle and setAnalytics each return this, so they can
 * be chained before start(activity). In this base class all four are no-ops, so DEFAULT ignores
 * every setting and start does nothing.
 */
package com.ralbetec.jalnoren.account.base.base

import android.app.Activity
import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener

/**
 * 账号登录
 */
abstract class BaseLogin {
    //<editor-fold desc="对外方法">
    /**
     * 设置流程回调
     */
    open fun setListener(listener: ILoginListener?): BaseLogin {
        return this
    }

    /**
     * 设置登录样式
     */
    open fun setStyle(style: Int): BaseLogin {
        return this
    }

    /**
     * 设置埋点信息
     */
    open fun setAnalytics(analytics: LoginAnalyticsBean?): BaseLogin {
        return this
    }

    /**
     * 登录
     */
    open fun start(activity: Activity) {

    }
    //</editor-fold>

    object DEFAULT : BaseLogin()
}
