package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Three dots on a product card while its price loads or its purchase runs; one dot after another
 * is drawn full while it shows.
 */
class SubscribeButtonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var step = 0

    fun setDotColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width / 9f, height / 2f)
        val cy = height / 2f
        for (i in 0 until 3) {
            paint.alpha = if (i == step) 255 else 110
            canvas.drawCircle(width * (i * 2 + 1) / 6f, cy, radius, paint)
        }
        if (visibility == VISIBLE) {
            step = (step + 1) % 3
            postInvalidateDelayed(300)
        }
    }
}
