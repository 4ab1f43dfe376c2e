/*
 * Reports whether the active network exists and is connected, using ConnectivityManager's
 * activeNetworkInfo. Any exception, such as a missing service, is logged and reported as not
 * connected.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkHelper {
    /**
     * 返回当前网络是否连接
     */
    fun isNetworkConnected(context: Context): Boolean {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
