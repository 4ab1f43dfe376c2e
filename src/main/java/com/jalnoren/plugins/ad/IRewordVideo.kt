package com.jalnoren.plugins.ad

/**
 * The rewarded video as AdManager holds it. Its DEFAULT plays the placement that the ad plugin
 * fills in AdController.
 */
interface IRewordVideo {
    val isLoaded: Boolean

    fun isOpen(): Boolean

    fun load()

    /**
     * Loads again after a failed load.
     */
    fun retryLoad()

    fun show()

    fun show(isNetVerify: Boolean, isTrafficVerify: Boolean)

    /**
     * Stops the sound played with the video.
     */
    fun stopSound()

    object DEFAULT : IRewordVideo {
        override val isLoaded: Boolean
            get() = AdController.rewardVideo.isLoaded()

        override fun isOpen(): Boolean = AdController.rewardVideo.isOpen()

        override fun load() = AdController.rewardVideo.load()

        override fun retryLoad() = AdController.rewardVideo.load()

        override fun show() = AdController.rewardVideo.show()

        override fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) =
            AdController.rewardVideo.show(isNetVerify, isTrafficVerify)

        override fun stopSound() {}
    }
}
