package com.jalnoren.plugin.adbase.base

import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener

/**
 * Result of loading an insert's ad picture into its view: once the picture is in, the size
 * callback gets the picture's size and, 100 ms later, the native view hears that its material is
 * loaded (event 1). A failed load leaves the view's error picture and reports nothing.
 */
class ImageReadyCallback(
    private val succeedFun: ((Pair<Int, Int>) -> Unit)?,
    private val widthHeight: Pair<Int, Int>,
    private val listener: IBaseNativeViewListener?,
) : ImageLoaderListener {

    override fun onSuccess() {
        succeedFun?.invoke(widthHeight)
        UIUtil.postTaskDelay({
            //素材已加载
            listener?.onEventCallBack(1)
        }, 100)
    }

    override fun onError() {
    }
}
