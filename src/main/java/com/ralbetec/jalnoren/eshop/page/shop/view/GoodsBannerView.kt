/*
 * Runs an auto-advancing ViewPager carousel of goods with a row of dot indicators. setData
 * installs the adapter, stores realCount as the number of visible goods, starts on the middle page
 * and builds one dot per real item. Page changes pick a dot with position % realCount. A
 * java.util.Timer posts a next-page step every four seconds. The timer starts on attach, when the
 * window becomes visible, and when a touch ends. It stops on detach, when the window is hidden,
 * and while a finger is down or moving. At construction the pager's private scroller is swapped
 * for a FixedDurationScroller through reflection.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.page.shop.adapter.FixedDurationScroller
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsBannerAdapter
import com.ralbetec.jalnoren.eshop.page.shop.adapter.UiConfig
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.superdo.magina.autolayout.AutoLayoutHelper
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask

class GoodsBannerView : BaseGoodsGroupView {
    private var config: UiConfig = UiConfig(0, 0)

    private val viewPager: ViewPager
    private val indicatorLayout: LinearLayout
    /**
     * Dismissible only when there is more than one visible goods item.
     */
    override val isDismissible: Boolean
        get() {
            return realCount > 1
        }
    /**
     * Count of real items. Adapter positions are mapped back onto it with a modulo.
     */
    private var realCount = 0

    /**
     * The timer and its task are always created together in startTimer and cleared together in
     * cancelTimer.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var action: GoodsActionListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_goods_banner, this)
        viewPager = findViewById(R.id.banner_image)
        indicatorLayout = findViewById(R.id.banner_indicator)

        bindTouchListener()
        setScrollerSpeed()
        registerPageListener()
    }

    constructor(context: Context, config: UiConfig, action: GoodsActionListener) : this(context) {
        this.config = config
        this.action = action
        UIUtils.setViewHeight(viewPager, config.bannerHeight)
    }

    private fun registerPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    return
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    return
                }

                override fun onPageSelected(position: Int) {
                    // Example: with realCount 3, page 7 highlights dot 1.
                    updateIndicator(position % realCount)
                }

            })
    }

    /**
     * Both fields are null-checked, so this works even when nothing is scheduled.
     */
    private fun cancelTimer() {
        timer?.apply {
            cancel()
        }
        timer = null
        timerTask?.apply {
            cancel()
        }
        timerTask = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        // Returning false leaves the touch to the ViewPager. Stopping on down and move keeps
        // auto-advance from fighting a drag, and up or cancel restarts a full four-second wait.
        viewPager.setOnTouchListener { _: View, ev: MotionEvent ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> cancelTimer()
                MotionEvent.ACTION_MOVE -> cancelTimer()
                MotionEvent.ACTION_UP -> startTimer()
                MotionEvent.ACTION_CANCEL -> startTimer()
            }
            return@setOnTouchListener false
        }
    }

    private fun scrollToNext() {
        // Auto-advance is skipped while the listener reports isDetailShowing as true.
        if (action?.isDetailShowing() == true) return

        // Moves one page forward from the current one. Starting in the middle page in setData
        // leaves pages ahead to advance into.
        viewPager.apply {
            currentItem += 1
        }
    }

    private fun startTimer() {
        // Cancelling first means repeated starts, such as attach followed by a visibility change,
        // never leave two timers running.
        cancelTimer()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the page change is posted to the UI
                // thread.
                post {
                    scrollToNext()
                }
            }
        }
        // The first step comes after 4000 ms, then another every 4000 ms.
        timer?.schedule(timerTask, 4 * 1000L, 4 * 1000L)
    }

    @SuppressLint("Recycle")
    private fun updateIndicator(realPosition: Int) {
        for (i in 0 until indicatorLayout.childCount) {
            indicatorLayout.getChildAt(i).apply {
                if (i == realPosition) {
                    // The selected dot stretches to 38x18 scaled units while the others stay
                    // 18x18. For example, at scale 1.5 these become 57x27 and 27x27.
                    UIUtils.setLayoutSize(this, (38 * AutoLayoutHelper.getScale()).toInt(), (18 * AutoLayoutHelper.getScale()).toInt())
                    setBackgroundColor(Color.parseColor("#CCFF5403"))
                } else {
                    UIUtils.setLayoutSize(this, (18 * AutoLayoutHelper.getScale()).toInt(), (18 * AutoLayoutHelper.getScale()).toInt())
                    setBackgroundColor(0x22000000)
                }
            }
        }
    }

    private fun buildIndicators() {
        // Drops the dots from an earlier setData before building new ones.
        if (indicatorLayout.childCount > 0) {
            indicatorLayout.removeAllViews()
        }
        for (i in 0 until realCount) {
            val dot = AutoRoundLinearLayout(context)
            val size = 18 * AutoLayoutHelper.getScale()
            val lp = LinearLayout.LayoutParams(size.toInt(), size.toInt())
            // The margin is added only between dots, not after the last one.
            if (i != realCount - 1) {
                lp.rightMargin = (22 * AutoLayoutHelper.getScale()).toInt()
            }
            dot.init(context, null)
            // A corner radius of half the size makes each square dot round.
            dot.setRound(size / 2)
            dot.setBackgroundColor(0x22000000)
            dot.layoutParams = lp
            indicatorLayout.addView(dot)
        }

        // The first dot is highlighted no matter which page is current.
        updateIndicator(0)
    }

    /**
     * 设置滚动控制器
     */
    private fun setScrollerSpeed() {
        val ctx = context
        val scroller = FixedDurationScroller(ctx)
        try {
            // The pager's private mScroller field is replaced by a FixedDurationScroller. If the
            // field is missing or not accessible, the error is printed and the default scroller
            // stays in place.
            val field: Field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            //赋值给mScroller
            field.set(viewPager, scroller)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            startTimer()
        } else {
            cancelTimer()
        }
    }


    override fun setData(data: GoodsGroupData) {
        // The adapter captures action as it is at this moment, so the constructor that takes an
        // action must run before setData.
        val adapter = GoodsBannerAdapter(data, action)
        realCount = data.getVisibleGoods().size
        viewPager.adapter = adapter

        // With one page or none, the pager is not centred and no dots are built.
        if (adapter.count > 1) {
            // Example: an adapter count of 1000 starts at page 500, leaving room to scroll in both
            // directions.
            viewPager.currentItem = adapter.count / 2
            buildIndicators()
        }
    }

}
