/*
 * Base for native ad render views. When the root view is created, it passes a non-null group to
 * findView and then to adapterUI, so subclasses find their child views before adjusting them.
 * showLog writes through two tags that are read once from the subclass.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.base.ConstTag
import com.ralbetec.jalnoren.ad.core.BaseNativeView

/**
 * @Des: 广告父类
 */
abstract class BaseProjectRenderView : BaseNativeView() {
    /**
     * 是否已点击广告
     */
    @Volatile
    protected var mHasClickAd = false

    /**
     * Lazy, so the abstract getTag runs on the first showLog call rather than during construction,
     * when the subclass may not be initialised yet.
     */
    private val logTag by lazy { getTag() }
    private val secondLogTag by lazy { getSecondTag() }

    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
        // A null group skips both subclass hooks, so findView and adapterUI can always rely on a
        // real container.
        if (group == null) return
        findView(group)
        adapterUI(group)
    }

    /**
     * 获取广告位id
     */
    abstract fun getPlacementId(): Int

    /**
     * 获取log tag
     */
    abstract fun getTag(): String

    /**
     * 获取次要log tag
     */
    abstract fun getSecondTag(): String

    /**
     * 查找view
     */
    abstract fun findView(group: ViewGroup)

    /**
     * view适配
     */
    abstract fun adapterUI(group: ViewGroup)


    /**
     * 日志打印
     */
    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, logTag, secondLogTag)
    }

    /**
     * 点击
     */
    open fun onClick() {}

    open fun onPause(activity: Activity?) {}

    open fun onResume(activity: Activity?) {}
}
