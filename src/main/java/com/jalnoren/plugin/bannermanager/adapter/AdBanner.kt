/*
 * Wraps a third-party banner as a View; lifecycle hooks default to doing nothing.
 */
package com.jalnoren.plugin.bannermanager.adapter

import android.view.View

/**
 * 接入的三方Banner广告
 */
interface AdBanner {

    fun getAdView(): View
    fun onResume() {
        // 可重载
    }

    fun onPause() {
        // 可重载
    }

    fun onDestroy() {
        // 可重载
    }
}
