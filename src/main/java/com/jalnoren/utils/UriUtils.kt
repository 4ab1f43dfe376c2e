package com.jalnoren.utils

import android.net.Uri
import android.text.TextUtils

class UriUtils {
    companion object {

        /**
         * 判断是不是Gif图
         */
        fun isPathEndWithGif(url: String?): Boolean {
            // Only the URI path is tested, so a query or fragment does not hide the extension:
            // "a/b.gif?x=1" gives true. The match is case-sensitive, so ".GIF" gives false.
            return when {
                url.isNullOrEmpty() -> {
                    false
                }
                else -> {
                    val path = Uri.parse(url).path ?: ""
                    if (TextUtils.isEmpty(path)) {
                        false
                    } else {
                        path.endsWith(".gif")
                    }
                }
            }
        }

        /**
         * URL拼接参数
         */
        fun urlAppendPara(url: String, key: String?, value: String?): String {
            if (TextUtils.isEmpty(url)) return ""
            // A missing key or value leaves the url unchanged rather than appending a half-empty
            // pair.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return url
            val hashIndex = url.indexOf('#')
            val base = if (hashIndex >= 0) url.substring(0, hashIndex) else url
            val fragment = if (hashIndex >= 0) url.substring(hashIndex) else ""
            val sb = StringBuilder()
            sb.append(base)
            sb.apply {
                // The separator is "&" if the url, before any "#" fragment, already contains "?".
                // For example, "a?x=1" with key k and value v gives "a?x=1&k=v", and "a#f" gives
                // "a?k=v#f". Neither key nor value is encoded.
                if (base.contains("?")) {
                    append("&")
                } else {
                    append("?")
                }
            }
            return sb.append(key).append("=").append(value).append(fragment).toString()
        }
    }
}
