/*
 * Binds subscription banner beans into a looping carousel and handles taps on them. The frame
 * drawable, sizes and paddings are read once from DefaultResources at construction. Whether a
 * frame drawable exists decides the layout for every item: either a stretched frame around the
 * image, or a rounded, bordered background. Item lookup, view type and binding all pass through
 * getRealPosition, so the huge item count maps back onto the real list. Taps on video or image
 * banners open their URL through SubscribeBusinessHelper.openVideoWebView when the network is
 * active; otherwise they play the no-network sound.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.ui.widget.NinePatchView
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * Banner carousel that presents its data as an endless list. getItemCount is Int.MAX_VALUE (0 for empty data), and
 * every position is folded back onto data through getRealPosition.
 */
class SubscribeBannerAdapter(data: MutableList<SubscribeBannerBean>) :
    BaseQuickAdapter<SubscribeBannerBean, BaseViewHolder>(
        R.layout.subs_layout_item_banner,
        data
    ), BaseQuickAdapter.OnItemClickListener {
    
    /**
     * Resolved from DefaultResources.frameDrawableId converted with toInt(). It is null when no id
     * is given, and hasFrame is derived from it.
     */
    private val frameDrawable: Drawable?
    private var baseSize: Float = 0f
    /**
     * In frame mode this replaces baseSize as the image width.
     */
    private var frameSize: Float = 0f
    /**
     * Added on both sides, so the frame is wider and taller than the image by twice each padding.
     */
    private var framePaddingVertical: Float = 0f
    private var framePaddingHorizontal: Float = 0f
    /**
     * Only its intrinsic width and height are used, to give iv_default the drawable's aspect
     * ratio.
     */
    private val placeholderDrawable: Drawable?
    private val hasFrame: Boolean

    init {
        // Turns off load-more and registers the adapter as its own item click listener.
        setEnableLoadMore(false)
        setLoadMoreView(null)
        setOnItemClickListener(this)
        frameDrawable = DefaultResources.frameDrawableId()?.let {
            ContextCompat.getDrawable(AppContext.context(), it.toInt())
        }
        baseSize = DefaultResources.baseSize()
        frameSize = DefaultResources.frameSize()
        framePaddingVertical = DefaultResources.paddingVertical()
        framePaddingHorizontal = DefaultResources.paddingHorizontal()
        placeholderDrawable = ContextCompat.getDrawable(
            AppContext.context().applicationContext,
            R.drawable.subs_ic_banner_default_google
        )
        hasFrame = frameDrawable != null
    }
    
    /**
     * 获取真实的数据位置(针对无限循环时)
     */
    private fun getRealPosition(position: Int): Int {
        val dataSize = data.size
        // Example: with 3 items, position 7 gives 7 % 3 = 1, and position 2 is returned as is.
        // With empty data the position is returned unchanged, which is harmless because
        // getItemCount is 0.
        return if (dataSize != 0 && position >= dataSize) {
            position % dataSize
        } else {
            position
        }
    }
    
    /**
     * 按宽高比例计算高度，缺少宽高时取一半
     */
    private fun calculateScaledSize(bean: SubscribeBannerBean, baseSize: Float): Float {
        val height = bean.height
        val width = bean.width
        // Example: baseSize 600 with height 300 and width 900 gives 600 * 300 / 900 = 200. A null
        // or zero side gives 300, which also avoids dividing by zero.
        return if (height != null && height != 0 && width != null && width != 0) {
            (baseSize * height) / width
        } else {
            baseSize / 2
        }
    }
    
    override fun convert(helper: BaseViewHolder, item: SubscribeBannerBean) {
        // This local shadows the baseSize field and is the width used for the image and the frame.
        val baseSize = if (hasFrame) frameSize else baseSize
        val scaledSize = calculateScaledSize(item, baseSize)
        
        val itemView = helper.itemView
        val frame = helper.getView<NinePatchView>(R.id.iv_frame)
        val bannerLayout = helper.getView<AutoRelativeLayout>(R.id.rl_banner)
        val ivBanner = helper.getView<AutoRoundImageView>(R.id.iv)
        val ivDefault = helper.getView<AutoRoundImageView>(R.id.iv_default)
        val ivVideo = helper.getView<ImageView>(R.id.iv_video)
        
        AutoLayoutUtil.Scaler.apply {
            if (hasFrame) {
                // Example: frameSize 600, horizontal padding 30 and vertical padding 20 give a
                // frame 660 wide and scaledSize + 40 tall.
                scaleTo(
                    frame,
                    baseSize + framePaddingHorizontal * 2,
                    scaledSize + framePaddingVertical * 2
                )
                // hasFrame is true only when frameDrawable is non-null, so this block always runs
                // in frame mode.
                frameDrawable?.let { drawable ->
                    frame.visibility = View.VISIBLE
                    frame.setStretchImg(drawable)
                }
                // Clears both the raw padding and the scaler's padding, so the image sits inside
                // the frame with no inset.
                bannerLayout.setPadding(0, 0, 0, 0)
                setPaddings(bannerLayout, 0f, 0f, 0f, 0f, 0f, 0f)
            } else {
                // Without a frame, the layout gets a solid background, a 6f stroke and a 40f
                // radius. The image corners below use scaleValue(40f) to match.
                ShapeBuilder.create()
                    .solidColor(R.color.subs_black3)
                    .stroke(6f, R.color.common_white80)
                    .radius(40f)
                    .applyTo(bannerLayout)
            }
            ivBanner.setRound(if (hasFrame) 0f else scaleValue(40f))
            
            scaleTo(ivBanner, baseSize, scaledSize)
            
            // imageUrl wins over defaultImage. A URL loads through the business helper and a
            // default image through Glide with the app context. With neither, the image is set
            // INVISIBLE, so it still keeps its space.
            when {
                item.imageUrl != null -> {
                    ivBanner.visibility = View.VISIBLE
                    SubscribeBusinessHelper.loadImage(ivBanner, item.imageUrl)
                }
                item.defaultImage != null -> {
                    ivBanner.visibility = View.VISIBLE
                    Glide.with(AppContext.appContext()).load(item.defaultImage)
                        .into(ivBanner)
                }
                else -> {
                    ivBanner.visibility = View.INVISIBLE
                }
            }
            // The placeholder is half the base width, with a height that keeps the drawable's
            // aspect ratio. Example: base 600 and a 120x80 drawable give 300 by 300 * 80 / 120 =
            // 200. With no drawable, both factors are 1 and the placeholder is square.
            val defaultSize = baseSize / 2
            val defaultHeight = defaultSize * (placeholderDrawable?.intrinsicHeight ?: 1)
            val defaultWidth = placeholderDrawable?.intrinsicWidth ?: 1
            scaleTo(ivDefault, defaultSize, defaultHeight / defaultWidth)
            
            ivVideo.visibility = if (item.isVideoType) View.VISIBLE else View.GONE
        }
    }


    /**
     * Returns the view type of the real item, so any position maps to the same type as its item in
     * data.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getRealPosition(position))
    }

    override fun getItem(position: Int): SubscribeBannerBean? {
        return super.getItem(getRealPosition(position))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int) {
        // Binds the folded item straight from mData instead of using the base adapter's own
        // binding.
        convert(holder, mData[getRealPosition(positions)])
    }

    /**
     * An empty list shows nothing. Any other list reports Int.MAX_VALUE positions, all folded by
     * getRealPosition.
     */
    override fun getItemCount() = if (data.isEmpty()) 0 else Int.MAX_VALUE
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Ignores taps that ClickGuard reports as too fast.
        if (ClickGuard.isFastClick()) {
            return
        }
        val item = getItem(position)
        item?.let {
            // Video type is checked first, so an item marked as both video and image opens its
            // videoUrl. Without the matching URL, a tap does nothing. The return leaves
            // onItemClick, because let is inline.
            if (it.isVideoType) {
                it.videoUrl?.let { videoUrl ->
                    if (!NetUtil.isNetActive()) {
                        SubscribeSoundHelper.playNoNet()
                        return
                    }
                    SubscribeBusinessHelper.openVideoWebView(videoUrl)
                }
            } else if (it.isImageType) {
                // Image banners open their webUrl through the same openVideoWebView call used for
                // videos.
                it.webUrl?.let { webUrl ->
                    if (!NetUtil.isNetActive()) {
                        SubscribeSoundHelper.playNoNet()
                        return
                    }
                    SubscribeBusinessHelper.openVideoWebView(webUrl)
                }
            }
        }
    }

}
