/*
 * Filters and labels third-party ad configuration entries. getValidADList stamps each non-null
 * entry with the requested position and banner type. It then drops entries whose advertiser plugin
 * PluginUtil does not return, and keeps only those that isAdSupport accepts. isAdSupport sends
 * each entry by advertiserType to a per-advertiser table of accepted position and format codes.
 * The name helpers turn the same codes into readable text, which getThirdAdTag joins into a label
 * for log lines.
 */
package com.jalnoren.utils

import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.AdConfigItemBean

object ThirdAdUtil {
    /**
     * 是否支持该广告，true为是，false为否
     */
    private fun isAdSupport(adConfigItemBean: AdConfigItemBean?): Boolean {
        // A null bean or null advertiserType falls through to false. Only six advertiser codes
        // have tables here, so types such as "11", "21", "24", "31", "14" or "99" are rejected
        // even when getPluginNameByAdType maps them and their plugin exists.
        return when (adConfigItemBean?.advertiserType) {
            "2" ->//百度
                isAdSupportForBaidu(adConfigItemBean)

            "32" ->//快手
                isAdSupportForKs(adConfigItemBean)

            "15" ->//穿山甲
                isAdSupportForCsj(adConfigItemBean)

            "13" ->//优量汇
                isAdSupportForGdt(adConfigItemBean)

            "33" ->//华为
                isAdSupportForHuawei(adConfigItemBean)

            "35" ->//波谱
                isAdSupportForBopu(adConfigItemBean)

            else -> false
        }
    }

    /**
     * 百度广告位信息
     */
    private fun isAdSupportForBaidu(adConfigItemBean: AdConfigItemBean?): Boolean {
        // A matched position means the bean was non-null, so adFormat is read without a safe call.
        // Splash takes formats "1" and "5", and every other listed slot takes only "5". For
        // example, position "21" with format "1" returns false.
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5" -> true
                    else -> false
                }
            }

            "2", "21", "27", "17", "30", "31", "32" -> {//退出，插屏，贴片，Banner
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * 波谱广告位信息
     */
    private fun isAdSupportForBopu(adConfigItemBean: AdConfigItemBean?): Boolean {
        // This table has no exit, interstitial, patch or reward video slots, so only splash and
        // the four banner positions can pass.
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5" -> true
                    else -> false
                }
            }

            "17", "30", "31", "32" -> {//Banner
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * 穿山甲广告位信息
     */
    private fun isAdSupportForCsj(adConfigItemBean: AdConfigItemBean?): Boolean {
        // This is the most varied table, and formats differ per banner slot. For example, position
        // "31" with format "11" passes, but position "17" with format "11" fails, because "17"
        // accepts only "10" and "5".
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5" -> true
                    else -> false
                }
            }

            "2", "21", "27" -> {//退出，插屏，贴片
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            "17" -> {//Banner
                when (adConfigItemBean.adFormat) {
                    "10", "5" -> true
                    else -> false
                }
            }

            "23" -> {//激励视频
                // Reward video is accepted whatever the format, including a null one.
                true
            }

            "30", "32" -> {//B1，B3Banner
                when (adConfigItemBean.adFormat) {
                    "5", "11" -> true
                    else -> false
                }
            }

            "31" -> {//B2Banner
                when (adConfigItemBean.adFormat) {
                    "5", "10", "11" -> true
                    else -> false
                }
            }

            else -> false
        }
    }


    /**
     * 优量汇广告位信息
     */
    private fun isAdSupportForGdt(adConfigItemBean: AdConfigItemBean?): Boolean {
        // Unlike the other tables, splash here also accepts format "10", and banner "17" accepts
        // format "7" alongside "5".
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5", "10" -> true
                    else -> false
                }
            }

            "2", "21", "27", "30", "31", "32" -> {//退出，插屏，贴片，B1-B3Banner
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            "17" -> {//Banner
                when (adConfigItemBean.adFormat) {
                    "7", "5" -> true
                    else -> false
                }
            }

            "23" -> {//激励视频
                true
            }

            else -> false
        }
    }

    /**
     * 华为广告位信息
     */
    private fun isAdSupportForHuawei(adConfigItemBean: AdConfigItemBean?): Boolean {
        // The Huawei and Kuaishou tables are identical but separate, so changing one leaves the
        // other as it is.
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5" -> true
                    else -> false
                }
            }

            "2", "21", "27", "17", "30", "31", "32" -> {//退出，插屏，贴片，Banner
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            "23" -> {//激励视频
                true
            }

            else -> false
        }
    }


    /**
     * 快手广告位信息
     */
    private fun isAdSupportForKs(adConfigItemBean: AdConfigItemBean?): Boolean {
        return when (adConfigItemBean?.adPosition) {
            "1" -> {//开屏
                when (adConfigItemBean.adFormat) {
                    "1", "5" -> true
                    else -> false
                }
            }

            "2", "21", "27", "17", "30", "31", "32" -> {//退出，插屏，贴片，Banner
                when (adConfigItemBean.adFormat) {
                    "5" -> true
                    else -> false
                }
            }

            "23" -> {//激励视频
                true
            }

            else -> false
        }
    }

    /**
     * 广告类型名称
     */
    fun getADFormat(adFormat: String?): String {
        // Formats "1", "4" and "7" all collapse to "Basis". Any unknown or null code yields an
        // empty string, which leaves an empty segment in getThirdAdTag.
        return when (adFormat) {
            "1", "4", "7" -> "Basis"
            "5" -> "Native"
            "10" -> "NativeExpress"
            "11" -> "FeedExpress"
            else -> ""
        }
    }

    /**
     * 广告位置
     */
    fun getADPositionByTag(position: String?): String {
        // An unknown or null position yields an empty string.
        return when (position) {
            "1" -> "Splash"
            "2" -> "ExitApp"
            "21" -> "Interstitial"
            "27" -> "Videopatch"
            "17" -> "Banner"
            "23" -> "RewardVideo"
            "30" -> "BannerB1"
            "31" -> "BannerB2"
            "32" -> "BannerB3"
            else -> ""
        }
    }

    /**
     * 广告商Tag名称
     */
    fun getAdvertiserTypeTag(advertiserType: String?): String {
        // Unlike the other name helpers, an unknown or null advertiser type yields "Other" rather
        // than an empty string.
        return when (advertiserType) {
            "2" -> "Baidu"
            "32" -> "KS"
            "13" -> "GDT"
            "15" -> "TT"
            "21" -> "WanYu"
            "24" -> "TopOn"
            "33" -> "Huawei"
            "31" -> "MTG"
            "35" -> "BP"
            "11" -> "OPPO"
            else -> "Other"
        }
    }

    /**
     * 根据广告类型得到插件名称
     * @param adtype 广告商类型
     */
    fun getPluginNameByAdType(adtype: String?): String {
        // An unknown or null type yields an empty module name, and getValidADList passes that
        // straight to PluginUtil.getPlugin.
        return when (adtype) {
            "2" -> AppModuleName.AD_BaiduSdk
            "32" -> AppModuleName.KuaiShouAd
            "13" -> AppModuleName.GdtSdk
            "15" -> AppModuleName.ToutiaoSdk
            "11" -> AppModuleName.OppoNativeBanner
            "33" -> AppModuleName.HuaweiAd
            "21" -> AppModuleName.WanYu
            "24" -> AppModuleName.TopOn
            "31" -> AppModuleName.Mintegral
            "99" -> AppModuleName.CustomBanner
            "14" -> AppModuleName.VivoAd
            "35" -> AppModuleName.BopuAd
            else -> ""
        }
    }


    /**
     * 获取广告标志，用于统计上报
     * @param adConfigItemBean AdConfigItemBean
     * @return String
     */
    fun getThirdAdTag(adConfigItemBean: AdConfigItemBean): String {
        // Segments are joined with underscores. For example, advertiserType "15", adPosition "17",
        // adFormat "10" and adUnitId "abc" give "TT_Banner_NativeExpress_abc".
        return getAdvertiserTypeTag(adConfigItemBean.advertiserType) + "_" + getADPositionByTag(adConfigItemBean.adPosition) + "_" + getADFormat(adConfigItemBean.adFormat) + "_" + adConfigItemBean.adUnitId
    }

    /**
     * 得到满足条件的AdConfigItemBeanList
     * @param tag 日志
     */
    fun getValidADList(
        tag: String,
        adPosition: String,
        list: List<AdConfigItemBean?>?,
        bannerType: Int? = -1
    ): List<AdConfigItemBean>? {

        // When the list is reported empty, null is returned. A non-empty input with no usable
        // entries instead returns an empty list, so callers receive two different empty results.
        if (CollectionUtil.isEmpty(list)) {
            BBLogUtil.ad("$tag 待检查列表为空")
            return null
        }

        BBLogUtil.ad(tag + " 检查列表开始，有" + list?.size + "个等待检查")

        val validList = ArrayList<AdConfigItemBean>()

        // Null entries are skipped silently and are not logged.
        list?.forEach {
            if (it != null) {
                // This overwrites the caller's bean in place. isAdSupport then judges the
                // requested position rather than the one the config carried, and the change is
                // still visible after the call.
                it.adPosition = adPosition

                // The default of -1 is non-null, so bannerType is overwritten with -1 unless the
                // caller passes an explicit null, which is the only way to keep the bean's
                // existing value.
                if (bannerType != null) {
                    it.bannerType = bannerType
                }

                val adModuleName = getPluginNameByAdType(it.advertiserType)
                // The plugin check runs before the support check, so an entry with a missing
                // plugin is logged only as a missing plugin and its position and format are never
                // examined.
                val plugin: AppModule<*>? = PluginUtil.getPlugin(adModuleName)

                if (plugin == null) {//此广告插件不存在
                    BBLogUtil.ad("$tag 广告插件不存在：$adModuleName")
                } else {
                    if (isAdSupport(it)) {//广告位支持
                        validList.add(it)
                    } else {//广告位不支持
                        // The log label is built after the bean's position has been overwritten,
                        // so it shows the requested position.
                        BBLogUtil.ad("$tag 不支持：${getThirdAdTag(it)}")
                    }
                }
            }
        }

        BBLogUtil.ad(tag + " 检查列表结束，有" + validList.size + "个可用")
        return validList
    }

    /**
     * Three-argument Kotlin calls resolve to this overload, which forwards -1 and gives the same
     * result as relying on the default parameter.
     */
    fun getValidADList(
        tag: String,
        adPosition: String,
        list: List<AdConfigItemBean?>?
    ): List<AdConfigItemBean>? {
        return getValidADList(tag, adPosition, list, -1)
    }

}
