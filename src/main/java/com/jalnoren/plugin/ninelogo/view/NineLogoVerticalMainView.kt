/*
 * Vertical nine-logo ad wall. When ads arrive it inflates its layout and binds up to nine logo
 * views found through generated id names. It preloads the ad data on another thread and starts a
 * repeating pulse on the play button. The pulse is a Handler message loop: each MSG_SCALE plays
 * four chained scale animations and posts the next message 3600 ms later, until the view detaches.
 * A touch on the play button scales it up while pressed and runs the exit action on release. Two
 * SVGA decorations play unless config hides them.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.databinding.NineLogoVerticalActivityBinding
import com.jalnoren.plugins.pao.WallDataHelper
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.proxy.ThreadManager

class NineLogoVerticalMainView(context: Context, exitAction: Runnable) : BaseAdWallMainView(context, exitAction), View.OnTouchListener {

    private var binding: NineLogoVerticalActivityBinding? = null
    /**
     * One slot per logo position; a slot stays null when fewer ads arrive or the view for that
     * index is not found.
     */
    private val logoViews = arrayOfNulls<LogoTagView>(9)
    /**
     * Only MSG_SCALE is handled, and this message drives the pulse loop.
     */
    private var handler: Handler? = Handler{ msg ->
        if (msg.what == MSG_SCALE) {
            // 播放大小变化动画
            playScaleAnimation()
        }
        return@Handler false
    }


    private fun playScaleAnimation() {
        val animationSet = AnimationSet(true)
        getScaleAnimation().forEach {
            animationSet.addAnimation(it)
        }
        // Before onAdsReady the binding is null, so nothing animates, but the loop still
        // reschedules.
        binding?.playButton?.startAnimation(animationSet)
        // Posting the next pulse here keeps the loop running until onDetachedFromWindow clears the
        // queue.
        handler?.sendEmptyMessageDelayed(MSG_SCALE, DELAY)
    }

    /**
     * Only the play button exits; a release on any other view does nothing.
     */
    private fun handlePlayClick(view: View) {
        if (view.id == R.id.nine_logo_play_btn) {
            onExit.run()
        }
    }

    // 依次缩放：每段动画在上一段结束后开始
    private fun getScaleAnimation(): List<Animation> {
        // Offsets chain the steps: shrink 0–150 ms, grow 150–392, shrinkAgain 392–542, settle
        // 542–600. The set composes their held end scales, 0.7*1.69*0.75*1.13 ≈ 1.003, so the
        // button ends near its original size. The whole sequence takes 600 ms of each 3600 ms
        // cycle.
        val list = ArrayList<Animation>()
        val shrink = ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        shrink.duration = 150L
        shrink.fillAfter = true
        shrink.startOffset = 0L
        // offset = 150, the start of grow.
        var offset = shrink.duration.toInt().toLong()
        val grow = ScaleAnimation(1.0f, 1.69f, 1.0f, 1.69f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        grow.duration = 242L
        grow.fillAfter = true
        grow.startOffset = offset
        // offset = 150 + 242 = 392.
        offset += grow.duration.toInt()
        val shrinkAgain = ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        shrinkAgain.duration = 150L
        shrinkAgain.fillAfter = true
        shrinkAgain.startOffset = offset
        // offset = 392 + 150 = 542, the start of settle.
        offset += shrinkAgain.duration.toInt()
        val settle = ScaleAnimation(1.0f, 1.13f, 1.0f, 1.13f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        settle.duration = 58L
        settle.fillAfter = true
        settle.startOffset = offset
        list.add(shrink)
        list.add(grow)
        list.add(shrinkAgain)
        list.add(settle)
        return list
    }

    override fun onAdsReady(list: List<ADMediaBean>) {
        val binding = NineLogoVerticalActivityBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        addView(binding.root)
        binding.playButton.setOnTouchListener(this)
        val size = list.size
        // Caps binding at LOGO_COUNT: 12 ads bind 9 and 4 ads bind 4, but the full list is still
        // preloaded.
        val length = if (size > LOGO_COUNT) LOGO_COUNT else size
        for (i in 0 until length) {
            // Resolves ids nine_logo_icon1..nine_logo_icon9 by name; an unknown name yields 0,
            // findViewById returns null and that index is skipped.
            val identifier = resources.getIdentifier("nine_logo_icon${i + 1}", "id", context.packageName)
            val logoView = findViewById<LogoTagView?>(identifier)
            logoView?.let {
                val weMediaData = list[i]
                // The view's tag carries the ad bean for that position.
                logoView.tag = list[i]
                logoView.bind(this.presenter, weMediaData, i);
                logoViews[i] = logoView
            }
        }
        ThreadManager.run {
            WallDataHelper.preload(list)
        }
        // The first pulse starts 3600 ms after the ads are bound.
        handler?.sendEmptyMessageDelayed(MSG_SCALE, DELAY)
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/ninelogo_bird_bones.svga",object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.birdSvgaView.apply {
                        visibility = VISIBLE
                        setVideoItem(videoItem)
                        startAnimation()
                    }
                }

                override fun onError() {
                }
            })
            SVGAParser(context).decodeFromAssets("svga/ninelogo_qiqi_bones.svga",object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.qiqiSvgaView.apply {
                        visibility = VISIBLE
                        setVideoItem(videoItem)
                        startAnimation()
                    }
                }

                override fun onError() {
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing every pending message ends the pulse loop, so no message keeps running after
        // the view is detached.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Returning true consumes every event on the button. Down grows it to 1.1x, up restores it and
     * may exit, and cancel restores it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.scaleX = 1.1f
            v.scaleY = 1.1f
            // 取消大小变化动画
            if (v.id != R.id.nine_logo_play_btn) {
                binding?.playButton?.clearAnimation()
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            v.scaleX = 1.0f
            v.scaleY = 1.0f
            handlePlayClick(v)
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            v.scaleX = 1.0f
            v.scaleY = 1.0f
            if (v.id != R.id.nine_logo_play_btn) {
                // 继续大小变化动画
                playScaleAnimation()
            }
        }
        return true
    }
    companion object{
        private const val MSG_SCALE = 1
        private const val DELAY = 3600L
        private const val LOGO_COUNT = 9
    }
}
