/*
 * The base for one parent-center menu entry. Subclasses supply the id, title and icon, and
 * register tab fragments through addTabInfo. The class follows the main screen's lifecycle through
 * IMainLifecycle. It keeps the hosting context as an IParentCenterView from onMainCreate until
 * onMainDestroy clears it. The remaining hooks are empty defaults for subclasses to override.
 */
package com.ralbetec.jalnoren.pc.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.interfaces.IMainLifecycle
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment

abstract class BaseMenuUnit(val tag: String) : IMainLifecycle {

    private val tabInfos = ArrayList<TabFragmentInfo<*>>()

    protected var parentCenterView: IParentCenterView? = null

    abstract val menuID: Int
    abstract val titleResID: Int
    abstract val iconResID: Int

    open val messageResId: Int
        get() = R.drawable.pc_icon_message

    /**
     * Both properties return the backing list itself, not a copy, so changes made through either
     * one alter the registered tabs.
     */
    open val tabInfoList: ArrayList<TabFragmentInfo<*>> get() = tabInfos
    protected val mTabInfo: ArrayList<TabFragmentInfo<*>> get() = tabInfos

    fun addTabInfo(info: TabFragmentInfo<*>): String {
        // The key joins the menu id and the tag. For example, menu 2 with tag "info" gives
        // "2_info". Duplicates are not checked, so adding the same tag twice stores two entries
        // with equal keys.
        info.tabKey = "${menuID}_${info.tag}"
        tabInfos.add(info)
        return info.tabKey
    }

    fun clearTabInfo() {
        tabInfos.clear()
    }

    open fun isEnable(): Boolean = true

    open fun isCheckable() = true

    /**
     * 需要一个自定义view
     * return null则使用默认的view，一个TextView + 一个头像
     */
    open fun createMainTabCustomView(): View? = null

    override fun onMainCreate(context: Context) {

        // A context that is not an IParentCenterView leaves parentCenterView unchanged, which is
        // null unless it was set earlier.
        if (context is IParentCenterView) {
            parentCenterView = context
        }
    }

    override fun onMainResume(context: Context) {}

    override fun onMainPause(context: Context) {}

    open fun onHomePageCreate(activity: Activity?) {}

    open fun onHomePageDestroy(activity: Activity?) {}

    open fun onHomePagePause(activity: Activity?) {}

    open fun onHomePageResume(activity: Activity?) {}

    override fun onMainFinish(context: Context) {}

    override fun onMainDestroy(context: Context) {
        // Dropping the reference stops the unit from holding the host after it is destroyed, so
        // subclasses must handle null from here on.
        parentCenterView = null
    }

    open fun onClick(activity: Activity) {}

    open fun onAppForeground() {}

    open fun onAppBackground() {}

    /**
     * Describes one tab: its display name, its tag, the fragment class to instantiate, and an
     * optional Bundle for that fragment.
     */
    class TabFragmentInfo<T : BaseFragment<*>> {
        var tag: String
        var tabName: String
        /**
         * Set only by addTabInfo. Reading it before the info is added throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tabKey: String
        val fragmentCls: Class<T>
        var tabBundle: Bundle? = null

        constructor(tabNameResId: Int, tag: String, cls: Class<T>) {
            // A resource id of 0 yields an empty name. Any other id is resolved once, here,
            // through the application context.
            tabName = if (tabNameResId == 0) "" else BBHelper.getAppContext().getString(tabNameResId)

            this.tag = tag
            this.fragmentCls = cls
        }

        constructor(name: String, tag: String, cls: Class<T>) {
            tabName = name
            this.tag = tag
            fragmentCls = cls
        }
    }
}
