/*
 * Fills in a heading from the loaded page's title, but only when the bean has no title configured,
 * and writes it to both the bean and the view.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean

/**
 * WebView Title更新Chrome客户端
 */
internal class TitleChromeClient(
    private val titleView: TextView?,
    private val infoBean: AgreementInfoBean
) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)

        // A title equal to the current URL is skipped so the address is never shown as the
        // heading.
        if (TextUtils.equals(view.url, title)) return

        // Storing the title in infoBean makes later callbacks fail this check, so the first
        // accepted title sticks; a null titleView disables updates.
        if (TextUtils.isEmpty(infoBean.title) && titleView != null) {
            infoBean.title = title
            titleView.text = title
        }
    }
}
