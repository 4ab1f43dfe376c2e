package com.ralbetec.jalnoren.subscribe.util

import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * A JSON request body built key by key.
 */
class RequestBodyBuilder private constructor() {

    private val json = JsonObject()

    companion object {
        @JvmStatic
        fun newBuilder(): RequestBodyBuilder = RequestBodyBuilder()
    }

    fun add(key: String, value: String?): RequestBodyBuilder = apply { json.addProperty(key, value) }

    fun build(): RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
}
