/*
 * Declares the host services the subscription module relies on: login state and login flows,
 * parental verification, image loading, opening video web pages, a region check and game
 * callbacks; it holds no state and sets no call order.
 */
package com.ralbetec.jalnoren.subscribe.api

import android.widget.ImageView
import androidx.core.util.Consumer
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus

/**
 * loadImage's default arguments take effect through this interface type, and overrides cannot
 * redeclare them.
 */
interface ISubscribeBusiness {


    fun isLogin(): Boolean

    /**
     * 登录
     */
    fun login()

    /**
     * 登录
     */
    fun login(callback: Consumer<Int>)

    /**
     * 打开视频网页
     */
    fun openVideoWebView(url: String)

    /**
     * 是否需要检查登录
     */
    fun needCheckLogin(): Boolean

    /**
     * 家长验证
     */
    fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit)

    /**
     * 展示图片
     */
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        config: ImageLoadConfig? = null,
        listener: ImageLoaderListener? = null
    )


    fun loadImage(imageView: ImageView?, url: String?, resId: Int)
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        resId: Int,
        w: Int,
        h: Int
    )


    /**
     * 是否俄罗斯
     */
    fun isRussianRegion(): Boolean

    /**
     * 回调
     */
    fun gameCallback(name: String?, key: String?, callback: String?)
    /**
     * Same as the three-argument gameCallback but without key; implementers decide how the two
     * forms relate.
     */
    fun gameCallback(name: String?, callback: String?)
}
