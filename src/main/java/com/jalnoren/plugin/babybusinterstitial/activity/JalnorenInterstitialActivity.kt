/*
 * Shows a full-screen self-promotion interstitial with a large image, the app icon and name, an
 * install button and a circular countdown. launch passes no extras; the ad shown is whatever
 * InterstitialManager.getCurrentBean returns. initData takes that bean and marks it shown.
 * initView loads both images from the app's cached folder, records analytics, sizes the layout and
 * sets up the timer. In auto-close mode the timer counts down from 7 and closes the screen; in all
 * modes every tap on a wired view, and only such a tap, finishes the activity, since back presses
 * are ignored.
 */
package com.jalnoren.plugin.babybusinterstitial.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.babybusinterstitial.R
import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialAnalytics
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager
import com.jalnoren.plugin.babybusinterstitial.view.TimerCircleBarView
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.StringUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import java.io.File

class JalnorenInterstitialActivity : BaseAppActivity(), View.OnClickListener {
    private var detail: InterstitialDetailBean? = null
    private var installButton: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    //关闭广告所需时长
    private val totalSeconds = 7
    /**
     * The last countdown value written to the label, so the text changes only when the whole
     * second changes.
     */
    private var elapsedSeconds = 0
    private var timerView: TimerCircleBarView? = null
    override fun initContentView(): View {
        return View.inflate(this, R.layout.plugin_jalnoren_interstitial_activity, null)
    }

    override fun initData() {
        super.initData()
        // If no bean is current, detail stays null and initView builds nothing, leaving the views
        // without images or listeners.
        detail = InterstitialManager.getCurrentBean()
        if (null != detail) {
            detail!!.showOnce()
        }
    }

    override fun initListener() {
        super.initListener()
        installButton?.setOnClickListener(this)
        bottomLayout?.setOnClickListener(this)
        timerView?.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        if (null != detail) {
            InterstitialAnalytics.INSTANCE.recordClose(detail!!)
            // The image height is scaled from a 1920 design height; for example, a heightUnit of
            // 1080 gives 938 * 1080 / 1920 = 527.625.
            val rate = (App.getPhoneConf().heightUnit * 1f)
            val maxHeight = 938f * rate / 1920
            val publicityImageView = findViewById<ImageView>(R.id.iv_publicity_image)
            LayoutUtil.adapterView4RL(publicityImageView, rate, maxHeight)
            val iconView = findViewById<ImageView>(R.id.iv_icon)
            // Both file paths use the app's cached folder plus the file name from a URL: the promo
            // image from GoogleAdPao.getImage(appKey, "3") and the icon from iconUrl.
            val seqPath = GoogleAdPao.getSeqPath(detail!!.appKey)
            val seqPathss = StringBuilder()
            seqPathss.append(seqPath)
            seqPathss.append(File.separator)
            seqPathss.append(StringUtil.getFileName(GoogleAdPao.getImage(detail!!.appKey, "3")))
            val imagePath = seqPathss.toString()
            val seqFaviconPathss = StringBuilder()
            seqFaviconPathss.append(seqPath)
            seqFaviconPathss.append(File.separator)
            seqFaviconPathss.append(StringUtil.getFileName(detail!!.iconUrl))
            val imgIconPath = seqFaviconPathss.toString()
            AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.closeModeEventKey, if (detail!!.isAutoClose) "自动关闭" else "手动关闭")
            if (!TextUtils.isEmpty(imagePath)) {
                publicityImageView.setImageBitmap(BitmapUtil.getBitmapFromPath(imagePath))
                detail!!.localImagePath = imagePath
            }
            if (!TextUtils.isEmpty(imgIconPath)) {
                iconView.setImageBitmap(BitmapUtil.getBitmapFromPath(imgIconPath))
            }
            val tvTip = findViewById<ImageView>(R.id.iv_adtip)
            LayoutUtil.adapterView4RL(tvTip, 102f, 80f)
            // These views are looked up here, so initListener can attach clicks only if it runs
            // after initView; if it runs earlier, the safe calls skip them.
            installButton = findViewById(R.id.rl_install_btn)
            bottomLayout = findViewById(R.id.rl_bottom)
            // The bottom bar gets the width units left after the image height; adaptLayout raises
            // anything under 142 to 142.
            adaptLayout((App.getPhoneConf().getWidthUnit() - maxHeight).toFloat())
            if (!TextUtils.isEmpty(detail!!.appKey)) {
                AiolosAnalysisManager.getInstance().recordEvent(
                        InterstitialAnalytics.appShowEventKey,
                        detail!!.appKey!!,
                        InterstitialManager.getSeqId(detail!!)
                )
            }
            InterstitialManager.isCurrentRead()
            InterstitialManager.preloadAd(detail!!)
            val timerNum = findViewById<TextView>(R.id.tv_timer_num)
            LayoutUtil.adapterView4LL(timerNum, 108f, 56f)
            LayoutUtil.adapterTextSize(timerNum, 40)
            timerView = findViewById<TimerCircleBarView>(R.id.tcbv_timer)
            if (null != timerView) {
                // The duration is 7 seconds in auto-close mode and 0 otherwise.
                timerView!!.configure(
                        108f,
                        108f,
                        12f,
                        if (detail!!.isAutoClose) totalSeconds else 0,
                        object : TimerCircleBarView.TimerTickListener {
                            override fun onTick(tick: Int) {
                                // The tick is converted to seconds remaining: tick 0 shows 6s and
                                // tick 6 shows 0s.
                                val currentSeconds = totalSeconds - tick - 1
                                if (currentSeconds != elapsedSeconds) {
                                    timerNum.text = "${currentSeconds}s"
                                    elapsedSeconds = currentSeconds
                                }
                            }

                            override fun onCompleted() {
                                // Nulling timerView stops onPause and onResume from touching it,
                                // and a later click can no longer match it in onClick.
                                InterstitialManager.onAdClosed("自动跳转")
                                timerView = null
                                if (detail != null && detail!!.isAutoClose) {
                                    finish()
                                }
                            }
                        }
                )

                // Without auto-close the timer is never started and its number is hidden, but
                // tapping it still closes through onClick.
                if (detail!!.isAutoClose) {
                    timerView!!.startTimer()
                } else {
                    timerNum.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Each clickable area reports a click with its own label, and the timer reports a close;
        // every branch then finishes.
        if (view == bottomLayout) {
            InterstitialManager.onAdClicked(detail!!, "左下角区域点击")
        } else if (view == installButton) {
            InterstitialManager.onAdClicked(detail!!, "右下角按钮点击")
        } else if (view == timerView) {
            InterstitialManager.onAdClosed("点击跳转")
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Back presses are swallowed, so the ad leaves only through a tap or the countdown.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        // In auto-close mode the countdown's progress is committed on pause, and startTimer is
        // called again on resume.
        if (detail != null && detail!!.isAutoClose) {
            timerView?.commitProgress()
        }
    }

    override fun onResume() {
        super.onResume()
        if (detail != null && detail!!.isAutoClose) {
            timerView?.startTimer()
        }
    }

    private fun adaptLayout(maxHeight: Float) {
        // The height is floored at 142, and the scale is capped at 210 / 142; for example, 100
        // gives height 142 and scale 1, while 400 gives height 400 and scale 210 / 142 ≈ 1.479.
        val height = if (maxHeight < 142) 142f else maxHeight
        LayoutUtil.adapterView4RL(bottomLayout, 0f, height)
        val tvInstallText = findViewById<TextView>(R.id.tv_install_text)
        val oldHeight = if (height > 210) 210f else height
        val rateValue = oldHeight / 142
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val iconHeight = 114 * rateValue
        val iconMargin = 24 * rateValue
        LayoutUtil.adapterView4RL(ivIcon, iconHeight, iconHeight, iconMargin, 0f, 0f, 0f)
        val tvAppName = findViewById<TextView>(R.id.tv_app_name)
        tvAppName.text = detail!!.appName
        val textSize = 42 * rateValue
        LayoutUtil.adapterTextSize(tvAppName, textSize.toInt())
        LayoutUtil.adapterView4LL(tvAppName, 0f, 0f, 0f, 0f, 0f, 0f)
        LayoutUtil.adapterView4LL(findViewById<ImageView>(R.id.iv_free), 92 * rateValue, textSize, 18 * rateValue, 0f, 0f, 0f)
        val llStars = findView<LinearLayout>(R.id.ll_stars)
        LayoutUtil.adapterView4LL(llStars, 0f, 42 * rateValue, 0f, 8 * rateValue, 0f, 0f)
        // The inclusive range visits every star child from index 0 to childCount - 1.
        val childCount = llStars.childCount - 1
        for (i in 0..childCount) {
            LayoutUtil.adapterView4LL(llStars.getChildAt(i), 44 * rateValue, textSize, 0f, 0f, 12 * rateValue, 0f)
        }
        LayoutUtil.adapterTextSize(tvInstallText, (48 * rateValue).toInt())
        val sInstallText = tvInstallText.text.toString()
        val paint = TextPaint()
        paint.textSize = tvInstallText.textSize
        // The measured text width in pixels is turned into layout units, and the button adds 79
        // scaled units of padding on each side.
        val width = paint.measureText(sInstallText) / AutoLayout.getUnitSize()
        LayoutUtil.adapterView4RL(installButton, width + 2 * 79 * rateValue, iconHeight, 0f, 0f, iconMargin, 0f)
        LayoutUtil.adapterView4RL(findViewById<ImageView>(R.id.iv_download_icon), 44 * rateValue, textSize, 48 * rateValue, 0f, 28 * rateValue, 0f)
    }

    companion object Launcher {
        /**
         * No data goes into the intent, so InterstitialManager's current bean must be set before
         * this is called.
         */
        fun launch() {
            val context = App.get()
            val intent = Intent(context, JalnorenInterstitialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            UIUtil.startActivityForResult(intent)
        }
    }
}
