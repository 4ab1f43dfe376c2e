/*
 * Draws a foreground mask that fills the view with a solid color and cuts a transparent rounded
 * rectangle out of it. onSizeChanged creates an offscreen ARGB bitmap the size of the view and a
 * canvas over it. On each frame, onDraw paints the color into that bitmap, erases the rounded rect
 * with a CLEAR paint, and copies the result onto the view's canvas. The erase therefore only
 * removes pixels this view painted.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.AutoLayout

/**
 * 前景遮罩：用背景色填满整个 View，中间挖出一个透明的圆角矩形
 */
class VideoRoundRectForegroundView @JvmOverloads constructor(private val mContext: Context, private val mAttrs: AttributeSet? = null, private val mDefStyleAttr: Int = 0): View(mContext, mAttrs, mDefStyleAttr) {
    companion object {
        const val TAG = "RoundRectangleProgressView_TAG"
    }

    /**
     * This is the offscreen layer. It stays null while the view has no positive size, and then
     * onDraw draws nothing.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    private var radius = 0f

    private val defaultRectangleColor = Color.parseColor("#FFFFFF")

    private val clearPaint by lazy { Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    } }

    private val paint by lazy { Paint().apply {
        isAntiAlias = true
    } }

    private var bgColor = defaultRectangleColor

    private var rect = RectF()

    init {
        init(mContext, mAttrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){
        val array = context.obtainStyledAttributes(attrs, R.styleable.VideoRoundRectForegroundView, 0, 0)
        // The attribute is an integer in layout units scaled by AutoLayout's unit size. For
        // example, 12 with a unit size of 1.5 gives 18 px, and a missing attribute gives 0, which
        // means square corners.
        radius = array.getInt(R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_radius, 0)* AutoLayout.getUnitSize()
        bgColor = array.getColor(R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_bg_color, defaultRectangleColor)
        array.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw != w || oldh != h) {
            // The rect is centered on the origin, so after onDraw translates to the view center it
            // covers the whole view. Only the corners outside the radius keep the color; for
            // example, a 200x100 view gives (-100,-50,100,50).
            rect = RectF(-width/2f, -height/2f, width/2f, height/2f)
            bitmapCanvas = null
            // A zero-sized view gets no bitmap, and bitmapCanvas stays null.
            bitmap = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
            bitmap?.apply {
                bitmapCanvas = Canvas(this)
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.save()
        // Each frame starts from a transparent layer.
        bitmap?.eraseColor(Color.TRANSPARENT)
        bitmapCanvas?.save()
        bitmapCanvas?.translate(width/2f, height/2f)
        bitmapCanvas?.drawColor(bgColor)
        // CLEAR sets the covered pixels to transparent.
        bitmapCanvas?.drawRoundRect(rect, radius, radius, clearPaint)
        bitmapCanvas?.restore()
        bitmap?.let {
            canvas?.drawBitmap(it, 0f, 0f, paint)
        }
        canvas?.restore()
    }

    private fun showLog(msg: String?) {
        LogUtil.d(TAG, msg.toString())
    }
}
