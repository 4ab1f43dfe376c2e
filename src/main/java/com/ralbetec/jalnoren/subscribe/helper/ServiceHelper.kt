package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.bbnetwork.NetworkManager

/**
 * Retrofit services of the subscribe module, on the shared platform network.
 */
object ServiceHelper {
    fun <T> create(service: Class<T>): T = NetworkManager.create(service)
}
