/*
 * Gathers build, CPU, display and locale facts about the running device into a labelled string map
 * for display.
 */
package com.ralbetec.jalnoren.ds.utils

import android.content.Context
import android.os.Build

object DeviceInfoUtils {

    /** The device as the debug console lists it: model, system and screen. */
    fun getDeviceAllInfo(context: Context): Map<String, String> {
        val metrics = context.resources.displayMetrics
        // A linked map keeps insertion order, so the entries always appear in this fixed sequence.
        val map = linkedMapOf<String, String>()
        map["品牌"] = Build.BRAND
        map["型号"] = Build.MODEL
        map["制造商"] = Build.MANUFACTURER
        map["系统版本"] = Build.VERSION.RELEASE ?: ""
        map["SDK"] = Build.VERSION.SDK_INT.toString()
        // All supported ABIs, joined with ", " in the system's preference order.
        map["CPU架构"] = Build.SUPPORTED_ABIS.joinToString()
        map["屏幕分辨率"] = "${metrics.widthPixels}x${metrics.heightPixels}"
        map["屏幕密度"] = metrics.densityDpi.toString()
        // The first, primary locale of the current configuration.
        map["语言"] = context.resources.configuration.locales[0].toString()
        return map
    }
}
