/*
 * Maps the stored enterInfo to a page name, or to an empty string while none is set.
 */
package com.ralbetec.jalnoren.pc.base.manager

import com.ralbetec.jalnoren.pc.core.EnterInfo

/**
 * @Package: com.ralbetec.jalnoren.pc.base.manager
 * @Description: 首页传过来的信息（例如：从哪个页面过来）
 */
object EnterInfoManager {
    var enterInfo: EnterInfo? = null

    /**
     * 首页传过来的页面
     */
    private const val PAGE_WELCOME = "欢迎页面"
    private const val PAGE_REST = "休息页面"

    /**
     * 获取首页展示的uri name
     */
    fun getShowFromName(): String {
        val from = enterInfo?.from ?: return ""
        // Only REST gives the rest page; any other from value gives the welcome page.
        return if (from == EnterInfo.ShowFrom.REST) PAGE_REST else PAGE_WELCOME
    }

}
