/*
 * Decides whether each ad kind and each numbered ad position may be shown, using a remote config
 * that is read once when the object is first used. A non-zero position switch overrides the global
 * switch. The interstitial, reward and banner checks each call isAdTypeBlock first. That method
 * reads a second config on every call and can hold ads back from first-install users, either on
 * the first start of the current version or for a set time after install.
 */
package com.ralbetec.jalnoren.ad.core

import com.jalnoren.app.App
import com.jalnoren.bean.OverseasAdConfigBean
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.jalnoren.plugin.admanager.bean.ThirdAdConfigBean
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper

/**
 * 广告类型展示、不展示的策略
 */
object AdSwitchManager {
    private val TAG = AdSwitchManager::class.java.simpleName
    private var overseasAdConfig: OverseasAdConfigBean
    /**
     * A value of 0 means no per-position value was given, so the global adSwith decides. A value
     * of 1 enables the position, and any other non-zero value disables it.
     */
    private var position3Switch: Int = 0
    private var position4Switch: Int = 0
    private var position2Switch: Int = 0

    init {
        var tempAdConfigBean: OverseasAdConfigBean? = null
        // Any Throwable from the config read is printed and treated as if no config were present.
        try {
            tempAdConfigBean = ConfigManager.getInstance()
                .getConfig(
                    "matrix_Overseas_Ad_Config", null, OverseasAdConfigBean::class.java
                )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val isDebug = BBHelper.isDebug()
        if (isDebug) {
            if (tempAdConfigBean == null) {
                LogUtil.i(TAG, "getConfig is empty")
            } else {
                LogUtil.i(TAG, JsonUtil.toJson(tempAdConfigBean))
            }
        }
        // A null config becomes a default-constructed bean, so every switch read below then comes
        // from that bean's default values.
        overseasAdConfig = tempAdConfigBean ?: OverseasAdConfigBean()
        val positionAdSwithList = overseasAdConfig.positionAdSwith
        if (!positionAdSwithList.isNullOrEmpty()) {
            // Only position IDs 2, 3 and 4 are kept and other IDs are ignored. When an ID repeats,
            // the later entry overwrites the earlier one.
            positionAdSwithList.forEach {
                when (it.positionID) {
                    2 -> {
                        position2Switch = it.adSwith
                    }

                    3 -> {
                        position3Switch = it.adSwith
                    }

                    4 -> {
                        position4Switch = it.adSwith
                    }
                }
            }
        }
    }

    /**
     * 插屏广告配置
     */
    private val isInterstitialAvailable: Boolean
        get() {
            if (isAdTypeBlock("21")) {
                return false
            }
            // Any non-zero interstitialSwitch enables interstitials, provided the type is not
            // blocked.
            return overseasAdConfig.interstitialSwitch != 0
        }

    /**
     * 激励视频
     */
    fun isRewardAvailable(): Boolean {
        if (isAdTypeBlock("23")) {
            return false
        }
        return overseasAdConfig.rewardSwitch != 0
    }


    /**
     * 不能为空，为空走全局广告开关配置
     */
    fun isPosition3Available(): Boolean {
        // Example: position3Switch 2 returns false whatever the global switch says, while
        // position3Switch 0 with adSwith 1 returns true.
        if (position3Switch != 0) {
            return position3Switch == 1
        }
        return overseasAdConfig.adSwith == 1
    }

    /**
     * 不能为空，为空走全局广告开关配置
     */
    fun isPosition4Available(): Boolean {
        if (position4Switch != 0) {
            return position4Switch == 1
        }
        return overseasAdConfig.adSwith == 1
    }

    /**
     * 不能为空，为空走全局广告开关配置
     */
    fun isPosition2Available(): Boolean {
        if (position2Switch != 0) {
            return position2Switch == 1
        }
        return overseasAdConfig.adSwith == 1
    }

    /**
     * 插屏广告时间间隔,小于0则代表不展示
     */
    fun getInterstitialIntervalSecondsShow(): Int {
        //如果插屏广告不可以展示，则展示时间间隔为-1
        if (!isInterstitialAvailable) {
            return -1
        }
        return overseasAdConfig.interstitialIntervalSecondsShow
    }

    /**
     * Banner广告配置
     */
    fun isBannerAvailable(): Boolean {
        if (isAdTypeBlock("17")) {
            return false
        }
        return overseasAdConfig.bannerSwitch != 0
    }


    /**
     * 广告类型是否被拦截
     */
    private fun isAdTypeBlock(adType: String): Boolean {
        //只对首次安装的新用户做限制
        val isFirstInstall = BBAppHelper.getAppStartInfo().isFirstInstall
        if (!isFirstInstall) {
            LogUtil.i(TAG, "广告类型：$adType 非新用户不控制广告")
            return false
        }
        // This config is fetched on each call rather than cached, so every availability check
        // repeats the lookup.
        val configData = ConfigManager.getInstance()
            .getConfig(
                "matrix_Overseas_New_User_Ad_Config", null, ThirdAdConfigBean::class.java
            )
        if (configData == null) {
            LogUtil.i(TAG, "广告类型：$adType 未配置数据，不限制")
            return false
        }
        // configType 0 turns blocking off before the ad type is even checked. Types 1 and 2 are
        // handled below, and any other value never blocks.
        if (configData.configType == 0) {
            LogUtil.i(TAG, "广告类型：$adType 默认新用户展示广告")
            return false
        }
        // 该广告类型是否属于需要控制的限制展示项
        if (configData.adType == null || !configData.adType.contains(adType)) {
            LogUtil.i(TAG, "广告类型：$adType 该广告类型不限制展示")
            return false
        }
        // 是否只在首次启动不展示
        if (configData.configType == 1) {
            val isFirstLaunch = BBAppHelper.getAppStartInfo().isFirstStartCurVersion
            LogUtil.i(TAG, "广告类型：$adType 首次启动不展示 isFirstLaunch $isFirstLaunch")
            // Blocks only while this is the first start of the current version.
            return isFirstLaunch
        } else if (configData.configType == 2) {
            // 是否为指定时间内不展示
            val totalTimes = (System.currentTimeMillis() - App.getAppInfo().firstInstallTime)
            // The time since firstInstallTime is in milliseconds and is compared directly with
            // delayTime. Example: installed 3,600,000 ms ago with a delayTime of 86,400,000 means
            // the ad is still blocked.
            val isWithinDelayTime = totalTimes < configData.delayTime
            LogUtil.i(TAG, "广告类型：$adType 指定时间内不展示 是否在时间内 $isWithinDelayTime")
            return isWithinDelayTime
        } else {
            // 其他配置类型不拦截
            return false
        }
    }

}
