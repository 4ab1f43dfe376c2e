package com.ralbetec.jalnoren.subscribe.api

import android.view.View

/**
 * The error layer of the subscribe page: no network, or no products; retry and back.
 */
interface ISubscribeErrorView {
    fun showNoNet()

    fun showEmpty()

    fun hideLayout()

    fun setOnRetry(listener: View.OnClickListener)

    fun setOnClick(listener: View.OnClickListener)

    fun setBackOnClick(listener: View.OnClickListener)

    /**
     * Moves the layer's controls clear of the display cutout's insets.
     */
    fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int)
}
