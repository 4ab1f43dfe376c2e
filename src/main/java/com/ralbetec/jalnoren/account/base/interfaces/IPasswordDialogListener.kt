package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 密码页设置/重置/修改 回调
 */
interface IPasswordDialogListener{

    /**
     * 设置密码页面 显示
     */
    fun onPageShow()

    /**
     * 设置密码页面 关闭
     */
    fun onPageHide()
}
