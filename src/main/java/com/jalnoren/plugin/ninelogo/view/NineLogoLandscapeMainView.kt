/*
 * Landscape ad wall. Once the base class delivers the ads, it inflates the layout, loads a
 * configured background and splits the ads into pages: six on the first page, nine on each later
 * one. The pages feed FlingViewPager, and the left and right arrows plus the exit button are wired
 * to it. Two SVGA animations start unless the common config hides them. binding is assigned only
 * in onAdsReady, so every method that touches it must run after that.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.bean.CommonConfig
import com.jalnoren.config.ConfigConstants
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.bean.WallBgBean
import com.jalnoren.plugin.ninelogo.bean.WallPageBean
import com.jalnoren.plugin.ninelogo.databinding.NineLogoLandscapeActivityBinding
import com.jalnoren.utils.UIUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class NineLogoLandscapeMainView(
    context: Context,
    exitAction: Runnable,
) : BaseAdWallMainView(context, exitAction), View.OnTouchListener {

    companion object {
        /**
         * Only the first page is smaller; every later page holds up to NEXT_PAGE_SIZE ads.
         */
        private const val FIRST_PAGE_SIZE = 6
        private const val NEXT_PAGE_SIZE = 9
    }

    /**
     * Reading this before onAdsReady throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: NineLogoLandscapeActivityBinding

    private fun loadBackground() {
        // With no config, nothing is loaded and the layout's own background stays.
        val config = ConfigManager.getInstance().getConfig(
            ConfigConstants.WALL_VIEW_BG,
            null,
            WallBgBean::class.java
        ) ?: return
        // Tablets use tbBg and other devices use bg; an empty URL also leaves the layout
        // background untouched.
        val bgUrl = if (UIUtil.isTablet()) config.tbBg else config.bg
        if (TextUtils.isEmpty(bgUrl)) return
        // The same drawable serves as placeholder while loading and as the fallback when loading
        // fails.
        Glide.with(this)
            .asBitmap()
            .load(bgUrl)
            .apply(
                RequestOptions()
                    .error(R.drawable.wall_view_bg)
                    .placeholder(R.drawable.wall_view_bg)
            )
            .into(binding.wallViewBg)
    }

    override fun onAdsReady(list: List<ADMediaBean>) {
        // Inflation happens here rather than in init, so the view stays empty until ads arrive.
        binding = NineLogoLandscapeActivityBinding.inflate(LayoutInflater.from(context))
        addView(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        loadBackground()
        bindPages(list)
    }

    private fun bindPages(list: List<ADMediaBean>) {
        val wallViewPages = arrayListOf<WallPageBean>()

        // 第一页最多 6 个，之后每页最多 9 个
        val firstPageCount = minOf(FIRST_PAGE_SIZE, list.size)
        wallViewPages.add(WallPageBean(list.subList(0, firstPageCount)))

        if (list.size > FIRST_PAGE_SIZE) {
            var from = firstPageCount
            // With 7 ads, from starts at 6, to = min(15, 7) = 7, so one extra page of 1 ad is
            // added and the loop ends.
            while (from < list.size) {
                val to = minOf(from + NEXT_PAGE_SIZE, list.size)
                // subList returns views backed by list rather than copies, so list must not be
                // structurally changed afterwards.
                wallViewPages.add(WallPageBean(list.subList(from, to)))
                from = to
            }
        }

        val viewAdapter = FlingViewPager.ViewAdapter(
            context,
            wallViewPages,
            presenter
        )

        binding.wallViewPageRecycler.setAdapter(viewAdapter)

        binding.wallViewPageOvalRight.setOnClickListener {
            // Taps while the pager is moving are ignored; on a single page the hit sound still
            // plays but the page does not move.
            if (binding.wallViewPageRecycler.isIdle) {
                playHitSound()
                if (wallViewPages.size != 1) {
                    binding.wallViewPageRecycler.nextPage()
                }
            }
        }

        binding.wallViewPageOvalLeft.setOnClickListener {
            if (binding.wallViewPageRecycler.isIdle) {
                playHitSound()
                if (wallViewPages.size != 1) {
                    binding.wallViewPageRecycler.previousPage()
                }
            }
        }

        // The exit button has no idle check and runs onExit even mid-scroll.
        binding.wallViewBtn.setOnClickListener {
            playHitSound()
            onExit.run()
        }

        // 检查是否需要隐藏 SVGA 动画
        val commonConfig = CommonConfig.get()
        // Each animation decodes on its own; its view is shown only on success, and on error it is
        // left as laid out.
        if (!commonConfig.wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets(
                "svga/wall_view_qiqi.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.wallViewSvgaQq.visibility = View.VISIBLE
                        binding.wallViewSvgaQq.videoItem = videoItem
                        binding.wallViewSvgaQq.startAnimation()
                    }

                    override fun onError() {}
                }
            )

            SVGAParser(context).decodeFromAssets(
                "svga/wall_view_mm.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.wallViewSvgaMm.visibility = View.VISIBLE
                        binding.wallViewSvgaMm.videoItem = videoItem
                        binding.wallViewSvgaMm.startAnimation()
                    }

                    override fun onError() {}
                }
            )
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves every touch event unconsumed.
        return false
    }
}
