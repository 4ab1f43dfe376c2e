/*
 * A close button that works in one of two modes chosen by closeType. In CLOSE mode it shows an
 * image and forwards clicks to clickAction. In COUNTDOWN mode it shows remaining seconds and calls
 * countdownOverAction when the timer finishes. The constructor inflates a layout, takes its
 * container, image and text, and then reads XML attributes for container size, corner radii, fill,
 * image, text style and countdown length. restartCountdown runs the full length, stopCountdown
 * pauses, and resumeCountdown continues from tempCountdownTime.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountDownTimer
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import kotlin.math.ceil

class BBUISuperCloseView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    companion object {
        private const val DEFAULT_SOLID = Color.WHITE
        private const val DEFAULT_IMAGE_WIDTH = 20f
        private const val DEFAULT_IMAGE_HEIGHT = 20f
        private const val DEFAULT_TEXT_SIZE = 48f
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        private const val DEFAULT_COUNTDOWN = 5L
    }

    /**
     * Remaining whole seconds. It is seeded from countdownTime after the attributes are read,
     * updated on each tick and set to 0 when a non-positive countdown starts. resumeCountdown
     * starts from it.
     */
    var tempCountdownTime = 0L
    /**
     * A new timer is made on each restart or resume. It is cleared on detach or when a
     * non-positive time is started; while it is null, the start calls in resume and restart do
     * nothing.
     */
    private var countDownTimer: CountDownTimer? = null

    private var parentLayout: AutoLinearLayout
    private var closeImageView: ImageView
    private var countdownText: AutoTextView
    private var closeImage: Drawable? = null
    private var imageWidth = DEFAULT_IMAGE_WIDTH
    private var imageHeight = DEFAULT_IMAGE_HEIGHT
    private var countdownTextSize = DEFAULT_TEXT_SIZE
    private var countdownTextColor = DEFAULT_TEXT_COLOR
    /**
     * The full length used by restartCountdown. Changing it does not update the shown text until
     * closeType is set again.
     */
    var countdownTime: Long = DEFAULT_COUNTDOWN
    var clickAction: (() -> Unit)? = null
    var countdownOverAction: (() -> Unit)? = null

    /**
     * Arrays compare by reference here, so a new array with equal contents still rebuilds the
     * background, while editing the current array in place does not.
     */
    var radiusArray: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
        set(value) {
            if (field != value) {
                field = value
                applyBackground()
                invalidate()
            }
        }

    var solid: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                applyBackground()
                invalidate()
            }
        }

    /**
     * Setting any value, even the current one, reapplies the image or the text, swaps the visible
     * child and cancels the timer. A value other than the two constants changes no child but still
     * cancels the timer. The initial default does not run this setter.
     */
    var closeType: Int = CloseType.CLOSE
        set(value) {
            field = value
            when (value) {
                CloseType.COUNTDOWN -> {
                    applyCountdownText()
                    countdownText?.visibility = View.VISIBLE
                    closeImageView?.visibility = View.GONE
                }
                CloseType.CLOSE -> {
                    applyCloseImage()
                    countdownText?.visibility = View.GONE
                    closeImageView?.visibility = View.VISIBLE
                }
            }
            cancelTimer()
        }

    init {
        // The views are looked up before init(), because the setters that readAttributes triggers
        // write into them.
        val bbuiSuperCloseView =
            View.inflate(mContext, R.layout.bbui_super_close_view, this)
        parentLayout = bbuiSuperCloseView.findViewById(R.id.parentFl)
        closeImageView = bbuiSuperCloseView.findViewById(R.id.iv)
        countdownText = bbuiSuperCloseView.findViewById(R.id.tv)
        init()
    }

    private fun applyCloseImage() {
        closeImageView?.run {
            layoutParams?.run {
                // Both sides are scaled from the stored sizes, 20 by 20 by default, and are
                // written only into layout params that already exist.
                width = AutoLayoutUtil.scaleSize(imageWidth).toInt()
                height = AutoLayoutUtil.scaleSize(imageHeight).toInt()
            }
            closeImage?.let {
                closeImageView.setImageDrawable(it)
            }
        }
    }

    private fun applyCountdownText() {
        countdownText?.run {
            setUnitTextSize(countdownTextSize)
            setTextColor(countdownTextColor)
            text = countdownTime.toString()
        }
    }

    private fun init() {
        readAttributes()
        // This runs again even though the radiusArray setter in readAttributes has already built
        // the background.
        applyBackground()
    }

    private fun applyBackground() {
        ShapeBuilder.create()
            .corners(radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3])
            .solid(solid)
            .applyTo(parentLayout)
        // Each rebuild sets a new listener that replaces the old one. Clicks in countdown mode do
        // nothing.
        setOnClickListener {
            if (closeType == CloseType.CLOSE) clickAction?.invoke()
        }
    }

    private fun readAttributes() {
        //处理宽高
        mContext.obtainStyledAttributes(mAttrs, R.styleable.BBUISuperCloseView)?.run {
            // The container size comes from this view's own AutoView width and height attributes,
            // each defaulting to 20 and converted from dp to pixels.
            parentLayout.let { viewAttach ->
                viewAttach.context?.obtainStyledAttributes(
                    mAttrs, R.styleable.AutoView
                )?.let { autoViewTypeArray ->
                    val autoWidth = autoViewTypeArray.getInt(R.styleable.AutoView_auto_width, 20)
                    val autoHeight = autoViewTypeArray.getInt(R.styleable.AutoView_auto_height, 20)
                    autoViewTypeArray.recycle()
                    viewAttach.layoutParams?.run {
                        width = AutoLayoutUtil.dpToPx(autoWidth).toInt()
                        height = AutoLayoutUtil.dpToPx(autoHeight).toInt()
                    }
                }
            }


            //处理圆角
            var radii = floatArrayOf(0f, 0f, 0f, 0f)
            // bbui_radius sets all four entries. Otherwise entries 1 and 3 come from the vertical
            // value or from top and bottom, and entries 0 and 2 from the horizontal value or from
            // left and right, with 0 when missing. For example, vertical 8 and left 4 give [4, 8,
            // 0, 8].
            context?.obtainStyledAttributes(mAttrs, R.styleable.BBUI)?.run {
                when {
                    hasValue(R.styleable.BBUI_bbui_radius) -> {
                        val f = getFloat(R.styleable.BBUI_bbui_radius, 0f)
                        radii = floatArrayOf(f, f, f, f)
                    }
                    else -> {
                        when {
                            hasValue(R.styleable.BBUI_bbui_radius_vertical) -> {
                                val f = getFloat(R.styleable.BBUI_bbui_radius_vertical, 0f)
                                radii[1] = f
                                radii[3] = f
                            }
                            else -> {
                                radii[1] = getFloat(R.styleable.BBUI_bbui_radius_top, 0f)
                                radii[3] = getFloat(R.styleable.BBUI_bbui_radius_bottom, 0f)
                            }
                        }

                        when {
                            hasValue(R.styleable.BBUI_bbui_radius_horizontal) -> {
                                val f = getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0f)
                                radii[0] = f
                                radii[2] = f
                            }
                            else -> {
                                radii[0] = getFloat(R.styleable.BBUI_bbui_radius_left, 0f)
                                radii[2] = getFloat(R.styleable.BBUI_bbui_radius_right, 0f)
                            }
                        }

                    }
                }
                recycle()
            }
            // A new array always differs by reference from the current one, so this assignment
            // always rebuilds the background.
            radiusArray = radii

            solid = getColor(R.styleable.BBUISuperCloseView_bbui_solid, DEFAULT_SOLID)
            imageWidth =
                getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_width, DEFAULT_IMAGE_WIDTH)
            imageHeight =
                getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_height, DEFAULT_IMAGE_HEIGHT)
            closeImage = getDrawable(R.styleable.BBUISuperCloseView_bbui_colose_image_drawable)
            countdownTextSize =
                getFloat(R.styleable.BBUISuperCloseView_bbui_countdown_text_size, DEFAULT_TEXT_SIZE)
            countdownTextColor =
                getColor(R.styleable.BBUISuperCloseView_bbui_countdown_text_color, DEFAULT_TEXT_COLOR)
            countdownTime =
                getInt(R.styleable.BBUISuperCloseView_bbui_countdown_time, DEFAULT_COUNTDOWN.toInt()).toLong()
            tempCountdownTime = countdownTime
            // closeType is read last, so its setter applies the image size, drawable, text style
            // and countdownTime that were just read.
            closeType = getInt(R.styleable.BBUISuperCloseView_bbui_close_type, CloseType.CLOSE)
            recycle()
        }
    }

    /**
     * Builds a timer but does not start it; the callers start it. A time of zero or less finishes
     * at once: the text shows 0, the timer is dropped and countdownOverAction runs, so the
     * caller's start does nothing.
     */
    private fun startCountdown(time: Long) {
        if (time <= 0) {
            countdownText?.text = "0"
            tempCountdownTime = 0L
            countDownTimer?.cancel()
            countDownTimer = null
            countdownOverAction?.invoke()
            return
        }
        countDownTimer?.cancel()
        countDownTimer = CountDownTimer.create(time)?.apply {
            setOnCountListener(object : CountDownTimer.OnCountListener {
                override fun onCount(
                    millisUntilFinished: Long,
                    hour: Long,
                    minute: Long,
                    second: Float
                ) {
                    // Text updates are posted to the view. The shown number rounds up, so a 5
                    // second countdown shows 5 down to 1; the stored value truncates, so 2.6
                    // seconds left resumes at 2.
                    post {
                        countdownText?.text = (ceil(second).toLong().toString())
                        tempCountdownTime = second.toLong()
                    }
                }

                // Leaves tempCountdownTime at its last posted value.
                override fun onFinish() {
                    countdownOverAction?.invoke()
                }
            })
        }
    }

    /**
     * Cancels the timer but keeps tempCountdownTime, so resumeCountdown continues from the last
     * stored second.
     */
    fun stopCountdown() {
        cancelTimer()
    }

    fun resumeCountdown() {
        startCountdown(tempCountdownTime)
        countDownTimer?.start()
    }

    /**
     * Starts again from the full countdownTime, whatever time remains.
     */
    fun restartCountdown() {
        startCountdown(countdownTime)
        countDownTimer?.start()
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The timer is cancelled and dropped on detach, so it stops posting updates to this view.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * Allowed values for closeType. With SOURCE retention, only compile-time checks see this
     * annotation.
     */
    @IntDef(CloseType.COUNTDOWN, CloseType.CLOSE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseType {
        companion object {
            const val COUNTDOWN = 1
            const val CLOSE = 16
        }
    }

}
