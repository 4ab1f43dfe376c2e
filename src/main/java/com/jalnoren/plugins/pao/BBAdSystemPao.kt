package com.jalnoren.plugins.pao

import com.jalnoren.app.App
import com.jalnoren.plugin.googlead.logic.GoogleAdManager

/**
 * 描述：BBAdSystem（国内自家广告系统）相关 PAO 类
 *
 * The domestic self-ad system (places "16" video paster, "17" banner, "22" recommend, the
 * partner recommend ad) is not part of this international app: its data calls answer "no ad"
 * and its handlers have nothing to do. The international self-ads go through GoogleAdPao.
 * An ad's landing page opens through the app's own link opener.
 */
object BBAdSystemPao {

    /** The ad data (JSON) of a domestic place: none in this app. */
    @JvmStatic
    fun getADData(place: String?): String = ""

    /** Prepares a domestic place's cached ads: there are none in this app. */
    @JvmStatic
    fun handleLocalData(place: String?) {
    }

    /** Counts one show of a domestic ad: there are none in this app. */
    @JvmStatic
    fun writeShowTime(key: String?, updateTime: String?, showNum: String?) {
    }

    /** Shows the partner recommend ad of a place: none in this app, so nothing shows. */
    @JvmStatic
    fun showRecommendAd(type: String?): Boolean = false

    /** Server data of a domestic place: nothing in this app keeps it. */
    @JvmStatic
    fun onHandleData(data: Any?, place: String?) {
    }

    /** The domestic recommendation data: nothing in this app keeps it. */
    @JvmStatic
    fun handleLocalAlgorithmData() {
    }

    @JvmStatic
    fun onHandleAlgorithmData(data: List<*>?) {
    }

    /**
     * Opens an ad's landing page: status "1" opens the URL directly, anything else in the app's
     * web page in the game's orientation, with its title.
     */
    @JvmStatic
    fun openAdWebView(
        url: String?,
        title: String?,
        appKey: String?,
        appName: String?,
        status: String?,
        closeable: Boolean,
        shareable: Boolean
    ) {
        GoogleAdManager.getInstance().openLink(
            title, url, appKey, appName, status,
            !App.get().isScreenVertical, true, false, 0
        )
    }
}
