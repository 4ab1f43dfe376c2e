/*
 * Turns the ads held in AdWallRepository into a list for the view and handles the view's preload,
 * refresh, click and display callbacks. requestAds copies each repository ad into a new list and
 * records one analytics event per ad with a seqId from buildSeqId. It then hands that list to the
 * AdDataListener given at construction. onItemClick records click analytics, then does one of
 * three things: launch the installed app, report no network, or open the market page. The
 * no-network MediaPlayer is created on first need and kept in a field for later clicks.
 */
package com.jalnoren.plugin.ninelogo.callback

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.plugin.ninelogo.AdWallRepository
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.view.AdDataListener
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.MarketUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

class AdWallPresenterImpl(
    private val iNineLogoView: AdDataListener,
) : AdCallback {
    companion object {
        /**
         * Asset path of the sound played on an offline click when the UI language is "zh".
         */
        private const val NO_WIFI_SOUND_PATH = "sound/nowifi_we_re.mp3"
    }

    /**
     * Stays null until the first offline click in a "zh" UI; after that, the same prepared player
     * is reused and only restarted when it is not already playing.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 构造广告 seqId，
     * 由 appKey、本地图片路径与广告位 id 组成。
     */
    private fun buildSeqId(bean: ADMediaBean): String {
        // The literal "19" passed here is the same one passed to preLoad, handleLocalData and,
        // inside the key, writeShowTime.
        return GoogleAdPao.getSeqId(bean.appKey, bean.localImagePath, "19")
    }

    override fun requestAds() {
        // A fresh list is built so accept is still called, with an empty list, when the repository
        // holds null or no ads.
        val list: MutableList<ADMediaBean> = ArrayList()
        val ads = AdWallRepository.ads
        if (!ads.isNullOrEmpty()) {
            for (mediaBean in ads) {
                list.add(mediaBean)
                // 记录九图标数据
                AiolosAnalysisManager.getInstance().recordEvent(
                    "QABA172B8_C480_6D2D_454F_AE0B91BCCFFC",
                    mediaBean.appKey,
                    buildSeqId(mediaBean)
                )
            }
        }
        // 回调给 View 层用于创建界面
        iNineLogoView.accept(list)
    }

    /**
     * 预加载广告
     */
    override fun onAdDownload(bean: ADMediaBean) {
        GoogleAdPao.preLoad("19", bean.appKey)
    }

    /**
     * 处理本地广告数据
     */
    override fun onRefresh() {
        GoogleAdPao.handleLocalData("19")
    }

    /**
     * 点击事件处理
     */
    override fun onItemClick(context: Context, bean: ADMediaBean, index: Int) {
        // 记录九图标被点击数据
        AiolosAnalytics.get().recordEvent(
            "R4C8FDA6E_2E90_D666_EF66_C9925FCC9FBE",
            bean.appKey,
            buildSeqId(bean)
        )
        // 记录广告配置类型，用于统计分析
        if ("default" == bean.adType) {
            AiolosAnalytics.get()
                .recordEvent("a56b8878-36aa-4edc-a1a4-bdbee069f928", bean.appKey, "默认配置")
        } else {
            AiolosAnalytics.get()
                .recordEvent("a56b8878-36aa-4edc-a1a4-bdbee069f928", bean.appKey, "在线配置")
        }

        // 记录广告信息入 Aiolos
        val params: MutableMap<String, String> = HashMap()
        // appKey!! throws NullPointerException for a bean without appKey, after the click events
        // above are already recorded and before any navigation.
        params[bean.appKey!!] = "跳转渠道"
        AiolosAnalytics.get().startTrack("ZMT051", index.toString(), params)

        // 跳转第三方应用
        when {
            // 如果应用已安装，直接打开
            ApkUtil.isInstalled(bean.appKey) -> {
                ApkUtil.launchApp(bean.appKey, false)
            }
            // 网络不可用时给出提示
            !NetUtil.isNetActive() -> {
                // A "zh" UI gets a toast plus a sound; any other language is sent to a separate
                // no-network screen.
                if ("zh" == UIUtil.getLanguage()) {
                    try {
                        ToastUtil.showToastShort(App.get().applicationContext.getString(R.string.no_wifi))
                        // On first use only, the asset's descriptor is given with its start offset
                        // and length. The asset can sit inside a larger file, so all three are
                        // needed. use closes the descriptor after setDataSource, and prepare runs
                        // synchronously.
                        if (mediaPlayer == null) {
                            mediaPlayer = MediaPlayer()
                            context.assets.openFd(NO_WIFI_SOUND_PATH).use { afd ->
                                mediaPlayer!!.setDataSource(
                                    afd.fileDescriptor,
                                    afd.startOffset,
                                    afd.length
                                )
                            }
                            mediaPlayer!!.prepare()
                        }
                        // Repeated taps while the sound is still playing do not restart it.
                        if (!mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.start()
                        }
                    } catch (e: Exception) {
                        // Any failure here, such as a missing asset or a failed prepare, is only
                        // printed; the toast may already have been shown.
                        e.printStackTrace()
                    }
                } else {
                    // 跳转无网络提示界面
                    try {
                        val intent = Intent()
                        // The activity is named by a string and resolved only at run time; if it
                        // cannot be started, the catch below falls back to a long toast.
                        intent.setClassName(
                            context,
                            "com.jalnoren.plugin.magicview.common.CommonUnNetworkActivity"
                        )
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called
                        // from a context that is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                        ToastUtil.showToastLong(UIUtil.getString(R.string.setting_net))
                    }
                }
            }
            else -> {
                // 跳转应用市场
                val openAppBean = OpenAppBean()
                openAppBean.url = bean.appLink
                openAppBean.appKey = bean.appKey
                openAppBean.appName = bean.appName
                openAppBean.googleUTM = "首屏9图标"
                MarketUtil.openRecommendApp(openAppBean)
            }
        }
    }

    /**
     * 记录广告展示
     */
    override fun onAdShow(bean: ADMediaBean) {
        // The key joins type and ident around "_19_", e.g. adType "default" and ident "5" give
        // "default_19_5".
        GoogleAdPao.writeShowTime(
            bean.adType + "_19_" + bean.ident,
            bean.updateTime,
            bean.showNum
        )
    }
}
