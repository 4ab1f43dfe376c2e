/*
 * Wraps a loaded AdMob AdView as an AdBanner. The view is returned as is, and resume, pause and
 * destroy go straight to the AdView's calls of the same names.
 */
package com.jalnoren.plugin.bannermanager.advertiser.view

import android.view.View
import com.google.android.gms.ads.AdView
import com.jalnoren.plugin.bannermanager.adapter.AdBanner

/**
 * Admob Banner视图（实现 AdBanner）
 * - 展示加载好的 AdView，并把生命周期透传给它
 */
class AdmobBannerView(val adView: AdView) : AdBanner {

    override fun getAdView(): View {
        return adView
    }

    override fun onResume() {
        adView.resume()
    }

    override fun onPause() {
        adView.pause()
    }

    override fun onDestroy() {
        adView.destroy()
    }
}
