package com.ralbetec.jalnoren.eshop.page.shop.view

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listener of a cache-only GIF load: a miss runs onCacheMiss (which loads from the network), a hit
 * hands the first frame to onLoaded and lets Glide show the GIF.
 */
class GifLoadListener(
    private val onCacheMiss: () -> Any?,
    private val onLoaded: (Bitmap?) -> Unit
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean
    ): Boolean {
        onCacheMiss()
        return true
    }

    override fun onResourceReady(
        resource: GifDrawable, model: Any, target: Target<GifDrawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        onLoaded(resource.firstFrame)
        return false
    }
}
