package com.ralbetec.jalnoren.pc.core.interfaces

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment

/**
 * 家长中心主页面对业务层数据暴露出来的接口类
 */
interface IParentCenterView {

    /**
     * 切换fragment
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 直接添加干净的fragment，不对其进行处理
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFullFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 切换主页 fragment
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addMainFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 入口设置主页
     */
    fun loadMainFragment(enterInfo: EnterInfo)

    /**
     * 移除 fragment
     */
    fun removeFragment(fragment: Fragment)

    /**
     * 设置Menu下的详细菜单的左上角红点
     * @param fragmentTag Menu中的Tag
     * @param isShow 是否显示红点
     */
    fun setRedPointVisibility(fragmentTag: String, isShow: Boolean)

    /**
     * 设置家长中心的提示红点
     * @param menuId 服务端菜单Id
     * @param isShow 是否显示红点
     */
    fun setHitMessageVisibility(menuId: Int, isShow: Boolean)

    /**
     * 注册折叠屏变化事件
     */
    fun registerFoldChangeListener(listener: OnScreenFoldListener)

    /**
     * 取消折叠屏事件监听
     */
    fun unregisterFoldChangeListener(listener: OnScreenFoldListener)
}
