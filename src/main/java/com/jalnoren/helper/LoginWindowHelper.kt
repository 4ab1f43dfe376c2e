/*
 * Login step that never shows: needShowLoginWindow returns false and showLoginWindow calls
 * onFinished at once, leaving activity unused.
 */
package com.jalnoren.helper

import android.app.Activity

/**
 * 主页窗口流程中的登录窗口。本应用没有登录窗口组件：不需要展示，直接继续流程
 */
object LoginWindowHelper {

    fun needShowLoginWindow(): Boolean {
        return false
    }

    /**
     * @param onFinished 登录窗口结束（或无需展示）后调用
     */
    fun showLoginWindow(activity: Activity?, onFinished: () -> Unit) {
        onFinished()
    }
}
