/*
 * Shows one goods banner image with a placeholder until the picture arrives. setData picks the
 * placeholder and calls loadImage. loadImage first asks Glide for a cache-only copy. If that
 * fails, it retries once over the network, and if that also fails it leaves the placeholder box
 * showing. Once an image is shown, the loaded flag makes every later loadImage call return at
 * once. While the view is attached it listens on RxBus for a network-change refresh key, which
 * re-runs the same cache-then-network path if no image is shown yet.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralbetec.jalnoren.core.image.module.GlideApp
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.page.shop.bean.RefreshKey
import com.ralbetec.jalnoren.utils.RxBus
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class GoodsBannerItemView : BaseGoodsItemView {
    private val imageView: GoodsImageView
    private val placeholderView: ImageView
    private val placeholderBox: View

    /**
     * Set to true only on the UI thread after an image is shown. It is never reset, so a later
     * setData with different data will not replace the picture.
     */
    private var loaded = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_goods_banner_item, this)
        imageView = findViewById(R.id.goods_image)
        placeholderView = findViewById(R.id.goods_placeholder)
        placeholderBox = findViewById(R.id.goods_placeholder_box)
    }

    /**
     * The chained constructor has already inflated the layout and found the child views, so
     * setData can use them here.
     */
    constructor(context: Context, data: GoodsData) : this(context) {
        setData(data)
    }

    /**
     * Holds a value only between subscribeRefresh and unsubscribeRefresh. The null check in
     * subscribeRefresh keeps a repeated attach from subscribing twice.
     */
    private var refreshSubscription: Subscription? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }

    private fun subscribeRefresh() {
        if (refreshSubscription != null) {
            return
        }
        // Events arrive on an io thread, with backpressure buffering if that thread lags. The
        // handler therefore posts its work back to the view's UI thread before touching data or
        // starting a load.
        refreshSubscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", RefreshKey::class.java)
            .onBackpressureBuffer()
            .observeOn(Schedulers.io())
            .subscribe(object : Subscriber<RefreshKey>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(t: RefreshKey) {
                    // Only this key triggers a reload; any other RefreshKey is ignored.
                    if (t.key == "KEY_REFRESH_ITEM_WHEN_NET_CHANGE") {
                        post {
                            val goodsData = this@GoodsBannerItemView.getData()
                            // Nothing loads if setData has not run yet and there is no data.
                            goodsData?.let {
                                loadImage(it)
                            }
                        }
                    }
                }

            })
    }

    private fun unsubscribeRefresh() {
        refreshSubscription?.apply {
            unsubscribe()
        }
        // Clearing the field lets the next onAttachedToWindow subscribe again.
        refreshSubscription = null
    }

    override fun setData(data: GoodsData) {
        super.setData(data)
        // The placeholder drawable depends on whether the app is the international build.
        placeholderView.setImageResource(
            if (EshopNavigator.isInternationalApp()) R.drawable.eshop_overseas_placeholder
            else R.drawable.eshop_inland_placeholder
        )
        loadImage(data)
    }

    /**
     * onlyRetrieveFromCache defaults to true, so every outside call starts with the cache. Only
     * the failure path below passes false. The result goes to a future target through submit(),
     * and the listener applies the drawable by hand.
     */
    private fun loadImage(data: GoodsData, onlyRetrieveFromCache: Boolean = true) {
        if (loaded) {
            return
        }
        val picUrl = data.picUrl
        GlideApp.with(this)
            .load(picUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .onlyRetrieveFromCache(onlyRetrieveFromCache)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Work is posted so that views and the loaded flag change on the UI thread.
                    // Trace: a cache miss (true) calls recordStart and retries with false. A
                    // network failure then records the URL plus the error message and shows the
                    // placeholder box.
                    post {
                        if (onlyRetrieveFromCache) {
                            EshopEventTracker.recordStart()
                            loadImage(data, false)
                        } else {
                            EshopEventTracker.recordResult(false, "${picUrl}_${e?.message}")
                            placeholderBox.visibility = View.VISIBLE
                            imageView.visibility = View.GONE
                        }
                    }
                    // Returning true marks the failure as handled by this listener.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    post {
                        // A cache hit is not recorded, because recordStart is only called before a
                        // network attempt.
                        if (!onlyRetrieveFromCache) {
                            EshopEventTracker.recordResult(true, "${picUrl}_加载成功")
                        }
                        loaded = true
                        placeholderBox.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        imageView.setImageDrawable(resource)
                    }
                    return true
                }

            }).submit()
    }

}
