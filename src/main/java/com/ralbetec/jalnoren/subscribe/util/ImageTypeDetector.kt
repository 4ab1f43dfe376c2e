package com.ralbetec.jalnoren.subscribe.util

import java.io.File

/**
 * Where a default image path points: a file on disk (17), a web address (18) or an asset (19).
 */
object ImageTypeDetector {
    const val TYPE_FILE = 17
    const val TYPE_URL = 18
    const val TYPE_ASSET = 19

    fun getPathType(path: String?): Int {
        return when {
            path.isNullOrEmpty() -> 0
            path.startsWith("http://") || path.startsWith("https://") -> TYPE_URL
            path.startsWith("/") || path.startsWith("file://") -> TYPE_FILE
            else -> TYPE_ASSET
        }
    }

    /**
     * True for an existing, non-empty file.
     */
    fun isValidFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.length() > 0
    }
}
