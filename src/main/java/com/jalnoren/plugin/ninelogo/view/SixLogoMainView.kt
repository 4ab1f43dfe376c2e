/*
 * Landscape ad wall that shows at most 12 ads, in pages of 6, in a FlingViewPager with left and
 * right arrow buttons. onAdsReady must run first, because it creates the lateinit binding that
 * loadBackground and bindPages use. It then adds that layout at full size, loads an optional
 * remote background and builds the pages. The background URL comes from remote config, with
 * separate tablet and phone values, and the bundled wall drawable serves as both placeholder and
 * error image. An exit button runs the exit action, and two SVGA decorations play unless config
 * hides them.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.config.RemoteConfigKeys
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.bean.WallBgBean
import com.jalnoren.plugin.ninelogo.bean.WallPageBean
import com.jalnoren.plugin.ninelogo.databinding.ViewSixLogoLandscapeBinding
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * 主题：最多12个，每页6个，左右滑动
 */
class SixLogoMainView(context: Context, exitAction: Runnable) :BaseAdWallMainView(context, exitAction), View.OnTouchListener {

    /**
     * Set in onAdsReady; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewSixLogoLandscapeBinding

    private fun loadBackground(){
        val configManager = ConfigManager.getInstance()
        // Without a config entry the layout's own background is kept.
        val wallBgBean = configManager.getConfig(RemoteConfigKeys.gpNineLogoBg, null, WallBgBean::class.java)?: return
        val bg = if(CommonUtils.isPad()) {
            wallBgBean.tbBg
        } else {
            wallBgBean.bg
        }
        if (TextUtils.isEmpty(bg)) {
            return
        }
        val error = R.drawable.wall_view_bg
        val options = RequestOptions().error(error).placeholder(error)
        // Glide.with(this) ties the request to this view's lifecycle.
        Glide.with(this).asBitmap().load(bg).apply(options).into(binding.wallViewBg)
    }

    private fun bindPages(list: List<ADMediaBean>) {
        val pageData = ArrayList<WallPageBean>()
        // Keeps at most MAX_ITEMS: 15 ads become the first 12 and 4 ads stay 4.
        val itemData = list.subList(0, list.size.coerceAtMost(MAX_ITEMS))
        AppLog.d("Orrin", "截取后，一共有几个数据$itemData")
        var i = 0
        // Slices in steps of PAGE_SIZE: 12 items give pages [0,6) and [6,12), 8 give [0,6) and
        // [6,8), and 0 give no pages.
        while (i < itemData.size) {
            val datas: List<ADMediaBean> = itemData.subList(i, itemData.size.coerceAtMost(i + PAGE_SIZE))
            pageData.add(WallPageBean(datas))
            i += PAGE_SIZE
        }
        AppLog.d("Orrin", "组装后，一共有几个数据${pageData.size}")
        val adapter = FlingViewPager.ViewAdapter(context, pageData, presenter)
        binding.wallViewPageRecycler.setAdapter(adapter)
        // The right arrow moves forward one page and the left arrow mirrors it backward, with the
        // same idle and single-page checks.
        binding.wallViewPageOvalRight.setOnClickListener { view ->
            val viewPager = binding.wallViewPageRecycler
            // Nothing happens while the pager is still moving.
            if (viewPager.isIdle) {
                // With a single page the pager doesn't move.
                if (pageData.size == 1) {
                    return@setOnClickListener
                }
                viewPager.nextPage()
            }
        }
        binding.wallViewPageOvalLeft.setOnClickListener { view ->
            val viewPager = binding.wallViewPageRecycler
            if (viewPager.isIdle) {
                if (pageData.size == 1) {
                    return@setOnClickListener
                }
                viewPager.previousPage()
            }
        }
        // The exit button goes straight to the exit action without any page checks.
        binding.wallViewBtn.setOnClickListener { view ->
            onExit.run()
        }
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/wall_view_qiqi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.wallViewSvgaQq.visibility = VISIBLE
                    binding.wallViewSvgaQq.setVideoItem(videoItem)
                    binding.wallViewSvgaQq.startAnimation()
                }
                override fun onError() {}
            })
            SVGAParser(context).decodeFromAssets("svga/wall_view_mm.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.wallViewSvgaMm.visibility = VISIBLE
                    binding.wallViewSvgaMm.setVideoItem(videoItem)
                    binding.wallViewSvgaMm.startAnimation()
                }
                override fun onError() {}
            })
        }
    }

    override fun onAdsReady(list: List<ADMediaBean>) {
        binding = ViewSixLogoLandscapeBinding.inflate(LayoutInflater.from(context));
        // Fills this view in both directions.
        this.addView(binding.root,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        loadBackground()
        bindPages(list)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves every touch unconsumed.
        return false
    }

    companion object{
        /**
         * Six ads per page and twelve at most, so there are never more than two pages.
         */
        private const val PAGE_SIZE = 6
        private const val MAX_ITEMS = 12
    }
}
