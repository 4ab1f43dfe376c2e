package com.ralbetec.jalnoren.subscribe.api

import android.view.ViewGroup
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean

/**
 * The host's look for the subscribe page: its default banners and its loading layer.
 */
interface ISubscribeUi {
    fun banner(): SubscribeBannerUiBean

    /**
     * Adds the host's loading layer to viewGroup; null keeps the page's own.
     */
    fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView?
}
