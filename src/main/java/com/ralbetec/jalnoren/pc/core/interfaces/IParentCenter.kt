package com.ralbetec.jalnoren.pc.core.interfaces

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.BaseViewCreator

/**
 * 家长中心主页面对业务层数据暴露出来的接口类
 */
interface IParentCenter : com.ralbetec.jalnoren.pc.base.IParentCenter {

    /**
     * 向家长中心添加一个模块
     */
    fun addFragment(info: BaseMenuUnit)

    /**
     * 添加新页面
     */
    fun addView(iViewCreator: BaseViewCreator)
}
