/*
 * Draws a seek bar over an image view: a rounded background track, a progress fill in a gradient
 * or solid color, and a thumb bitmap at the fill's end. Sizes and colors are read once from XML
 * attributes and scaled by AutoLayoutHelper; onLayout turns them into rectangles and the optional
 * gradient, which onDraw combines with the current progress. Touches set the progress directly,
 * block setProgress while a drag lasts and report to the listener only when the finger lifts. The
 * thumb bitmap is recycled on detach and reloaded on attach.
 */
package com.jalnoren.plugin.videool.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.jalnoren.plugin.videool.R
import com.superdo.magina.autolayout.AutoLayoutHelper

/**
 *@desc: 自定义SeekBar
 */
class VideoSeekBar : AppCompatImageView {

    /**Callback**/
    private var listener: OnSeekBarChangeListener? = null
    /**Util**/
    private val paint = Paint()
    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private val thumbRect = RectF()
    /**
     * Built in onLayout only when both gradient colors are non-zero; while it is null, the fill
     * uses progressColor.
     */
    private var progressGradient: LinearGradient? = null
    /**Progress**/
    private var isTracking = false
    private var maxProgress = 0L
    private var progress = 0L
    /**Style**/
    private var trackHeight = 0f
    private var cornerRadius = 0f
    private var bgColor = 0
    private var progressColor = 0
    private var progressGradientColor1 = 0
    private var progressGradientColor2 = 0
    /**thumb**/
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var thumbPadding = 0f
    private var thumbBitmap: Bitmap? = null
    private var thumbResId = 0
    private var thumbY = 0f

    /**
     * Without attributes every size and color stays 0 and no thumb is loaded.
     */
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Does not invalidate; the new maximum shows on the next redraw.
     */
    fun setMaxProgress(maxProgress: Long) {
        this.maxProgress = maxProgress
    }

    fun setProgress(progress: Long) {
        // Values from outside are dropped, not queued, while the user is dragging, so the thumb
        // stays under the finger.
        if (isTracking) return
        this.progress = progress
        invalidate()
    }

    private fun loadBitmap(context: Context, resId: Int): Bitmap? {
        val opt = BitmapFactory.Options()
        // RGB_565 has no alpha channel, so transparency in the thumb image is not kept.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        opt.inPurgeable = true
        opt.inInputShareable = true
        val `is` = context.resources.openRawResource(resId)
        // use closes the raw resource stream after decoding; decodeStream can return null.
        return `is`.use { BitmapFactory.decodeStream(it, null, opt) }
    }

    private fun dispatchProgressChanged(progress: Long, fromUser: Boolean) {
        if (listener != null) {
            listener!!.onProgressChanged(progress, fromUser)
        }
    }

    /**
     * Called from the constructor. Dimensions are read as plain floats and multiplied by the
     * AutoLayoutHelper scale; any missing attribute falls back to 0.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        setWillNotDraw(false)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSeekBar)
            trackHeight =
                AutoLayoutHelper.getScale() * typedArray.getFloat(R.styleable.VideoSeekBar_vsb_height, 0f)
            cornerRadius =
                AutoLayoutHelper.getScale() * typedArray.getFloat(R.styleable.VideoSeekBar_vsb_round, 0f)
            bgColor = typedArray.getColor(R.styleable.VideoSeekBar_vsb_bg_color, 0)
            progressColor = typedArray.getColor(R.styleable.VideoSeekBar_vsb_progress_color, 0)
            progressGradientColor1 =
                typedArray.getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color1, 0)
            progressGradientColor2 =
                typedArray.getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color2, 0)
            thumbWidth =
                AutoLayoutHelper.getScale() * typedArray.getFloat(R.styleable.VideoSeekBar_vsb_thumb_width, 0f)
            thumbHeight =
                AutoLayoutHelper.getScale() * typedArray.getFloat(R.styleable.VideoSeekBar_vsb_thumb_height, 0f)
            thumbPadding =
                AutoLayoutHelper.getScale() * typedArray.getFloat(R.styleable.VideoSeekBar_vsb_thumb_padding, 0f)

            val resId = typedArray.getResourceId(R.styleable.VideoSeekBar_vsb_thumb_res, 0)
            // Kept so onAttachedToWindow can decode the thumb again after a detach has recycled
            // it.
            thumbResId = resId
            if (resId != 0) {
                thumbBitmap = loadBitmap(context, resId)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (thumbBitmap == null && thumbResId != 0) {
            thumbBitmap = loadBitmap(context, thumbResId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once this is null, onDraw skips the thumb until onAttachedToWindow reloads it.
        if (thumbBitmap != null) {
            thumbBitmap!!.recycle()
            thumbBitmap = null
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Drawing order is background, progress fill, thumb, then the image view's own content
        // from super.onDraw on top.
        paint.color = bgColor
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)

        // The fill spans the width minus the thumb plus twice the padding. For example, left 0,
        // width 400, thumbWidth 40, thumbPadding 10 and progress 500 of 1000 give (400 - 40 + 20)
        // * 500 / 1000 = 190, truncated to Int.
        val progressWidth = if (maxProgress > 0L && progress > 0L) {
            (backgroundRect.left + (backgroundRect.width() - thumbWidth + thumbPadding * 2) * progress / maxProgress).toInt()
        } else {
            backgroundRect.left.toInt()
        }
        progressRect.right = progressWidth.toFloat()

        if (progressGradient != null) {
            paint.shader = progressGradient
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
            // Cleared so the next frame's background, drawn with paint.color, is not shaded by the
            // gradient.
            paint.shader = null
        } else {
            paint.color = progressColor
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
        }
        // The thumb starts thumbPadding left of the fill's end; a fill ending at 190 with padding
        // 10 puts the thumb's left edge at 180.
        thumbRect.offsetTo(progressWidth - thumbPadding, thumbY)
        if (thumbBitmap != null) {
            canvas.drawBitmap(thumbBitmap!!, null, thumbRect, null)
        }

        super.onDraw(canvas)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The track is centered vertically; height 60 and trackHeight 8 give top 26 and bottom 34.
        val backgroundTop = (height - trackHeight) / 2
        val backgroundBottom = backgroundTop + trackHeight
        backgroundRect.set(0f, backgroundTop, width.toFloat(), backgroundBottom)
        progressRect.set(0f, backgroundTop, 0f, backgroundBottom)

        if (progressGradientColor1 != 0 && progressGradientColor2 != 0) {
            // The gradient runs downward from y 0 over a span equal to the track height and
            // mirrors beyond it.
            progressGradient = LinearGradient(
                0f, 0f, 0f, backgroundRect.height(),
                progressGradientColor1, progressGradientColor2,
                Shader.TileMode.MIRROR
            )
        }

        thumbY = (height - thumbHeight) / 2
        thumbRect.set(0f, thumbY, thumbWidth, thumbY + thumbHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The touch x maps linearly across the full width. For example, width 400, maxProgress
        // 1000 and x = 100 give 250. Both ends are capped.
        var newProgress = (event.x * maxProgress / width).toLong()
        if (newProgress >= maxProgress) {
            newProgress = maxProgress
        }
        if (newProgress < 0L) {
            newProgress = 0L
        }
        // ACTION_MOVE falls to the else branch: the bar follows the finger but the listener is not
        // called.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isTracking = true
            }

            MotionEvent.ACTION_UP -> {
                isTracking = false
                dispatchProgressChanged(newProgress, true)
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag notifies nobody, yet the progress below is still set to the
                // last touch position.
                isTracking = false
            }

            else -> {}
        }

        progress = newProgress
        invalidate()
        // Returning true for every action keeps the later move and up events of the gesture coming
        // to this view.
        return true
    }

    /**
     * Called only from ACTION_UP, with fromUser always true.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Long, fromUser: Boolean)
    }

}
