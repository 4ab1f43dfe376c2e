package com.jalnoren.managers

import android.widget.ImageView
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * The app's image loading for the plugins, through the shared ImageLoaderManager.
 */
object ImageManager {

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, config: ImageLoadConfig?, listener: ImageLoaderListener?) {
        ImageLoaderManager.getInstance().loadImage(view, url, config, listener)
    }

    /** Loads url, showing resId while it loads and when it fails. */
    @JvmStatic
    fun loadImageRes(view: ImageView?, url: String?, resId: Int) {
        val config = ImageLoadConfig.Builder().setPlaceHolderResId(resId).setErrorResId(resId).build()
        ImageLoaderManager.getInstance().loadImage(view, url, config, null)
    }
}
