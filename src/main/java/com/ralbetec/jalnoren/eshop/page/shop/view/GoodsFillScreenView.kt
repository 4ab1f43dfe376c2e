/*
 * Shows a titled, horizontally paged group of goods. UiConfig sets the pager size, the page margin
 * and the wide-screen padding. The adapter reports item width and height through a callback, and
 * the pager height is then scaled to match that ratio at a fixed width. Like the banner, it swaps
 * in a FixedDurationScroller through reflection.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.page.shop.adapter.FixedDurationScroller
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsFillScreenAdapter
import com.ralbetec.jalnoren.eshop.page.shop.adapter.UiConfig
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import java.lang.reflect.Field

class GoodsFillScreenView : BaseGoodsGroupView {
    private var config: UiConfig = UiConfig(0, 0)

    private val titleView: TextView
    private val pager: ViewPager
    private val groupLayout: AutoLinearLayout

    override val isDismissible: Boolean
        get() {
            if (pager.adapter == null) return false
            // True on every page except the last. For example, with 3 pages, pages 0 and 1 give
            // true and page 2 gives false.
            return pager.currentItem < pager.adapter!!.count - 1
        }

    private var action: GoodsActionListener? = null

    /**
     * Fixed to config.gridWidth on the first applyItemSize call and kept from then on.
     */
    private var cachedWidth: Int = 0
    private var cachedHeight: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_goods_fill_screen, this)
        titleView = findViewById(R.id.group_title)
        pager = findViewById(R.id.fill_screen_goods)
        groupLayout = findViewById(R.id.goods_group)
        setScroller()
    }

    constructor(context: Context, config: UiConfig, action: GoodsActionListener) : this(context) {
        this.config = config
        this.action = action
        // Wide screens get a left padding of 100 scaled units on the group layout.
        if (config.isWidescreen) groupLayout.setPadding((100 * AutoLayoutHelper.getScale()).toInt(), 0, 0, 0)
        UIUtils.setLayoutSize(pager, config.gridWidth, config.itemHeight)
        pager.pageMargin = config.itemSpace
    }

    private fun setScroller() {
        val scroller = FixedDurationScroller(context)
        try {
            val field: Field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            // If reflection fails, the error is printed and the default scroller remains.
            field.set(pager, scroller)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun applyItemSize(mod_w: Int, mod_h: Int) {
        cachedWidth = if (cachedWidth == 0) config.gridWidth else cachedWidth
        // Height keeps the reported ratio at the cached width. For example, a width of 1200 with a
        // 16x9 item gives 1200 * 0.5625 = 675.
        cachedHeight = (cachedWidth * (mod_h.toFloat() / mod_w)).toInt()
        UIUtils.setLayoutSize(pager, cachedWidth, cachedHeight)
    }

    override fun setData(data: GoodsGroupData) {
        // The title row shows only when the group carries a style flag, using that style's text
        // and font colour.
        if (data.hasStyleFlag()) {
            titleView.visibility = View.VISIBLE
            titleView.text = data.getStyleText()
            titleView.setTextColor(data.getFontColor())
        } else {
            titleView.visibility = View.GONE
        }

        // The callback lets the adapter resize the pager once it knows an item's width and height.
        val adapter = GoodsFillScreenAdapter(data, config, action) { w: Int, h: Int ->
            applyItemSize(w, h)
        }
        pager.adapter = adapter
    }

}
