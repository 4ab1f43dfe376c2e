package com.ralbetec.jalnoren.subscribe.api

import android.view.View

/**
 * The loading layer of the subscribe page while products load.
 */
interface ISubscribeLoadingView {
    fun showLoading()

    fun hideLoading()

    /**
     * A loading layer with a close button hands its clicks here; one without has nothing to do.
     */
    fun setOnCloseClick(listener: View.OnClickListener) {}
}
