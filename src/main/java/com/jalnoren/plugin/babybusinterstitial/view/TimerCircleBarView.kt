/*
 * Draws a countdown ring: a full background circle plus a progress arc that grows clockwise from
 * the top. configure must run before startTimer, because it sets the ring bounds, the stroke
 * widths and the tick total. startTimer runs a 50 ms Rx interval on the main thread, and each
 * emission moves the arc and reports one tick per second to the listener. commitProgress stops a
 * run and keeps its progress, so the next startTimer resumes where it stopped.
 */
package com.jalnoren.plugin.babybusinterstitial.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalnoren.plugin.babybusinterstitial.R
import com.jalnoren.utils.UIUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 倒计时进度环视图
 */
class TimerCircleBarView : View {

    /**
     * 计时器回调接口
     * @desc 计时器回调接口
     */
    interface TimerTickListener {
        /**
         * 计时器回调，每满一秒回调一次
         * @desc 计时器回调
         * @param leftTime 已经计时的秒数
         */
        fun onTick(leftTime: Int)

        /**
         * 计时器完成回调
         * @desc 计时器完成回调
         */
        fun onCompleted()
    }

    /**
     * Null until configure runs; onDraw draws nothing while it is null.
     */
    private var arcBounds: RectF? = null
    /**
     * Gets the per-second ticks, and gets onCompleted both when a run ends and when it fails.
     */
    private var onCompleteListener: TimerTickListener? = null
    /**
     * 20 ticks per second gives a 50 ms interval in startTimer.
     */
    private val ticksPerSecond = 20

    /** 圆环总共需要绘制的次数  */
    private var totalTicks = 0

    /** 当前进度  */
    private var tickProgress = 0

    /** 已经增长的进度数量  */
    private var elapsedTicks = 0

    /** 判断倒计时进度环是否结束的标志位  */
    private var subscription: Subscription? = null

    /**
     * 当前进度环已绘制的角度
     */
    private var sweepAngle = 0f

    /**
     * 进度加1增长的角度
     */
    private var degreesPerTick = 0f
    private val progressPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Runs for every constructor, so the paints are ready before configure sets their stroke
     * widths.
     */
    init {
        initPaints()
    }

    /**
     * 单位：秒
     */
    private fun setProgressNum(time: Int) {
        // For time = 3, totalTicks is 60 and degreesPerTick is 6. For time = 0, no ticks remain,
        // so startTimer never starts.
        totalTicks = time * ticksPerSecond
        degreesPerTick = 360f / totalTicks
        // Configuring again clears all counted progress.
        tickProgress = 0
        elapsedTicks = 0
    }

    fun commitProgress() {
        // Unsubscribing does not call the observer's onCompleted, so the listener hears nothing
        // when a run is stopped this way.
        subscription?.unsubscribe()
        // tickProgress is reset here, so calling this twice without a new run adds it only once.
        elapsedTicks += tickProgress
        tickProgress = 0
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null && arcBounds != null) {
            canvas.run {
                drawArc(arcBounds!!, 0f, 360f, false, backgroundPaint)
                drawArc(arcBounds!!, -90f, sweepAngle, false, progressPaint)
            }
        }
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        // The subscription is nulled on completion and stays unsubscribed after commitProgress;
        // both cases count as not playing.
        val isPlaying = subscription != null && !subscription!!.isUnsubscribed
        // With 60 total ticks and 25 already committed, a resumed run takes 35 ticks.
        val remainingTicks = totalTicks - elapsedTicks

        // 未在计时且仍有剩余进度时开始计时
        if (!isPlaying && remainingTicks > 0) {
            // take(remainingTicks) ends the run exactly at the full ring. observeOn keeps the
            // field updates and the listener calls on the UI thread.
            subscription = Observable.interval((1000 / ticksPerSecond).toLong(), TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .take(remainingTicks)
                .subscribe(object : Observer<Long?> {

                    override fun onCompleted() {
                        onCompleteListener?.onCompleted()
                        subscription = null
                    }

                    // An error is reported like a normal completion, and clearing the subscription
                    // lets the timer start again.
                    override fun onError(throwable: Throwable) {
                        onCompleteListener?.onCompleted()
                        subscription = null
                    }

                    override fun onNext(ticks: Long?) {
                        // interval emits 0 first, so each tick adds one step to reach the full ring
                        // on the last tick of a run.
                        tickProgress = ticks!!.toInt() + 1
                        // This local shadows the field and holds the ticks counted across all
                        // runs, e.g. 25 committed plus 10 in this run gives 35.
                        val totalTicks = elapsedTicks + tickProgress
                        onTick(totalTicks.toLong())
                    }
                })
        }
    }

    /**
     * STROKE draws only the ring outline; layoutArc sets the widths.
     */
    private fun initPaints() {
        backgroundPaint.apply {
            style = Paint.Style.STROKE
            color = UIUtil.getColor(R.color.plugin_jalnoren_interstitial_timer_bg)
            isAntiAlias = true
        }
        progressPaint.apply {
            style = Paint.Style.STROKE
            color = UIUtil.getColor(R.color.plugin_jalnoren_interstitial_timer_progress)
            isAntiAlias = true
        }
    }

    /**
     * 配置尺寸、线宽与总时间
     * @desc 配置尺寸、线宽与总时间
     * @param time 总时间，单位：秒
     */
    fun configure(
            width: Float,
            height: Float,
            lineWidth: Float,// 线条粗细
            time: Int,// 总时间，单位：秒
            onComplete: TimerTickListener
    ) {
        // Bounds come first, then the tick counts; the listener is attached last.
        layoutArc(width, height, lineWidth)
        setProgressNum(time)
        onCompleteListener = onComplete
    }

    private fun layoutArc(
            width: Float,
            height: Float,
            lineWidth: Float
    ) {
        val scale = AutoLayout.getUnitSize()
        val offset = lineWidth / 2
        val left = offset * scale
        val top = offset * scale
        val right = (width - offset) * scale
        val bottom = (height - offset) * scale
        arcBounds = RectF(left, top, right, bottom)
        // The view size goes through unscaled, while the rectangle and strokes are scaled here.
        LayoutUtil.adapterView4RL(this, width, height)
        backgroundPaint.strokeWidth = lineWidth * scale
        progressPaint.strokeWidth = lineWidth * scale
    }

    /**
     * 按累计进度更新角度，每满一秒回调一次
     */
    private fun onTick(ticks: Long) {
        // With 60 total ticks, tick 30 gives 180 degrees and tick 60 the full ring; the first tick
        // of each second reports the seconds before it, here 0 at tick 1 and 1 at tick 21.
        sweepAngle = degreesPerTick * ticks
        if (ticks % ticksPerSecond == 1L) {
            val leftTime = (ticks / ticksPerSecond).toInt()
            onCompleteListener?.onTick(leftTime)
        }
        // Requests a redraw from any thread so onDraw picks up the new sweepAngle.
        postInvalidate()
    }
}
