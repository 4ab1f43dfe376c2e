package com.ralbetec.jalnoren.eshop.page.shop.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listener of a cache-only image load: a miss runs onCacheMiss (which loads from the network), a
 * hit hands the bitmap to onLoaded and lets Glide show the image.
 */
class DrawableLoadListener(
    private val onCacheMiss: () -> Any?,
    private val onLoaded: (Bitmap?) -> Unit
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        onCacheMiss()
        return true
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        onLoaded((resource as? BitmapDrawable)?.bitmap)
        return false
    }
}
