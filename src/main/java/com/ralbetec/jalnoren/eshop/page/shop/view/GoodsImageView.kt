/*
 * Loads a product image into this view with Glide in up to two phases. loadImage first asks Glide
 * for the image from its caches only; its result lambda reports with isCache true. Its fallback
 * lambda starts a network phase: loadDrawable directly, or, when sizeChange is set, loadBitmap.
 * loadBitmap decodes a throwaway bitmap to measure it, stores the size in a per-URL map persisted
 * as JSON in ConfigStore, and then calls loadDrawable. The single loading flag keeps these phases
 * apart, since each entry point refuses to start while it is set. URLs ending in .gif use Glide's
 * GIF decoder.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.base.util.ConfigStore
import com.ralbetec.jalnoren.core.image.module.GlideApp

/**
 * 类描述：优化了Gif内存和磁盘缓存的商品图片控件
 */
class GoodsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * isCache is true only for results from the cache-only attempt in loadImage and false for the
     * network results from loadBitmap and loadDrawable.
     */
    interface LoadCallback {
        fun onStart() { /* Nothing */
        }

        fun onBitmapLoaded(bitmap: Bitmap?, isCache: Boolean/*是否缓存资源*/)

        /**
         * Receives a stored or freshly measured size; the default false means a size measured by
         * loadBitmap is not saved.
         */
        fun checkSize(width: Int, height: Int/*width:height*/): Boolean = false

        fun onLoadError(message: String/*错误提示*/, isCache: Boolean/*是否缓存资源*/)
    }

    /**
     * One guard is shared by every phase, so a phase must clear it before handing off to the next
     * one, or that phase returns at once.
     */
    private var loading = false

    private fun loadBitmap(
        context: Context,
        url: String,
        listener: LoadCallback
    ) {
        if (context.isContextAlive() && !loading) {
            loading = true
            // Downloads the image as a bitmap only to learn its size. It skips the memory cache so
            // the measuring copy is not kept, and submit() loads without a view target.
            GlideApp.with(context).asBitmap().load(url).skipMemoryCache(true)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap, model: Any, target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // This must be false before loadDrawable runs in the posted block, or
                        // loadDrawable's guard would drop the display load.
                        loading = false
                        post {
                            if (listener.checkSize(resource.width, resource.height))
                                // For example, a 750×1000 image for which checkSize returns true
                                // is stored under its URL, so the next loadImage can size the view
                                // before loading.
                                putSize(url, ImageSizeCache(resource.width, resource.height))
                            loadDrawable(context, url, listener)
                            // Releases the measuring bitmap once the display load has started;
                            // returning true below keeps Glide from delivering the bitmap to the
                            // target.
                            GlideApp.with(context.applicationContext).clear(target)
                        }
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Unlike the success path, the flag is cleared only inside the posted
                        // block, so a new load is refused until that block runs.
                        post {
                            loading = false
                            listener.onLoadError(e.toString(), false)
                        }
                        return true
                    }
                })
                .submit()
        }
    }

    // 上下文为空或所属页面已销毁、正在关闭时不再加载
    private fun Context?.isContextAlive(): Boolean {
        if (this == null) {
            return false
        }
        // Only the context object itself is checked; an application context, or a wrapper around
        // an Activity, counts as alive.
        if (this is Activity) {
            if (this.isDestroyed || this.isFinishing) {
                return false
            }
        } else if (this is FragmentActivity) {
            if (this.isDestroyed || this.isFinishing) {
                return false
            }
        }
        return true
    }

    private fun loadDrawable(
        context: Context,
        url: String,
        listener: LoadCallback
    ) {
        if (context.isContextAlive() && !loading) {
            loading = true
            // 先清除该控件上已有的请求
            GlideApp.with(context).clear(this)
            // The format is chosen from the URL suffix alone, so the check is case-sensitive and a
            // query string after ".gif" selects the drawable path.
            if (url.endsWith(".gif")) {
                GlideApp.with(context)
                    .asGif()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onResourceReady(
                            resource: GifDrawable, model: Any?, target: Target<GifDrawable>,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loading = false
                            // Returning false lets Glide still set the GIF on this view, so it
                            // animates while the callback gets only its first frame.
                            listener.onBitmapLoaded(resource.getFirstFrame(), false)
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<GifDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            loading = false
                            listener.onLoadError(e.toString(), false)
                            return false
                        }
                    })
                    .into(this)
            } else {
                GlideApp.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable, model: Any?, target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loading = false
                            // A GIF behind a URL without the suffix decodes to a GifDrawable; its first frame is used.
                            listener.onBitmapLoaded(
                                (resource as? BitmapDrawable)?.bitmap ?: (resource as? GifDrawable)?.firstFrame,
                                false
                            )
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loading = false
                            listener.onLoadError(e.toString(), false)
                            return false
                        }
                    })
                    .into(this)
            }
        }
    }

    private val childViews = mutableMapOf<Int, View>()

    fun clearViews() {
        childViews.clear()
    }

    /**
     * This is not a ViewGroup, so findViewById can match only the view's own id; a hit caches this
     * view itself, and misses are not remembered.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = childViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                childViews[id] = view
            }
        }
        return view
    }

    /*********************************** 功能函数区 ************************************/
    fun loadImage(
        context: Context,
        url: String,
        sizeChange: Boolean,
        listener: LoadCallback
    ) {
        // The call is dropped when the context is gone or any phase is still running, and the
        // listener gets no callback in that case.
        if (!context.isContextAlive() || loading) {
            return
        }
        loading = true
        // 优先设置缓存中宽高，根据缓存hit结果动态改成最终的宽高
        if (sizeChange) {
            getSize(url)?.let {
                listener.checkSize(it.width, it.height)
            }
        }
        // This fallback goes to the load listeners. It clears the flag so the network phase may
        // start, reports onStart, then posts loadBitmap when sizes may change and loadDrawable
        // otherwise.
        val loadOnlyOnCache = {
            loading = false
            listener.onStart()
            post {
                if (sizeChange) {
                    loadBitmap(context, url, listener)
                } else {
                    loadDrawable(context, url, listener)
                }
            }
        }
        val onBitmapLoaded = { bitmap: Bitmap? ->
            loading = false
            listener.onBitmapLoaded(bitmap, true)
        }
        // Because of onlyRetrieveFromCache, both branches fail instead of fetching when the image
        // is in neither the memory cache nor the disk cache.
        if (url.endsWith(".gif")) {
            GlideApp.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // 优先从缓存中加载
                .onlyRetrieveFromCache(true)
                .fitCenter()
                .listener(GifLoadListener(loadOnlyOnCache, onBitmapLoaded))
                .into(this)
        } else {
            GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // 优先从缓存中加载
                .onlyRetrieveFromCache(true)
                .fitCenter()
                .listener(DrawableLoadListener(loadOnlyOnCache, onBitmapLoaded))
                .into(this)
        }
    }

    data class ImageSizeCache(val width: Int, val height: Int)

    companion object {
        /**
         * The map is read once per process on first use and shared by all instances; if the stored
         * JSON parses to null, an empty map is used.
         */
        private val sizeCacheLazy = lazy {
            ConfigStore.getInstance().get("ESHOP_IMAGE_SIZE_CACHE", "").let { json ->
                Gson().fromJson<MutableMap<String, ImageSizeCache>>(
                    json, object : TypeToken<MutableMap<String, ImageSizeCache>>() {}.type
                )
            } ?: mutableMapOf()
        }
        private val sizeCache: MutableMap<String, ImageSizeCache>
            get() = sizeCacheLazy.value

        /**
         * Each put rewrites the whole map into ConfigStore, and the map gains one entry per
         * distinct URL, with nothing here removing entries.
         */
        fun putSize(url: String, size: ImageSizeCache) {
            sizeCache[url] = size
            ConfigStore.getInstance().put("ESHOP_IMAGE_SIZE_CACHE", Gson().toJson(sizeCache))
        }

        fun getSize(url: String) = sizeCache[url]
    }

}
