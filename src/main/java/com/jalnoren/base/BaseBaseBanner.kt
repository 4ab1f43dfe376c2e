/*
 * Abstract RelativeLayout base for banner views. It holds the shared flags (activity name, show
 * flag, loaded flag and current state) and declares the load, lifecycle and start hooks that
 * subclasses implement. Detaching the view from its window destroys the banner through onDestroy,
 * and the companion object supplies the state codes.
 */
package com.jalnoren.base

import android.content.Context
import android.widget.RelativeLayout

/**
 * Description:    基础Banner父类
 */
abstract class BaseBaseBanner : RelativeLayout {
    /**
     * Banner活动名称
     */
    var activityName = ""

    /**
     * Banner 是否显示控制参数
     */
    var adIsShow = true

    /**
     * 广告是否加载的标记
     */
    protected var mAdIsLoaded = false

    /**
     * 当前Banner的状态
     */
    protected var mBannerState = BANNER_STATE_NONE

    /**
     * 广告是否加载
     *
     * @return
     */
    fun getAdIsLoaded(): Boolean {
        return mAdIsLoaded
    }

    /**
     * This is one-way: it only sets the flag to true, and nothing in this class resets it to
     * false.
     */
    fun setAdIsLoaded() {
        mAdIsLoaded = true
    }

    constructor(context: Context?) : super(context) {}

    /**
     * 请求广告
     */
    abstract fun loadAd()

    /**
     * 请求广告失败 ,如果从框架内触发需要处理的事情
     */
    abstract fun loadAdFail(errorMsg: String?)

    /**
     * 请求广告成功,如果从框架内触发需要处理的事情
     */
    abstract fun loadAdSuccess()

    /**
     * 销毁的时候，需要清楚定时加载器等
     */
    abstract fun clearLoader()

    /**
     * 继续工作，需要运行起广告
     */
    abstract fun onResume()

    /**
     * 暂停工作，需要暂停掉定时加载等
     */
    abstract fun onPause()

    /**
     * 完全销毁，需要清楚所有的加载器
     */
    abstract fun onDestroy()

    /**
     * 立即开始而去请求广告
     */
    abstract fun startLogic()

    abstract fun startLogic(isDelay: Boolean)

    abstract fun explore()
    /**
     * onDestroy runs before RelativeLayout's own detach handling, so subclass cleanup happens
     * first.
     */
    override fun onDetachedFromWindow() {
        onDestroy()
        super.onDetachedFromWindow()
    }

    /**
     * mBannerState holds one of these codes, and subclasses define the moves between them.
     */
    companion object {
        const val BANNER_STATE_NONE = 0
        const val BANNER_STATE_WORKING = 1
        const val BANNER_STATE_PAUSE = 2
        const val BANNER_STATE_LOADING = 3
        const val BANNER_STATE_DESTROY = 4
    }
}
