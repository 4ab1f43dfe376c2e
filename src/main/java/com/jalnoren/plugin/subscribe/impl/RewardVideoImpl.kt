/*
 * Connects the ad controller's reward ad to the subscription library. It reports whether a reward
 * ad is loaded, shows it, and relays the load and result events posted on RxBus tags to callbacks.
 * Each listener subscribes at most once and is held in a field until onRewardDestroy unsubscribes
 * both and clears them. Errors on either stream reach the callback as false.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.plugins.ad.AdController
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observer
import rx.Subscription

class RewardVideoImpl : ISubscribeRewardVideo {

    /**
     * A null field means no subscription is active for that event.
     */
    private var rewardLoadedSubscription: Subscription? = null
    private var rewardResultSubscription: Subscription? = null

    override fun isRewardLoad(): Boolean {
        return AdController.reward.isLoaded()
    }

    /**
     * Returns false without showing when nothing is loaded. True only means show() was called, not
     * that a reward was earned.
     */
    override fun showRewordVideo(): Boolean {
        return if (AdController.reward.isLoaded()) {
            AdController.reward.show()
            true
        } else {
            false
        }
    }

    override fun onRewardResult(result: (Boolean) -> Unit) {
        // A second call while subscribed is ignored, so only the first callback receives events
        // until onRewardDestroy runs.
        if (rewardResultSubscription == null) {
            rewardResultSubscription = RxBus.get()
                .autoUnRegister("TAG_KEY_REWARD_RESULT", Boolean::class.java)
                .subscribe(RewardResultObserver(result))
        }
    }

    override fun onRewardLoaded(result: (Boolean) -> Unit) {
        if (rewardLoadedSubscription == null) {
            rewardLoadedSubscription = RxBus.get()
                .autoUnRegister("TAG_KEY_REWARD_LOADED", Boolean::class.java)
                .subscribe(RewardLoadedObserver(result))
        }
    }

    /**
     * Resetting the fields to null lets later onRewardResult or onRewardLoaded calls subscribe
     * again.
     */
    override fun onRewardDestroy() {
        rewardLoadedSubscription?.let {
            it.unsubscribe()
            rewardLoadedSubscription = null
        }
        rewardResultSubscription?.let {
            it.unsubscribe()
            rewardResultSubscription = null
        }
    }

    class RewardResultObserver(private val callback: (Boolean) -> Unit) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            callback.invoke(false)
        }

        override fun onNext(isAward: Boolean?) {
            // A null event value is passed on as false.
            callback.invoke(isAward ?: false)
        }
    }

    /**
     * Maps the loaded tag's events the same way: null or error becomes false.
     */
    class RewardLoadedObserver(private val callback: (Boolean) -> Unit) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            callback.invoke(false)
        }

        override fun onNext(isAward: Boolean?) {
            callback.invoke(isAward ?: false)
        }
    }
}
