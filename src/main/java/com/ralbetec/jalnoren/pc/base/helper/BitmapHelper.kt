package com.ralbetec.jalnoren.pc.base.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapHelper {
    /** The image saved at path, or null when there is none or it can't be read. */
    fun getBitmapFromPath(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        return BitmapFactory.decodeFile(path)
    }
}
