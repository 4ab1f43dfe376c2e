/*
 * Shows a web page video inside the base web view activity, with its own loading view and an
 * action bar whose back button is kept clear of the screen notch. launch picks this portrait
 * activity or the landscape one and passes the address in the "URL_KEY" extra. setupWebView then
 * exposes a bridge named "activity", so page script can show the loading view or report that the
 * video loaded. The back button is stored when the action bar is built, so later notch updates can
 * move it again.
 */
package com.jalnoren.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.jalnoren.R
import com.jalnoren.base.BaseWebViewActivity
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import java.lang.ref.WeakReference

/**
 * 使用内置WebView加载网页视频（竖屏）
 */
open class CommonVideoWebViewActivity : BaseWebViewActivity() {

    private var backButton: ImageView? = null

    companion object {

        /**
         * Does nothing when activity is null or when url is null or empty. isVertical true opens
         * this class; false opens the landscape activity.
         */
        fun launch(activity: Activity?, isVertical: Boolean, url: String) {
            if (activity == null) {
                return
            }
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = if (isVertical) {
                Intent(activity, CommonVideoWebViewActivity::class.java)
            } else {
                Intent(activity, CommonVideoLandscapeWebViewActivity::class.java)
            }
            intent.putExtra("URL_KEY", url)
            activity.startActivity(intent)
        }
    }

    override fun createLoadingView(): View {
        return BBLoadingLayout(this).apply {
            // Closing from the loading view finishes the activity outright, while the action bar's
            // back button calls goBack instead.
            setOnCloseListener(::onCloseClicked)
        }
    }

    override fun setupWebView() {
        super.setupWebView()
        // The bridge is added after the base setup, and page script reaches its annotated methods
        // as activity.showLoading() and activity.onVideoComponentLoadSuccess().
        webViewHolder.getWebView().addJavascriptInterface(VideoJsInterface(this), "activity")
    }

    /**
     * Converts the reported left inset to layout units by the screen scale and uses it as the back
     * button's margin, never below 12. For example, a converted inset of 30 gives 30, and one of 5
     * stays 12. Does nothing until createActionBar has stored the button.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        backButton?.let {
            AutoLayoutUtil.setMargin(
                it, 0f, 0f,
                12.coerceAtLeast(AutoLayoutUtil.toLayoutSize(left / AutoLayoutHelper.getScreenScale())),
                8f,
                0f, 0f
            )
        }
    }

    override fun createActionBar(): View {
        return View.inflate(this, R.layout.view_video_actionbar, null).apply {
            val backView = findViewById<ImageView>(R.id.iv_back)
            // Same floor of 12 as in onNotchUpdate, but it uses the notch size read when the bar
            // is created.
            AutoLayoutUtil.setMargin(
                backView, 0f, 0f,
                12.coerceAtLeast(NotchScreenUtil.getNotchSize(this@CommonVideoWebViewActivity)),
                8f,
                0f, 0f
            )
            backView.setOnClickListener(::onBackClicked)
            // Kept so onNotchUpdate can reposition the button later.
            backButton = backView
        }
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * The bridge holds its own reference to the activity only weakly, so its methods do nothing
     * once the activity has been collected.
     */
    private class VideoJsInterface(activity: BaseWebViewActivity) : BaseWebViewActivity.JsBridge(activity) {

        private var activityRef: WeakReference<BaseWebViewActivity>? = null

        init {
            activityRef = WeakReference(activity)
        }

        @JavascriptInterface
        fun showLoading() {
            LogUtil.e("webview", "showLoading")
            activityRef?.get()?.showLoadingView()
        }

        @JavascriptInterface
        fun onVideoComponentLoadSuccess() {
            LogUtil.e("webview", "onVideoComponentLoadSuccess")
            activityRef?.get()?.onVideoLoaded()
        }

    }
}
