package com.ralbetec.android.account.base

import android.content.Context

/**
 * Holds the application context the account requests run with; set once by the subscribe module.
 */
class RequestController private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val INSTANCE = RequestController()

        @JvmStatic
        fun getInstance(): RequestController = INSTANCE
    }
}
