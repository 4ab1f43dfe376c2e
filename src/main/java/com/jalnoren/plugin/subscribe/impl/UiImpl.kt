/*
 * Provides the subscription screen's UI pieces. The default banner list is built from five bundled
 * drawables. The loading layer is inserted into a given container, and the library then controls
 * its visibility and close action through LoadingViewImpl.
 */
package com.jalnoren.plugin.subscribe.impl

import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.subscribe.R
import com.jalnoren.utils.CommonUtils
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean

class UiImpl : ISubscribeUi {

    override fun banner(): SubscribeBannerUiBean {
        val bannerList = listOf(
            R.drawable.subs_ic_banner_1,
            R.drawable.subs_ic_banner_2,
            R.drawable.subs_ic_banner_3,
            R.drawable.subs_ic_banner_4,
            R.drawable.subs_ic_banner_5
        )
        return SubscribeBannerUiBean().apply {
            // One SubscribeBannerBean per drawable, in list order, with only defaultImage set.
            defaultBanner = bannerList.map {
                SubscribeBannerBean().apply {
                    defaultImage = CommonUtils.getDrawable(it)
                }
            }
        }
    }

    override fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView {
        val context = viewGroup.context
        val loadingLayout = BBLoadingLayout(context).apply {
            setOnClickListener(::onLoadingClick)
        }
        // -1 is MATCH_PARENT for width and height, so the layer covers the whole container. Added
        // as the last child, it draws above the children added before it.
        viewGroup.addView(loadingLayout, ViewGroup.LayoutParams(-1, -1));
        // Visibility is not set here, so the layer stays in BBLoadingLayout's initial state until
        // showLoading or hideLoading is called.
        return LoadingViewImpl(loadingLayout)
    }

    private fun onLoadingClick(v: View) {
        // Does nothing; having a listener makes the loading layer consume clicks.
    }

    class LoadingViewImpl(private val layout: BBLoadingLayout) : ISubscribeLoadingView {
        override fun showLoading() {
            layout.visibility = View.VISIBLE
        }

        override fun hideLoading() {
            // GONE also takes the layer out of layout, so it stops covering the container and
            // taking its taps.
            layout.visibility = View.GONE
        }

        override fun setOnCloseClick(listener: View.OnClickListener) {
            layout.setOnCloseListener(listener)
        }
    }
}
