package com.ralbetec.jalnoren.pc.base.listener

/**
 * @Package: com.ralbetec.jalnoren.pc.base.listener
 * @Description: 选项监听
 */
interface ChoseListener {
    //确定
    fun confirm()

    //取消
    fun cancel()
}
