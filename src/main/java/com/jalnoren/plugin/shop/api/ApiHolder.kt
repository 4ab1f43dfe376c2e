package com.jalnoren.plugin.shop.api

import com.jalnoren.plugin.shop.feedback.FeedbackApi

/**
 * The shop's feedback service, built by FeedbackApi.FeedbackApiFactory on the account network.
 */
object ApiHolder {

    fun getApi(): FeedbackApi = FeedbackApi.FeedbackApiFactory.getApi()

    @JvmStatic
    fun getService(): FeedbackApi = getApi()
}
