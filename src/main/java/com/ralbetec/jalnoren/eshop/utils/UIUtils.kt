/*
 * Helpers for sizing and decorating views and bitmaps: horizontally tiling an image scaled to the
 * screen, extracting a silhouette shadow, greyscaling, measuring text, and adding a press-scale
 * touch effect. Images loaded by resource id go through tileBitmap, while URLs go to GlideApp
 * unchanged. The width helpers chain as fitTextWidth → measureText → setViewWidth → setLayoutSize.
 * The object holds no state that these methods read.
 */
package com.ralbetec.jalnoren.eshop.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbetec.jalnoren.core.image.module.GlideApp
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil
import com.superdo.magina.autolayout.AutoLayoutHelper

object UIUtils {
    private val TAG = UIUtils::class.java.simpleName
    private var textHeightOffset: Int = 0
    private var textWidthOffset: Int = 0

    private fun setTiledBitmap(bitmap: Bitmap, backImg: ImageView) {
        backImg.setImageBitmap(tileBitmap(bitmap))
    }


    private var lastClickTime = -1L

    // 将图片按屏幕短边的1/3高度缩放后横向平铺
    private fun tileBitmap(bitmap: Bitmap): Bitmap {
        // Both sizes are a third of a screen side. For example, on a 1920x1080 screen
        // screenMaxWidth is 640 and screenMinWidth is 360.
        val screenMaxWidth = Math.max(
            AutoLayoutHelper.getScreenWidth(),
            AutoLayoutHelper.getScreenHeight()
        ) / 3
        val screenMinWidth = Math.min(
            AutoLayoutHelper.getScreenWidth(),
            AutoLayoutHelper.getScreenHeight()
        ) / 3

        // Scales the image to screenMinWidth tall while keeping its aspect ratio. A 100x200 bitmap
        // becomes 180 wide and 360 tall.
        val bitmapWidth = ((screenMinWidth).toFloat() / bitmap.height * bitmap.width).toInt()
        val bitmapHeight = (screenMinWidth)

        // The number of whole tiles in one tile plus a third of the long side, truncated. With a
        // 180-wide tile that is (180+640)/180 = 4.55, so 4. It is at least 1 whenever bitmapWidth
        // is positive.
        val count =
            (((bitmapWidth + screenMaxWidth).toFloat()) / (bitmapWidth).toFloat()).toInt()


        val newBitmap = Bitmap.createBitmap(
            bitmapWidth * count,
            bitmapHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        for(index in 0 until count){

            val dst =  Rect(
                index * bitmapWidth,
                0,
                (index+1) * bitmapWidth,
                bitmapHeight
            )
            canvas.drawBitmap(bitmap, src,dst , null)
        }



        return newBitmap
    }
    /**
     * Shows the alpha channel of bitmap in imageShadowView, so the shadow takes the source's
     * silhouette. The source bitmap itself is left unchanged.
     */
    fun setShadowImage(bitmap: Bitmap, imageShadowView: ImageView) {
        val shadow = bitmap.extractAlpha()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.parseColor("#000000"))
        val canvas = Canvas(shadow)

        canvas.drawBitmap(shadow, 0f, 0f, paint)

        imageShadowView.setImageBitmap(shadow)
    }

    //文字左右伸缩
    fun fitTextWidth(text: TextView, stroke: Int): Int {
        // The width is the stroke scaled by the auto-layout factor plus the measured text width.
        // For example, stroke 20 at scale 1.5 gives 30, and text measuring 100.4 adds 100, so 130
        // is set and returned.
        val fixedWidth: Int = (stroke * AutoLayoutHelper.getScale()).toInt()
        val content = text.text.toString()
        val calcWidth: Float = measureText(content, text.textSize)

        val targetWidth: Int = fixedWidth + calcWidth.toInt()
        setViewWidth(text, targetWidth)
        return targetWidth
    }


    /**
     * Shrinks the view to 90% on press and restores it on release or cancel, both over 100 ms.
     * Forwarding the event to onTouchEvent keeps normal click handling working, and returning true
     * consumes the event.
     */
    private fun onScaleTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL || motionEvent.action == MotionEvent.ACTION_UP) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        view.onTouchEvent(motionEvent)
        return true
    }

    /**
     * Replaces any touch listener already on the view. clearTouchListener removes it again.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchFeedback(view: View) {
        view.setOnTouchListener { v, event ->
            onScaleTouch(v, event)
        }
    }

    fun clearTouchListener(view: View) {
        view.setOnTouchListener(null)
    }

    //计算文字长度
    fun measureText(text: String, textSize: Float): Float {
        // A fresh TextPaint is used, so only the size affects the result, not any view's typeface
        // or letter spacing.
        val textPaint = TextPaint()
        //字符串长度超过10时字号加1
        textPaint.textSize = if (text.length > 10) textSize + 1 else textSize
        return textPaint.measureText(text)
    }

    /**
     * Draws the source through a zero-saturation colour matrix into a new ARGB_8888 bitmap of the
     * same size. The input bitmap is not modified.
     */
    fun toGreyscale(bitmap: Bitmap): Bitmap {
        val bmpGrayscale = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bitmap, 0f, 0f, paint)

        return bmpGrayscale
    }

    /**
     * The decoded resource is tiled by tileBitmap rather than shown at its own size.
     */
    fun loadImageResource(id: Int, imageView: ImageView) {
        val resource = imageView.resources
        val bitmap = BitmapFactory.decodeResource(resource, id)
        imageView.setImageBitmap(tileBitmap(bitmap))

    }
    fun loadImageUrl(path: String, imageView: ImageView) {
        try {
            // An empty path returns early without touching the view, so any image already shown
            // stays. Any exception from the Glide call is printed and swallowed.
            if (TextUtils.isEmpty(path))
                return
            GlideApp.with(imageView)
                    .load(path)
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun isLargeScreen(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        // The masked size class is compared by value, so both large and xlarge screens count.
        return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun setViewHeight(view: View, height: Int) {
        setLayoutSize(view, 0, height)
    }

    fun setViewWidth(view: View, width: Int) {
        setLayoutSize(view, width, 0)
    }

    fun currentLanguage():String? {
        return LanguageUtil.getLanguage()
    }

    /**
     * A zero argument means "leave this dimension as is", so this method cannot set a size of 0.
     * The view must already have layout params, as it does once it is added to a parent.
     */
    fun setLayoutSize(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        if (height != 0) {
            layoutParams.height = height
        }
        if (width != 0) {
            layoutParams.width = width
        }
        view.layoutParams = layoutParams
    }
}
