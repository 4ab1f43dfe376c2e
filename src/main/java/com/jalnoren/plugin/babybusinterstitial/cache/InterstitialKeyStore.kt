/*
 * Keeps a string-to-string map in memory, read from a key-chain file under the interstitial cache
 * path, and writes the whole map back after each put or removal. loadCache must run first: until
 * then every write is skipped and every read returns "0".
 */
package com.jalnoren.plugin.babybusinterstitial.cache

import android.text.TextUtils
import com.jalnoren.utils.KeyChainUtil
import java.util.HashMap

object InterstitialKeyStore {
    /**
     * Built from InterstitialManager's cache path when this object is first used.
     */
    private val CACHE_FILE_KEY: String = InterstitialManager.getCachePath() + "data"
    private var cache: HashMap<String, String>? = null

    fun loadCache() {
        try {
            cache = KeyChainUtil.get().readKeyChainFile(CACHE_FILE_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Whether the read throws or returns null, an empty map is left, so later puts are not
        // skipped.
        if (cache == null) {
            cache = HashMap()
        }
    }

    fun removeEntry(key: String) {
        // Removal changes the in-memory map and then rewrites the whole map to the file.
        cache?.let {
            it.remove(key)
            try {
                KeyChainUtil.get().writeKeyChainFile(CACHE_FILE_KEY, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun putEntry(key: String, value: String) {
        cache?.let {
            it[key] = value
            try {
                KeyChainUtil.get().writeKeyChainFile(CACHE_FILE_KEY, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getEntryOrZero(key: String): String {
        val value = cache?.get(key)
        // A missing, null or empty value all come back as "0".
        return if (!TextUtils.isEmpty(value)) value!! else "0"
    }
}
