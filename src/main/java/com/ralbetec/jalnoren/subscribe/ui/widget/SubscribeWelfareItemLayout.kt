/*
 * Shows one welfare entry as an image plus a scrolling tip line, built by inflating its binding
 * into itself during construction. Callers then call updateView, which picks the image from a URL
 * or a resource id, sets the tip text and color, schedules the marquee start, and scales the image
 * to a square size.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutItemWelfareBinding
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class SubscribeWelfareItemLayout : AutoFrameLayout {

    private lateinit var binding: SubsLayoutItemWelfareBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * All three constructors end here. Inflating with attach set to true adds the layout as this
     * frame's child, and turning off clipping lets children draw past its bounds and padding.
     */
    private fun init(context: Context) {
        binding = SubsLayoutItemWelfareBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        clipChildren = false
        clipToPadding = false
    }

    fun updateView(defaultImg: Int?, imgUrl: String?, tip: String?, imageSize: Float) {
        // A non-null URL wins. If both arguments are null, the image view keeps its previous
        // picture.
        if (imgUrl == null) {
            if (defaultImg != null)
                binding.ivWelfare.setImageResource(defaultImg)
        } else {
            SubscribeBusinessHelper.loadImage(
                binding.ivWelfare,
                imgUrl,
                R.drawable.subs_ic_title_header_subtitle_default
            )
        }

        val tvWelfare = binding.tvWelfare
        tvWelfare.text = tip
        tvWelfare.setTextColor(DefaultResources.getDefaultTextColor())
        // Start the marquee scroll of the tip text after a short delay
        HandlerUtil.postTaskDelay({
            binding.tvWelfare.isSelected = true
            binding.tvWelfare.ellipsize = TextUtils.TruncateAt.MARQUEE
            // A limit of -1 repeats the marquee forever. Setting isSelected above is what lets the
            // TextView start scrolling.
            binding.tvWelfare.marqueeRepeatLimit = -1
        }, 2000)
        AutoLayoutUtil.scaleView(binding.ivWelfare, imageSize, imageSize)
    }
}
