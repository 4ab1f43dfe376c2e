/*
 * Holds one contact icon entry; it shows only with both icon and url set, and unset needVerify
 * means false.
 */
package com.jalnoren.plugin.magicview.bean

class ContactPushIconBean {

    //图标地址
    var icon: String? = null

    //对应名称
    var title: String? = null

    //链接
    var url: String? = null

    //是否需要验证
    var needVerify: Boolean? = null

    fun showIcon(): Boolean {
        return icon != null && url != null
    }

    fun showVerify(): Boolean {
        return needVerify ?: false
    }

}
