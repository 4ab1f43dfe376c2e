/*
 * Base fragment for the page container: it creates the presenter and the content view, then styles
 * that view, and it routes navigation, badge and fold-screen requests to the host activity. Each
 * such request does nothing when the fragment is detached or the activity does not implement
 * IParentCenterView. The presenter lives from view creation until onDestroy, and notch insets come
 * from a rect shared by every instance.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.helper.LogHelper
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.core.interfaces.OnScreenFoldListener
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/**
 * 节目中心页面的基础Fragment
 */
abstract class BaseFragment<T : BasePresenter<*>> : Fragment() {

    /**
     * 该Fragment所对应的MenuId，用于进行HitMessage的设置
     */
    var menuId = 0

    /**
     * 该Fragment对应的Tag,用于进行红点的设置
     */
    lateinit var fragmentTag: String

    /**
     * Null until onCreateView runs, and stays null when onCreatePresenter is not overridden, so
     * callers must use safe calls.
     */
    protected var presenter: T? = null

    /**
     * 进入某个Fragment
     * @param fragmentCls Class<out BaseFragment<*>> 要进入的Fragment类名
     * @param bundle Bundle? 额外携带的参数信息
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getParentCenterView()?.addFragment(fragmentCls, bundle)
    }

    /**
     * 会全屏覆盖父容器的Fragment
     * @param cls Class<out BaseFragment<*>>
     * @param bundle Bundle?
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addFullFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getParentCenterView()?.addFullFragment(cls, bundle)
    }

    /**
     *  添加首页的菜单Fragment
     * @param fragmentCls Class<out BaseFragment<*>>
     * @param bundle Bundle?
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addMainFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getParentCenterView()?.addMainFragment(fragmentCls, bundle)
    }

    /**
     * 结束当前Activity
     */
    fun finishActivity() {
        // When the fragment is not attached, activity is null and nothing happens.
        activity?.finish() ?: return
    }

    /**
     * 加载首页菜单Fragment
     * @param enterInfo
     */
    fun loadMainFragment(enterInfo: EnterInfo) {
        getParentCenterView()?.loadMainFragment(enterInfo)
    }

    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onCreatePresenter(): T? {
        return null
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView can run more than once on one fragment, for example when it returns from
        // the back stack, so the previous presenter is detached before a new one replaces it.
        presenter?.detached()
        presenter = onCreatePresenter()
        val contentView: View
        // Any Throwable from the subclass is logged and falls back to an empty View, so the fragment
        // still shows its background instead of crashing.
        contentView = try {
            onCreateView(layoutInflater)
        } catch (e: Throwable) {
            LogHelper.e(Log.getStackTraceString(e))
            View(inflater.context)
        }

        // A clickable root consumes touches, so taps on empty areas do not fall through to
        // fragments stacked beneath it.
        contentView.isClickable = true
        // Subclasses get the current notch insets once per view creation, before the view is
        // returned; later changes to notchRect are not pushed here.
        onNotchUpdate(
            notchRect.left, notchRect.top, notchRect.right, notchRect.bottom
        )
        // Set after the subclass builds its view, so this colour replaces whatever background the
        // root view declared.
        contentView.setBackgroundColor(
            ContextCompat.getColor(contentView.context,R.color.pc_fragment_bg)
        )
        return contentView
    }

    override fun onDestroy() {
        presenter?.detached()
        super.onDestroy()
    }

    open fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {}

    /**
     * 注册折叠屏监听
     * @param listener OnScreenFoldListener
     */
    fun registerFoldChangeListener(listener: OnScreenFoldListener) {
        getCenterView()?.registerFoldChangeListener(listener)
    }

    /**
     * 删除相关Fragment
     * @param fragment Fragment
     */
    fun removeFragment(fragment: Fragment) {
        getParentCenterView()?.removeFragment(fragment)
    }

    /**
     * 进行对应Menu的HitMessage设置
     * @param isShow Boolean
     */
    fun setHitMessageVisibility(isShow: Boolean) {
        getCenterView()?.setHitMessageVisibility(menuId, isShow)
    }

    /**
     * 进行当前Menu的红点设置
     * @param isShow Boolean
     */
    fun setRedPointVisibility(isShow: Boolean) {
        // fragmentTag is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        getCenterView()?.setRedPointVisibility(fragmentTag, isShow)
    }

    /**
     * 注销折叠屏监听
     * @param listener OnScreenFoldListener
     */
    fun unregisterFoldChangeListener(listener: OnScreenFoldListener) {
        getCenterView()?.unregisterFoldChangeListener(listener)
    }

    /**
     * 获取到直接父容器Activity
     * @return IParentCenterView?
     */
    private fun getParentCenterView(): IParentCenterView? {
        return activity as? IParentCenterView
    }

    /**
     * 获取到父容器Activity
     * @return IParentCenterView
     */
    private fun getCenterView(): IParentCenterView? {
        return activity as? IParentCenterView
    }

    companion object {
        /**
         * Shared by all instances in the process; it must be written before a view is created for
         * the new value to reach onNotchUpdate.
         */
        var notchRect = Rect()
    }
}
