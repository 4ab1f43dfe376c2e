package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.WeMediaData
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

    private lateinit var binding: ViewSixLogoLandscapeBinding

    private fun loadBackground(){
        val configManager = ConfigManager.getInstance()
        // With no config the layout's own background stays.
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
        // The same drawable serves as placeholder and error image, so the background is never
        // blank while loading or after a failure.
        val options = RequestOptions().error(error).placeholder(error)
        Glide.with(this).asBitmap().load(bg).apply(options).into(binding.bgImage)
    }

    private fun bindPages(list: List<WeMediaData>) {
        val pageData = ArrayList<WallPageBean>()
        // Capped at MAX_ITEMS. Example: 15 items become 12, giving pages of 6 and 6; 8 items give
        // pages of 6 and 2; an empty list gives no pages.
        val itemData = list.subList(0, list.size.coerceAtMost(MAX_ITEMS))
        AppLog.d("Orrin", "截取后，一共有几个数据$itemData")
        var i = 0
        while (i < itemData.size) {
            // subList returns views backed by list, so list must not change size after this.
            val datas: List<WeMediaData> = itemData.subList(i, itemData.size.coerceAtMost(i + PAGE_SIZE))
            pageData.add(WallPageBean(datas))
            i += PAGE_SIZE
        }
        AppLog.d("Orrin", "组装后，一共有几个数据${pageData.size}")
        val adapter = FlingViewPager.ViewAdapter(context, pageData, presenter)
        binding.viewPager.setAdapter(adapter)
        binding.prevBtn.setOnClickListener { view ->
            val viewPager = binding.viewPager
            // Nothing happens while the pager can't swipe, not even an idle timer reset.
            if (viewPager.canSwipe()) {
                //按钮操作，重置空闲计时
                idleTimer.restart()
                // With a single page the idle timer is still reset, but the pager doesn't move.
                if (pageData.size == 1) {
                    return@setOnClickListener
                }
                viewPager.previous()
            }
        }
        binding.nextBtn.setOnClickListener { view ->
            val viewPager = binding.viewPager
            if (viewPager.canSwipe()) {
                //按钮操作，重置空闲计时
                idleTimer.restart()
                if (pageData.size == 1) {
                    return@setOnClickListener
                }
                viewPager.next()
            }
        }
        binding.closeBtn.setOnClickListener { view ->
            //按钮操作，重置空闲计时
            idleTimer.restart()
            play()
        }
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/wall_view_qiqi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.qiqiView.visibility = VISIBLE
                    binding.qiqiView.setVideoItem(videoItem)
                    binding.qiqiView.startAnimation()
                }
                override fun onError() {}
            })
            SVGAParser(context).decodeFromAssets("svga/wall_view_mm.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.mmView.visibility = VISIBLE
                    binding.mmView.setVideoItem(videoItem)
                    binding.mmView.startAnimation()
                }
                override fun onError() {}
            })
        }
    }

    override fun setData(list: List<WeMediaData>) {
        // binding is lateinit, so it must be inflated before loadBackground and bindPages read it.
        binding = ViewSixLogoLandscapeBinding.inflate(LayoutInflater.from(context));
        this.addView(binding.root,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        loadBackground()
        bindPages(list)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves touches unconsumed for the views' own handlers.
        return false
    }

    companion object{
        private const val PAGE_SIZE = 6
        private const val MAX_ITEMS = 12
    }
}
