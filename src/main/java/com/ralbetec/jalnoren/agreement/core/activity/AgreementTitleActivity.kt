/*
 * Shows an agreement in a WebView, with loadPage choosing the source. With a network, an h5Url is
 * posted for a template; otherwise a plain url is loaded. Without a network, or with neither
 * address set, the local copy is used. The POST path also falls back to the local copy when it
 * fails or returns empty content. If nothing can be shown, the error view appears, and tapping it
 * runs the whole choice again. infoBean comes from the "data" extra that launch writes. Subclasses
 * check isFinishing before using infoBean.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.bean.AgreementDataBean
import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper
import com.ralbetec.jalnoren.agreement.core.common.FileHelper
import com.ralbetec.jalnoren.agreement.core.common.NetworkHelper
import com.ralbetec.jalnoren.agreement.core.view.AgreementNetErrorView
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Browser-like agreement page (view type 0): a title bar and the agreement in a WebView. The
 * online address is shown while there is a network; otherwise the local copy, filled in like the
 * online template; the error view offers a retry when neither can be shown.
 */
open class AgreementTitleActivity : BaseActivity() {

    /**
     * This is set only in onCreate and only when the "data" extra is present. If the activity
     * finishes early, it stays uninitialized.
     */
    protected lateinit var infoBean: AgreementInfoBean
    private var webView: WebView? = null
    private var netErrorView: AgreementNetErrorView? = null
    /**
     * Kept so that onDestroy can dispose of a POST request that is still running.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra("data")
        // A missing or empty extra finishes the activity before any layout is set.
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }
        infoBean = Gson().fromJson(json, AgreementInfoBean::class.java)
        setContentView(R.layout.agreement_activity_title)

        // Views are looked up as nullable, so a layout without a title, title bar, back button or
        // WebView still works and those steps are skipped.
        val titleView = findViewById<TextView?>(R.id.tv_title)
        titleView?.text = infoBean.title
        // A colour of 0 means "keep the layout's colour", so a fully transparent 0x00000000 can
        // never be applied.
        if (infoBean.titleColor != 0) titleView?.setTextColor(infoBean.titleColor)
        if (infoBean.titleBarColor != 0) findViewById<View?>(R.id.rl_title_bar)?.setBackgroundColor(infoBean.titleBarColor)
        findViewById<View?>(R.id.iv_back)?.setOnClickListener { finish() }

        webView = findViewById<WebView?>(R.id.web_view)?.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = infoBean.useWideViewPort
            settings.loadWithOverviewMode = true
            webChromeClient = TitleChromeClient(titleView, infoBean)
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Links leave for the system browser only when the caller asked for it.
                    if (infoBean.jumpLinkBySystemBrowser && url.startsWith("http")) {
                        AgreementHelper.openUrlForResult(this@AgreementTitleActivity, url)
                        return true
                    }
                    // Returning false lets the WebView load the link itself.
                    return false
                }
            }
        }
        netErrorView = findViewById<AgreementNetErrorView?>(R.id.net_error_view)
        netErrorView?.setOnClickListener { loadPage() }
        loadPage()
    }

    protected fun loadPage() {
        val online = NetworkHelper.isNetworkConnected(this)
        // The order matters: h5Url wins over url, and offline goes straight to the local copy.
        // Online with both addresses empty also reaches the local copy.
        when {
            online && !TextUtils.isEmpty(infoBean.h5Url) -> loadPostH5(infoBean.h5Url!!)
            online && !TextUtils.isEmpty(infoBean.url) -> showPage { it.loadUrl(infoBean.url!!) }
            !loadLocal() -> showError()
        }
    }

    /**
     * The local copy (an asset address or a file path) is a template like the online one.
     */
    private fun loadLocal(): Boolean {
        val path = infoBean.path
        if (TextUtils.isEmpty(path)) return false
        // A path with the asset prefix is read from assets without that prefix. Any other path is
        // read as a file only if it exists.
        val content = if (path!!.startsWith(FileHelper.ASSET_URL_PREFIX)) {
            FileHelper.readAssetFile(path.removePrefix(FileHelper.ASSET_URL_PREFIX))
        } else if (FileHelper.fileExists(path)) {
            FileHelper.readFile(path)
        } else {
            null
        }
        // Empty content returns false, so the caller shows the error view.
        if (TextUtils.isEmpty(content)) return false
        showHtml(FileHelper.fillTemplate(content, infoBean))
        return true
    }

    /**
     * POST H5: the server answers with the agreement's template, which is filled in here.
     */
    private fun loadPostH5(h5Url: String) {
        // Without an API, the error view shows at once, and the local copy is not tried.
        val api = AgreementHelper.getApi() ?: return showError()
        // This takes the text after the first '?', or empty if there is none. For example,
        // "x?a=1&b=2" gives "a=1&b=2", which becomes the JSON body.
        val query = h5Url.substringAfter('?', "")
        api.postForm(h5Url, AgreementHelper.buildJsonBody(query))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<AgreementDataBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(response: ApiResponse<AgreementDataBean>) {
                    // Only the first data item's content is used.
                    val content = response.data?.firstOrNull()?.content
                    // A failed response or empty content falls back to the local copy, and then to
                    // the error view.
                    if (response.isSuccess() && !TextUtils.isEmpty(content)) {
                        showHtml(FileHelper.fillTemplate(content, infoBean))
                    } else if (!loadLocal()) {
                        showError()
                    }
                }

                override fun onError(e: Throwable) {
                    // A request error takes the same fallback as a failed response.
                    if (!loadLocal()) showError()
                }

                override fun onComplete() {}
            })
    }

    private fun showHtml(html: String) {
        // Relative references in the template resolve against the asset prefix plus WEB_DIR.
        showPage { it.loadDataWithBaseURL(FileHelper.ASSET_URL_PREFIX + FileHelper.WEB_DIR, html, "text/html", "utf-8", null) }
    }

    private fun showPage(load: (WebView) -> Unit) {
        // If there is no WebView, the load is skipped and only the error view is hidden.
        netErrorView?.visibility = View.GONE
        webView?.let {
            it.visibility = View.VISIBLE
            load(it)
        }
    }

    private fun showError() {
        webView?.visibility = View.GONE
        netErrorView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Disposing first stops a late response from calling showHtml on a destroyed WebView.
        disposable?.dispose()
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Same contract as the other agreement pages: the bean as JSON under "data"; orientation 1
         * starts the portrait component; a requestCode of 0 asks for no result.
         */
        fun launch(activity: Activity, bean: AgreementInfoBean) {
            val cls = if (bean.orientation == 1) AgreementTitlePortraitActivity::class.java else AgreementTitleActivity::class.java
            val intent = Intent(activity, cls).putExtra("data", Gson().toJson(bean))
            if (bean.requestCode != 0) {
                activity.startActivityForResult(intent, bean.requestCode)
            } else {
                activity.startActivity(intent)
            }
            // Zero resources turn off the transition animation when the page opens.
            activity.overridePendingTransition(0, 0)
        }
    }
}
