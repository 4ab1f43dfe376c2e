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
            val sb = StringBuilder()
            sb.append(url)
            sb.apply {
                // The separator is "&" if the url already contains "?". For example, "a?x=1" with
                // key k and value v gives "a?x=1&k=v". Neither key nor value is encoded.
                if (url.contains("?")) {
                    append("&")
                } else {
                    append("?")
                }
            }
            return sb.append(key).append("=").append(value).toString()
        }
    }
}
