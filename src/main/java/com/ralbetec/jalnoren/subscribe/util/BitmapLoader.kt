package com.ralbetec.jalnoren.subscribe.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * Decodes a default banner image from a file, a web address or an asset; null when it cannot.
 */
object BitmapLoader {
    fun decodeFile(path: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(path.removePrefix("file://"))
        } catch (e: Exception) {
            null
        }
    }

    fun decodeStream(url: String): Bitmap? {
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    fun decodeAsset(context: Context, path: String): Bitmap? {
        return try {
            context.assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
