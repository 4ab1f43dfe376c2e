/*
 * Runs the reward video flow. A validated ad list is stored, and the plugin looked up under AdBase
 * loads and shows the video. requestShow runs the availability, debounce, network and traffic
 * checks, then shows the video directly or after a verify dialog. When the video is dismissed, the
 * result is recorded, reported to the game, and followed by a failure toast if no reward was
 * earned. Any path that does not show the video reports a non-reward at once.
 */
package com.ralbetec.jalnoren.ad.core

import com.jalnoren.app.App
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.ad.BBADRewordVideoActionListener
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.admanager.R
import com.jalnoren.plugins.interfaces.IAdSDKRewardVideo
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.ThirdAdUtil
import com.jalnoren.utils.ToastUtil
import jonathanfinerty.once.Once

/**
 * 激励视频管理类
 *
 */
object RewardVideoManager {
    /**
     * Reset to false just before each show and then set from the dismiss result, so it reflects
     * only the latest playback.
     */
    private var isRewarded = false

    //广告位列表 激励视频
    private var adConfigList: List<AdConfigItemBean?>? = null

    //激励中心视频回调关闭参数名
    const val CALLBACK_CLOSE = "REWARD_CALLBACK_CLOSE_NAME"

    //激励中心视频开始播放参数名
    const val CALLBACK_START_PLAY = "REWARD_START_PLAY_VIDEO"

    //激励中心视频是否奖励关键参数名
    const val CALLBACK_VIDEO_BACK = "REWARD_INCENTIVE_VIDEO_BACK"

    //激励中心是否奖励关键参数名
    const val KEY_TYPE = "TYPE"

    //激励视频名称
    const val REWARD_VIDEO_TITLE = "「激励视频」"
    /**
     * Looked up once when the object initializes. If the lookup is null, readiness is false and
     * the load and show calls do nothing.
     */
    private val rewardVideoPlugin =
        PluginUtil.getPlugin("AdBase") as IAdSDKRewardVideo?

    /**
     * 设置是否获得奖励
     */
    fun setAwarded(awarded: Boolean) {
        isRewarded = awarded
    }

    /**
     * 是否获得奖励
     */
    fun isAwarded(): Boolean {
        return isRewarded
    }

    fun setAdConfigList(adConfigList: List<AdConfigItemBean?>?) {
        this.adConfigList = adConfigList
    }

    fun getAdConfigList(): List<AdConfigItemBean?>? {
        return adConfigList
    }

    /**
     * 激励视频是否加载完成
     */
    val isRewardVideoReady: Boolean
        get() {
            if (CollectionUtil.isEmpty(adConfigList)) {
                return false
            }
            //激励视频开关
            if (!checkAvailability()) {
                return false
            }

            rewardVideoPlugin ?: return false

            //激励视频是否准备好了
            if (!rewardVideoPlugin.isRewardVideoLoaded) {
                //激励视频没有正在加载了
                if (!rewardVideoPlugin.isRewardVideoLoadind) {
                    // Reading readiness has a side effect: if the video is neither loaded nor
                    // loading, it starts a load, yet it still returns false for this call.
                    rewardVideoPlugin.loadRewardVideo(adConfigList, false)
                }
                return false
            }
            return true
        }

    /**
     * 加载激励广告
     */
    fun loadRewardVideo() {
        if (CollectionUtil.isEmpty(adConfigList)) {
            return
        }
        //激励视频开关
        if (!checkAvailability()) {
            return
        }
        rewardVideoPlugin?.loadRewardVideo(adConfigList, false)

    }

    /**
     * 初始化并加载广告
     */
    fun initAndLoadAdList(adList: List<AdConfigItemBean?>?) {
        // Filters the list using the reward title and type code "23". An empty result makes
        // loadRewardVideo return early.
        adConfigList = ThirdAdUtil.getValidADList(REWARD_VIDEO_TITLE, "23", adList)
        loadRewardVideo()
    }

    /**
     * 获取激励视频的子类实例
     */
    fun getRewardVideoPlugin(): IAdSDKRewardVideo? {
        return rewardVideoPlugin
    }

    class RewardVerifyListener : VerifyListener {
        /**
         * 校验成功
         */
        override fun verifySuccessful() {
            // Reached only after the verify dialog passes. The show itself does not re-check
            // readiness.
            showRewardVideo()
        }

        /**
         * 校验失败
         */
        override fun verifyFailure(isShow: Boolean) {
            notifyGameCallback(false)
        }
    }

    /**
     * 显示激励视频
     */
    private fun showRewardVideo() {
        //展示前重置奖励状态
        isRewarded = false
        rewardVideoPlugin?.showRewardVideo(RewardDismissListener())
    }

    class RewardDismissListener : BBADRewordVideoActionListener {
        override fun onADDismiss(isAward: Boolean) {
            // Stored before onAdClosed runs, because onAdClosed reads isRewarded rather than this
            // argument.
            setAwarded(isAward)
            onAdClosed()
        }
    }

    /**
     * Sends the game the reward result and then the close event. When no reward was earned, it
     * also runs the skipped hook and shows the failure toast.
     */
    fun onAdClosed() {
        //广告播放完成之后回调
        //回调游戏是否奖励
        notifyGameCallback(isRewarded)

        //播放奖励处理
        handleNotAwarded(isRewarded)
    }

    /**
     * 激励音效播放
     */
    private fun handleNotAwarded(isReward: Boolean) {
        if (!isReward) {
            //如果激励失败
            RewardSoundPlayer.onRewardSkipped()
            RewardSoundPlayer.showRewardFailureToast()
        }
    }

    /**
     * 请求显示激励视频
     *
     * @param isCheckNetwork 是否检测网络
     * @param isVerifyShow 是否显示校验弹窗
     */
    fun requestShow(isCheckNetwork: Boolean, isVerifyShow: Boolean) {
        //若激励视频不可用，直接回调
        if (!checkAvailability()) {
            // An unavailable request is answered immediately with a non-reward, so the game still
            // receives a result.
            notifyGameCallback(false)
            return
        }
        //0.8秒内连续点击时直接回调
        if (Once.beenDone(800L, this.toString())) {
            // The debounce is keyed on this object's toString, so all callers share one window. A
            // second request within 800 ms gets a non-reward.
            notifyGameCallback(false)
            return
        }
        // Marked before the network checks, so even a request that fails below still starts the
        // debounce window.
        Once.markDone(this.toString())
        //是否需要检测网络情况
        if (isCheckNetwork && !NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
            RewardSoundPlayer.onNoNetwork()
            //若激励视频不可用，直接回调
            notifyGameCallback(false)
            return
        }
        //使用流量时先显示校验弹窗
        if (isVerifyShow && NetUtil.isUseTraffic()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_wifi))
            RewardSoundPlayer.onNoWifi()
            // The game is told the result only after the verify dialog succeeds or fails, or at
            // once when the dialog cannot be shown.
            if (!VerifyPao.showVerify(6, 10014, "激励视频", RewardVerifyListener())) {
                notifyGameCallback(false)
            }
            return
        }
        //是否可以展示
        if (isRewardVideoReady) {
            // A false readiness may start a load, which lets a later request succeed.
            showRewardVideo()
        } else {
            //若激励视频不可用，直接回调
            notifyGameCallback(false)
        }
    }

    /**
     * 激励功能状态检查
     */
    private fun checkAvailability(): Boolean {
        //国际化产品禁止展示激励视频
        if (ApkUtil.isInternationalApp()) {
            // Checks run in order and stop at the first failure. International builds are rejected
            // before the switch and active-day checks are consulted.
            BBLogUtil.ad("「激励视频」 检查状态，是国际化产品")
            return false
        }

        //激励视频开关
        if (!AdSwitch.isRewardAvailable()) {
            BBLogUtil.ad("「激励视频」 检查状态，「激励视频开关」关闭")
            return false
        }
        //活跃天数的限制
        if (!AliveDayManager.getRewardAllowed()) {
            BBLogUtil.ad("「激励视频」 检查状态，未达到活跃天数的限制")
            return false
        }
        return true
    }

    fun notifyGameCallback(isAward: Boolean) {
        BBLogUtil.ad("「激励视频」 closeAd isAward :$isAward")
        // Sends the reward flag as "1" or "0" under KEY_TYPE, then a separate close event, and
        // does both for every result.
        GameCallbackManager.gameCallback(CALLBACK_VIDEO_BACK, KEY_TYPE, if (isAward) "1" else "0")
        GameCallbackManager.gameCallback(CALLBACK_CLOSE)
    }

}
