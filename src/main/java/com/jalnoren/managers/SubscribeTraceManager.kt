/*
 * Builds a source-route bean from a platform code, an optional name and entry, and an optional
 * JSON map of extras, filling an empty name or entry with a fixed label chosen by platform. For
 * platform "3" with no entry, a route cached in this object is returned instead of a new one.
 */
package com.jalnoren.managers

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

object SubscribeTraceManager {
    /**
     * Shared mutable state, read only when the platform is "3" and the entry is empty.
     */
    var webCacheSubscribeSourceRoute: SubscribeSourceRouteBean? = null

    fun handleRouteData(
        platform: String,
        name: String?,
        entry: String?,
        extraJson: String?
    ): SubscribeSourceRouteBean {
        var extra: MutableMap<String, String>? = null
        if (!TextUtils.isEmpty(extraJson)) {
            // Malformed JSON is logged and leaves the extras null rather than failing the whole
            // call.
            try {
                extra = JsonUtil.fromJson(
                    extraJson,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                extra = null
            }
        }

        var finalName = name
        if (finalName.isNullOrEmpty()) {
            // Platforms "1" and "2" share one default name; every other code, "3" included, gets
            // the other label.
            finalName = if ("1" == platform || "2" == platform) "游戏层页面" else "路由"
        }

        var finalEntry = entry
        if (finalEntry.isNullOrEmpty()) {
            if ("3" == platform) {
                if (webCacheSubscribeSourceRoute != null) {
                    // The cached bean is returned as it is, so the name and extras passed to this
                    // call are discarded.
                    return requireNotNull(webCacheSubscribeSourceRoute)
                } else {
                    finalEntry = "网页"
                }
            } else if ("1" == platform || "2" == platform) {
                finalEntry = "游戏层入口"
            } else {
                finalEntry = "其他"
            }
        }

        // The extras stay null when extraJson is empty or cannot be parsed.
        return SubscribeSourceRouteBean(finalName, finalEntry).apply {
            this.extra = extra
        }
    }
}
