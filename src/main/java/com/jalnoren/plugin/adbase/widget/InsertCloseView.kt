/*
 * Shows the close button for an insert ad. It inflates its own layout into itself through view
 * binding and lets children draw outside its bounds. show and hide switch visibility between
 * VISIBLE and GONE. isShowing treats only VISIBLE as showing, so INVISIBLE counts as hidden.
 * updateCloseSize sets the outer box and the icon and repaints the round background to match. Its
 * log lines are written only in debug builds.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseInsertCloseBinding
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.UnlockUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.AppContext
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class InsertCloseView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : AutoRelativeLayout(mContext, attrs, defStyleAttr) {

    private lateinit var binding: AdbaseInsertCloseBinding

    private val tag = "InsertCloseView"

    init {
        binding = AdbaseInsertCloseBinding.inflate(LayoutInflater.from(mContext), this, true)
        // Clipping is turned off for children and padding, so content such as the background
        // stroke may draw past the edges.
        clipChildren = false
        clipToPadding = false
        // Runs after the binding exists; the override below is empty.
        init(mContext, attrs)
    }

    override fun init(context: Context, attrs: AttributeSet?) {
    }

    private fun logDebug(msg: String) {
        if (AppContext.isDebug()) {
            AppLog.debug(tag, msg)
        }
    }

    /**
     * 展示关闭按钮
     */
    fun show() {
        logDebug("show")
        visibility = VISIBLE
    }

    /**
     * @param sizePx 关闭按钮大小
     */
    fun updateCloseSize(sizePx: Float) {
        UnlockUtil.setSize(binding.closeRl, sizePx, sizePx)
        // The icon gets half the outer size: a 120px button gives a 60px icon. The same 60px is
        // also the background's corner radius.
        val inSize = sizePx / 2
        UnlockUtil.setSize(binding.closeIv, inSize, inSize)

        // A white fill with a 6-unit stroke in the close-stroke color, rounded by half the size
        // that was set on closeRl.
        ShapeBuilder.create()
            .solidColor(R.color.white)
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .radius(inSize)
            .into(binding.bgView)
    }

    /**
     * 隐藏关闭按钮
     */
    fun hide() {
        logDebug("hide")
        visibility = GONE
    }

    /**
     * 是否展示中
     */
    fun isShowing(): Boolean {
        // VISIBLE = 0; INVISIBLE = 4; GONE = 8;
        val isShow = visibility == VISIBLE
        logDebug("isShow, $isShow")
        return isShow
    }

    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }
}
