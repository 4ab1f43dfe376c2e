/*
 * Describes one interstitial entry that Gson fills from server fields, and decides whether and how
 * often it may be shown. Show counts live in InterstitialKeyStore under appKey, or under ident
 * when appKey is null. isUpperLimit compares that count with showNum, and showOnce raises it and
 * advances InterstitialManager's index once the limit is reached. cloneSaveData carries over
 * locally kept fields, and reset clears the stored count.
 */
package com.jalnoren.plugin.babybusinterstitial.bean

import com.jalnoren.app.App
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialKeyStore
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager

/**
 * 详情数据Bean
 *
 */
class InterstitialDetailBean {

    @com.google.gson.annotations.SerializedName("image")
    var iconUrl = ""
    @com.google.gson.annotations.SerializedName("show_apps")
    var showApps: String? = null
    @com.google.gson.annotations.SerializedName("open_url")
    var openUrl: String? = null
        private set
    @com.google.gson.annotations.SerializedName("app_key")
    var appKey: String? = null
    @com.google.gson.annotations.SerializedName("app_name")
    var appName: String? = null
    var localIconPath = ""
    var localImagePath = ""
    // 列表图
    @com.google.gson.annotations.SerializedName("image_list")
    private var imageList: java.util.List<com.jalnoren.bean.GoogleAdImageBean>? = null
    @com.google.gson.annotations.SerializedName("updatetime")
    var updateTime: String? = null
    // 展示次数上限
    @com.google.gson.annotations.SerializedName("show_num")
    private var showNum = 0
    var ident = ""
    // 是否已读
    var isRead = false
    // 是否推送
    @com.google.gson.annotations.SerializedName("is_push")
    var isPush = ""
    // 是否自动关闭
    @com.google.gson.annotations.SerializedName("is_auto_close")
    var autoClose = "0"

    /**
     * 从data复制本地保存的数据到当前对象
     */
    fun cloneSaveData(data: InterstitialDetailBean) {
        // Only the read flag and local file paths are copied; the server fields keep the values
        // just parsed.
        isRead = data.isRead
        localIconPath = data.localIconPath
        localImagePath = data.localImagePath
    }

    /**
     * 是否能在当前app显示
     */
    fun containsShowApp(): Boolean {
        // A null or empty showApps means there is no restriction, so the entry may show in any
        // app.
        if (android.text.TextUtils.isEmpty(showApps)) {
            return true
        }
        // Entries must match the package name exactly, so with showApps "a,b" only package "a" or
        // "b" matches, and a space after a comma prevents a match.
        val showList: List<String> = Regex(",").split(showApps!!, 0)
        return showList.contains(App.get().packName)
    }

    /**
     * 是否需要自动关闭
     */
    val isAutoClose: Boolean
        get() = android.text.TextUtils.equals(
            "1",
            autoClose
        )

    /**
     * 是否达到上限
     *
     * @return ture 达到上限 false 未达到上限
     */
    val isUpperLimit: Boolean
        get() {
            val keyName =
                if (appKey != null) appKey!! else ident
            // A showNum of 0 is written back as 1, so a single show reaches the limit; showOnce
            // then compares against 1 too.
            if (showNum == 0) {
                showNum = 1
            }
            val key = InterstitialKeyStore.getEntryOrZero(keyName)
            // The stored count is parsed as an int; with showNum 3, a stored count of 2 gives
            // false and 3 gives true.
            return Integer.parseInt(key) >= showNum
        }

    /**
     * 重置
     *
     */
    fun reset() {
        // This uses the same key choice as isUpperLimit and showOnce, so it clears the count they
        // read.
        val key = if (appKey != null) appKey!! else ident
        com.jalnoren.plugin.babybusinterstitial.cache.InterstitialKeyStore.removeEntry(key)
    }

    /**
     * 展示一次,并判断是否数量已达上限，增加index
     */
    fun showOnce() {
        val keyName =
            if (appKey != null) appKey!! else ident
        // Stored "2" with showNum 3 becomes "3"; since 3 >= 3, the manager's index advances.
        val showNum = Integer.parseInt(InterstitialKeyStore.getEntryOrZero(keyName)) + 1
        InterstitialKeyStore.putEntry(keyName, showNum.toString())
        if (showNum >= this.showNum) {
            InterstitialManager.incrementIndex()
        }
    }
}
