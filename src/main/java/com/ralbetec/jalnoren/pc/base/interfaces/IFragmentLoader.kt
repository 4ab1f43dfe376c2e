package com.ralbetec.jalnoren.pc.base.interfaces

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.pc.base.widget.BaseFragment
import com.ralbetec.jalnoren.pc.core.EnterInfo

/**
 * Fragment　加载器
 */
interface IFragmentLoader {
    /**
     * 加载主界面
     */
    fun loadMainFragment(enterInfo: EnterInfo)

    /**
     * 添加对应的　Fragment
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, data: Bundle?)

    /**
     * 添加弹出对应的　Fragment
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFullFragment(cls: Class<out BaseFragment<*>>, data: Bundle?)


    /**
     * 移除指定的　Fragment
     */
    fun removeFragment(fragment: Fragment)

}
