/*
 * Base class for banner native views that sizes an icon ImageView from a bitmap's aspect ratio and
 * writes tagged logs.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.graphics.Bitmap
import android.widget.ImageView

import com.jalnoren.base.ConstTag
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.superdo.magina.autolayout.util.LayoutUtil

abstract class BaseBannerNativeRenderView : BaseNativeView() {
    open var iconMaxWidth = 156
    open var iconMaxHeight = 117
    //设置iconView，需要根据大小修改LayoutParams
    protected fun fixIconBitmap(iconView: ImageView?, resource: Bitmap) {
        iconView?.let {
            val unitSize = LayoutUtil.getUnitSize(iconMaxHeight)
            val resultWidth = (resource.width * 1.0f) / resource.height * unitSize
            it.layoutParams.width = resultWidth.toInt()
        }
    }

    protected fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, "banner")
    }
}
