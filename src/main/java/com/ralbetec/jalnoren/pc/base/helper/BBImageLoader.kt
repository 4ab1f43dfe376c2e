package com.ralbetec.jalnoren.pc.base.helper

import android.widget.ImageView
import com.ralbetec.jalnoren.core.image.ImageLoaderManager

object BBImageLoader {
    /** Shows a saved image ("file://" uri) in the view. */
    @JvmStatic
    fun loadFile(imageView: ImageView, uri: String) {
        ImageLoaderManager.getInstance().loadImage(imageView, uri)
    }
}
