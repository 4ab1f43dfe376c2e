/*
 * Contract for the rewarded-video placement: two show variants, open and loaded checks, load,
 * finish and close. DEFAULT reports that it is neither open nor loaded and ignores every other
 * call, so a slot that holds it plays nothing.
 */
package com.jalnoren.plugins.ad

/**
 * The rewarded-video placement that the ad plugin fills.
 */
interface RewardVideoAdCallback {
    fun show()
    fun show(isNetVerify: Boolean, isTrafficVerify: Boolean)
    fun isOpen(): Boolean
    fun isLoaded(): Boolean
    fun load()
    fun onFinish()
    fun close()

    companion object {
        @JvmField
        val DEFAULT: RewardVideoAdCallback = object : RewardVideoAdCallback {
            override fun show() {}
            override fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) {}
            override fun isOpen() = false
            override fun isLoaded() = false
            override fun load() {}
            override fun onFinish() {}
            override fun close() {}
        }
    }
}
