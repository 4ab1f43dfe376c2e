/*
 * Shows a simpler interstitial for a URL-type ad: one image with a close area. initView takes the
 * current bean from InterstitialManager, records a URL show event, marks the ad shown, and loads
 * the image from the cached folder keyed by ident, using the icon URL's file name. A tap on the
 * image reports a click with no label but leaves the screen open; only the close area finishes it.
 */
package com.jalnoren.plugin.babybusinterstitial.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.babybusinterstitial.R
import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialAnalytics
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.StringUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import java.io.File

class JalnorenThirdInterstitialActivity : BaseAppActivity() {
    private var detail: InterstitialDetailBean? = null

    override fun initContentView(): View {
        return View.inflate(this, R.layout.plugin_jalnoren_interstitial_third_activity, null)
    }

    override fun initView() {
        super.initView()
        // If no bean is current, nothing is loaded or wired, and the screen has no close handler.
        detail = InterstitialManager.getCurrentBean()
        if (detail != null) {
            AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.urlShowEventKey, detail!!.openUrl)
            detail!!.showOnce()
            //图片
            var path = StringBuilder()
            path.append(GoogleAdPao.getSeqPath(detail!!.ident))
            path.append(File.separator)
            path.append(StringUtil.getFileName(detail!!.iconUrl))
            val imageView = findViewById<ImageView>(R.id.iv_image)
            imageView.setImageBitmap(BitmapUtil.getBitmapFromPath(path.toString()))
            // The click is reported without calling finish, so the ad stays until the close area
            // is tapped.
            imageView.setOnClickListener { InterstitialManager.onAdClicked(detail!!, null) }
            //关闭按钮
            findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener { finish() }
        }
    }

    companion object Launcher {
        /**
         * As with the other interstitial, the intent carries no data; the activity reads the
         * manager's current bean.
         */
        fun launch() {
            val context = App.get()
            val intent = Intent(context, JalnorenThirdInterstitialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            UIUtil.startActivityForResult(intent)
        }
    }
}
