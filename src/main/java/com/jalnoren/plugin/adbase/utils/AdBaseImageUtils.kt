/*
 * Turns a decoded ad bitmap into one sized for a target box, and loads ad images into ImageViews.
 * Own-ad URLs are either read from assets or passed to ImageLoaderManager, with the given default
 * image as both placeholder and error image. Third-party URLs are fetched as bitmaps. Once the
 * view has been laid out, adapterImage scales the bitmap to the view's size, and draws it onto a
 * padded canvas when the aspect ratios differ by more than 10%. Every failure path of the
 * third-party loaders shows the default image and reports code 50004 to the optional listener.
 */
package com.jalnoren.plugin.adbase.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.UriUtils
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

//缩放和裁剪图片的工具类
object AdBaseImageUtils {

    /**
     * Prefix that showLog puts before every debug message.
     */
    private const val TAG = "image_adapter_tag"

    /**
     * 创建宽高为[width]、[height]的Bitmap，并把[contentBitmap]绘制在[contentLeft]、[contentTop]的位置
     */
    private fun createHasBlurBgBitmap(
        width: Int,
        height: Int,
        contentBitmap: Bitmap,
        contentLeft: Float, contentTop: Float
    ): Bitmap {
        //创建目标尺寸的底图
        val ret = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // The canvas draws straight into ret. RGB_565 has no alpha channel, so the result is
        // opaque, and the area the content does not cover keeps the new bitmap's initial pixels.
        val canvas = Canvas(ret)
        canvas.save()
        canvas.drawBitmap(
            contentBitmap,
            contentLeft,
            contentTop,
            null
        )
        canvas.restore()
        return ret
    }

    /**
     * 实现图片的缩放和居中功能
     * @param bitmap 待缩放和居中的Bitmap
     * @param targetWidth 目标外框的宽
     * @param targetHeight 目标外框的高
     */
    fun adapterImage(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Starts by scaling to the target width while keeping the aspect ratio, with the height
        // truncated by integer division. Example: a 300x200 target and a 600x500 bitmap give
        // tempBitmapHeight 300*500/600 = 250.
        var tempBitmapWidth = targetWidth
        var tempBitmapHeight = targetWidth * bitmap.height / bitmap.width
        //缩放后的（等比例缩放到宽为 targetWidth）高度跟目标的高度之差
        val diffHeight = tempBitmapHeight - targetHeight
        //缩放后的（等比例缩放到宽为 targetWidth）高度跟目标的高度之差的 百分比
        val diffHeightPercent = diffHeight.toFloat() / targetHeight.toFloat()

        var contentLeft = 0f
        var contentTop = 0f
        //是否需要把内容绘制到目标尺寸的底图上
        var isNeedMakeBlur = true

        showLog("targetWidth：$targetWidth")
        showLog("targetHeight：$targetHeight")
        showLog("tempBitmapHeight：$tempBitmapHeight")

        showLog("diffHeight：$diffHeight")
        showLog("diffHeightPercent：$diffHeightPercent")

        // The ratio picks the case. Between -0.1 and 0.1 the result fills the box and overflows
        // one side by at most about 10%; outside that range the content is fitted inside the box
        // and padded. 0.0 lies in both ranges, but the first one wins. In the example above,
        // 50/200 = 0.25 falls to the else branch.
        when (diffHeightPercent) {
            in 0.0..0.1 -> {
                // Up to 10% taller than the box: keep the width-fitted size, so 400x280 into
                // 300x200 gives 300x210, and the extra 10 pixels are left for the view to crop.
                tempBitmapWidth = targetWidth
                tempBitmapHeight = tempBitmapHeight
                contentLeft = 0f
                contentTop = 0f
                isNeedMakeBlur = false
            }
            in -0.1..0.0 -> {
                //第一步：居中+铺满
                tempBitmapWidth = bitmap.width * targetHeight / bitmap.height
                // Up to 10% shorter: the height is fitted instead, so the width slightly exceeds
                // targetWidth. For example, 400x250 into 300x200 gives 187 (-6.5%), then
                // 400*200/250 = 320x200.
                tempBitmapHeight = targetHeight
                contentTop = 0f
                isNeedMakeBlur = false
            }
            else -> {
                // Beyond 10% either way, the content is fitted entirely inside the box and
                // positioned on a targetWidth x targetHeight canvas.
                if (diffHeightPercent > 0) {
                    //第一步：等比例缩放
                    tempBitmapWidth = bitmap.width * targetHeight / bitmap.height
                    // Much taller: fit the height and center horizontally. For 600x500 into
                    // 300x200 the content is 600*200/500 = 240 wide, so contentLeft = (300-240)/2
                    // = 30.
                    tempBitmapHeight = targetHeight

                    //第二步：居中+铺满
                    contentLeft = (targetWidth - tempBitmapWidth) / 2f
                    contentTop = 0f
                } else if (diffHeightPercent < 0) {
                    // Much wider: keep the width-fitted size and center vertically. For example,
                    // 600x300 into 300x200 gives height 150 and contentTop = (200-150)/2 = 25.
                    contentTop = (targetHeight - tempBitmapHeight) / 2f
                    contentLeft = 0f
                } else {
                    // Only a ratio that is neither above nor below zero and outside both ranges
                    // reaches here, such as NaN when the scaled height and targetHeight are both
                    // 0, so no canvas is built.
                    isNeedMakeBlur = false
                }

            }
        }

        //缩放Bitmap
        var contentBitmap = Bitmap.createScaledBitmap(bitmap, tempBitmapWidth, tempBitmapHeight, false)

        // Only the two outer cases set this, and in both the scaled content is smaller than the
        // box in one dimension.
        if (isNeedMakeBlur) {
            //按指定的边距把内容Bitmap绘制到目标尺寸的底图上
            contentBitmap = createHasBlurBgBitmap(
                targetWidth,
                targetHeight,
                contentBitmap, contentLeft, contentTop
            )
        }

        showLog("最终 tempBitmapWidth：$tempBitmapWidth")
        showLog("最终 tempBitmapHeight：$tempBitmapHeight")

        showLog("最终 contentLeft：$contentLeft")
        showLog("最终 contentTop：$contentTop")

        // When padded, the result matches the target box exactly; otherwise it may exceed the box
        // by up to about 10% along one axis.
        return contentBitmap
    }

    /**
     * 加载我方广告图片.使用默认的背景作为占位和错误图片
     */
    fun loadOwnAdImage(iv: ImageView, arrayList: List<String>?) {
        // Delegates with the module's default background as the fallback, placeholder and error
        // image.
        loadOwnAdImage(iv, arrayList, R.mipmap.adbase_defalut_bg)
    }

    fun loadOwnAdImage(iv: ImageView, arrayList: List<String>?, defaultImg: Int) {
        // FIT_XY stretches whatever is shown, including the default image, to the view bounds.
        iv.scaleType = ImageView.ScaleType.FIT_XY
        //只使用第一个图片地址
        if (CollectionUtil.isEmpty(arrayList)) {
            //当广告没有下发正确的图片地址时，展示兜底图
            iv.setImageResource(defaultImg)
        } else {
            // Only the first address is used; the !! relies on the isEmpty check having ruled out
            // null.
            val url = arrayList!![0]
            // Paths with this prefix are read from assets and set directly, without any
            // placeholder or error image.
            if (url.startsWith("res/img/")) {
                //如果图片的地址以res/img/开头，则从assets读取图片
                val bitmap = BitmapUtil.getBitmapFromAssets(url)
                iv.setImageBitmap(bitmap)
            } else {
                val builder = ImageLoadConfig.Builder()
                    .setPlaceHolderResId(defaultImg) //图片展示之前的占位图
                    .setErrorResId(defaultImg) //图片展示异常时的错误图


                // The loader is told the format from the URL's ending: GIF paths load as GIF, and
                // everything else loads as a bitmap.
                if (UriUtils.isPathEndWithGif(url)) {
                    builder.setAsGif(true)//当后缀为gif时，按照gif加载
                } else {
                    builder.setAsBitmap(true)//其他情况按照Bitmap加载
                }


                ImageLoaderManager.getInstance().loadImage(
                    iv, url,
                    builder.build()
                )
            }
        }
    }

    fun showLog(msg: String) {
        BBLogUtil.d("$TAG, $msg")
    }

    /**
     * 加载第三方返回的图片地址.使用默认的背景作为占位和错误图片
     */
    fun loadThirdImage(
        iv: ImageView,
        arrayList: List<String>?,
        listener: IBaseNativeViewListener?
    ) {
        // firstOrNull yields a String?, which selects the single-URL overload. A null or empty
        // list therefore reaches that overload's empty-URL branch rather than the list check.
        loadThirdImage(
            iv,
            arrayList?.firstOrNull(),
            R.mipmap.adbase_defalut_bg,
            listener
        )
    }

    /**
     * 加载第三方返回的图片地址
     */
    fun loadThirdImage(
        iv: ImageView,
        arrayList: List<String>?,
        defaultImg: Int,
        listener: IBaseNativeViewListener?
    ) {
        // Unlike the single-URL overload, this early return leaves the scale type unchanged.
        if (CollectionUtil.isEmpty(arrayList)) {
            //当广告没有下发正确的图片地址时，展示兜底图
            iv.setImageResource(defaultImg)
            listener?.onAdRenderFail(
                50004,
                CoreErrorCode.getErrorMessage(
                    50004,
                    "图片地址为空"
                )
            )
            return
        }
        // Only the first address is passed on; the !! depends on the emptiness check above.
        val url = arrayList!![0]
        loadThirdImage(
            iv,
            url,
            defaultImg,
            listener
        )
    }

    /**
     * 加载第三方返回的图片地址
     */
    fun loadThirdImage(
        iv: ImageView,
        url: String?,
        defaultImg: Int,
        listener: IBaseNativeViewListener?
    ) {
        // FIT_XY applies to the default image shown on every fallback path below.
        iv.scaleType = ImageView.ScaleType.FIT_XY
        if (TextUtils.isEmpty(url)) {
            //当广告没有下发正确的图片地址时，展示兜底图
            iv.setImageResource(defaultImg)
            listener?.onAdRenderFail(
                50004,
                CoreErrorCode.getErrorMessage(
                    50004,
                    "图片地址为空"
                )
            )
            return
        }
        // The default image stays visible as a placeholder while the bitmap loads.
        iv.setImageResource(defaultImg)
        ImageLoaderManager.getInstance()
            .loadBitmap(iv.context, url, object : BitmapLoaderListener {
                // A load failure reports the same code 50004 as the empty-URL case, with a
                // different message.
                override fun onError() {
                    iv.setImageResource(defaultImg)
                    listener?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(
                            50004,
                            "图片加载失败"
                        )
                    )
                }

                override fun onSuccess(bitmap: Bitmap?) {
                    if (bitmap == null) {
                        iv.setImageResource(defaultImg)
                        listener?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(
                                50004,
                                "图片bitmap为空"
                            )
                        )
                        return
                    }
                    //避免出现拿不到宽高的情况
                    iv.post {
                        val width = iv.width
                        val height = iv.height
                        // adapterImage needs a non-zero box, so without one the raw bitmap is
                        // shown with CENTER_CROP.
                        if (width == 0 || height == 0) {
                            showLog("图片控件的宽或者高为0，iv.width = $width, iv.height = $height")
                            iv.scaleType = ImageView.ScaleType.CENTER_CROP
                            iv.setImageBitmap(bitmap)
                        } else {
                            // CENTER shows adapterImage's output at its own pixel size, so any
                            // overflow of up to about 10% is cropped evenly on both sides.
                            iv.scaleType = ImageView.ScaleType.CENTER
                            iv.setImageBitmap(
                                adapterImage(
                                    bitmap, iv.width,
                                    iv.height
                                )
                            )
                        }

                    }
                }
            })
    }

}
