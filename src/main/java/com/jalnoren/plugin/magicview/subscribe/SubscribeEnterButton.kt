/*
 * Drives a home-screen subscription entry button. The constructor keeps the given image view only
 * when the subscription router has route info; otherwise show() and hide() do nothing. show()
 * makes the button visible, reports exposure once per instance, and then loads the entry art. The
 * art starts as a static drawable sized to the button's height, then changes to a configured
 * remote image or, when none is configured, a bundled SVGA animation. The companion helpers take
 * the view as a parameter instead of reading instance state.
 */
package com.jalnoren.plugin.magicview.subscribe

import android.text.TextUtils
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.bean.SubscribeEventType
import com.jalnoren.plugin.magicview.R
import com.jalnoren.plugins.pao.SubscribeManager2
import com.jalnoren.utils.AdLifecycleHelper
import com.jalnoren.utils.ClickUtils2
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.UnlockUtil
import com.jalnoren.widgets.image.BBImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.AutoLayoutHelper

/**
 * 首页 vip按钮控制类
 */
class SubscribeEnterButton(view: BBImageView) {
    private val tag = "SubscribeEnterManager"
    private var enterBtn: BBImageView? = null
    /**
     * Never reset, so a hide()/show() cycle on the same instance does not report exposure again.
     */
    private var exposure = false //是否处于曝光状态

    init {
        //服务端数据为空不展示
        if (SubscribeManager2.router.getRouteInfo() != null) {
            // When route info is null the button stays null, and this is the guard that every
            // instance method checks first.
            enterBtn = view
            view.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        }
    }


    /**
     * 设置展示图标并显示点击控件
     */
    fun show() {
        enterBtn ?: return
        enterBtn?.visibility = View.VISIBLE
        //上报曝光位
        if (!exposure) {
            SubscribeManager2.router.exposure(SubscribeSourceRouteBean("首页", "首页订阅入口"))
            AnalysisManager.aiolos()
                .recordEvent(
                    "P23425039_D8C7_2AA5_DB60_241C11303B0D",
                    SubscribeEventType.EXPOSURE.des
                )
            // Set only after both reports are sent, so repeated show() calls skip reporting.
            exposure = true
        }

        // Runs on every show(), so the art is reloaded and the click listener is set again each
        // time.
        loadEntryImage()
    }

    /**
     * 设置隐藏图标
     */
    fun hide() {
        enterBtn?:return
        AdLifecycleHelper.getInstance().release()
        // INVISIBLE keeps the button's layout space, unlike GONE.
        enterBtn?.visibility = View.INVISIBLE
    }

    /**
     * 设置入口图标
     */
    private fun loadEntryImage() {
        val enterBtn = this.enterBtn ?:return
        // Falls back to null when the key is absent, which sends control to the SVGA branch below.
        val imageUrl = ConfigManager.getInstance()
            .getConfig("matrix_Overseas_Home_Vip_Entrance", "entryImage", null, String::class.java)

        //显示静态按钮
        enterBtn.post {
            showStaticEntry(enterBtn)
        }

        // Null or empty URL plays the bundled SVGA; any other value is loaded as a remote image
        // through the callback.
        if (TextUtils.isEmpty(imageUrl)) {
            playEntrySvga(enterBtn)
        } else {
            UnlockUtil.loadImage("bbad", imageUrl, tag, SubscribeImageCallback(enterBtn,imageUrl))
        }

        this.enterBtn?.setOnClickListener {
            onEntryClick(it)
        }
    }

    companion object {

        //展示静态按钮
        private fun showStaticEntry(enterBtn: BBImageView) {
            // Width follows the drawable's aspect ratio at the button's scaled height: 120x60
            // drawable, height 90 px, screen scale 1.5 gives btnHeight 60 and btnWidth 120*60/60 =
            // 120.
            val gifDrawable = CommonUtils.getDrawable(R.drawable.magic_view_vip_static)
            val gifHeight = gifDrawable.intrinsicHeight
            val gifWidth = gifDrawable.intrinsicWidth
            //入口宽度 = 入口高度 * 图片宽度 / 图片高度
            val btnHeight = enterBtn.height / AutoLayoutHelper.getScreenScale()
            val btnWidth = gifWidth * btnHeight / gifHeight
            UnlockUtil.scaleView(
                enterBtn,
                btnWidth,
                btnHeight
            )
            enterBtn.setImageDrawable(gifDrawable)
        }

        //加载svga动画
        fun loadSvgaEntry(view: BBImageView) {
            playEntrySvga(view)
        }


        private fun playEntrySvga(enterBtn: BBImageView) {
            val parser = SVGAParser(App.get())
            parser.decodeFromAssets("subscribe_entry.svga",
                object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Posted so the sizing and playback run on the view's queue; a decode
                        // error is ignored and leaves the static image showing.
                        enterBtn.post { applyEntryAnimation(videoItem, enterBtn) }
                    }

                    override fun onError() {}
                }
            )
        }
        private fun onEntryClick(it: View) {
            // Drops rapid repeat taps, before either the click report or navigation happens.
            if (ClickUtils2.isFastClick()) return
            AnalysisManager.aiolos()
                .recordEvent(
                    "P23425039_D8C7_2AA5_DB60_241C11303B0D",
                    SubscribeEventType.CLICK.des
                )
            SubscribeManager2.router.open(App.get().curAct, SubscribeSourceRouteBean("首页", "首页订阅入口"), false)
        }

        private fun applyEntryAnimation(videoItem: SVGAVideoEntity, enterBtn: BBImageView) {
            val svgaWidth = videoItem.videoSize.width.toInt()
            val svgaHeight = videoItem.videoSize.height.toInt()
            //入口高度
            val dimensionPixelSize =
                (enterBtn.height / AutoLayoutHelper.getScreenScale())
            //按高等比例转换宽度
            val btnWidth = dimensionPixelSize * svgaWidth / svgaHeight
            UnlockUtil.scaleView(
                enterBtn,
                btnWidth,
                dimensionPixelSize
            )
            videoItem.antiAlias = true
            enterBtn.setVideoItem(videoItem)
            enterBtn.visibility = View.VISIBLE
            enterBtn.startAnimation()
        }

    }


}
