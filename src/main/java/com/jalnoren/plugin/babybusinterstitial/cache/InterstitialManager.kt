/*
 * Fetches a list of interstitial ads, puts each entry's icon and image on disk, and reports load,
 * show, click and close events through one registered callback. loadInterstitial starts the flow,
 * and onAdListLoaded merges the reply with the JSON saved in SharedPreferences before tryShowAd
 * walks adList from currentIndex. Each entry passes through downloadIcon and then loadAd. A
 * skipped entry or a failed download moves currentIndex on and restarts the walk, and running past
 * the end hands over to resetToFirstReadyAd. showAd, getCurrentBean and isCurrentRead all read the
 * entry at currentIndex, so they depend on where the walk stopped.
 */
package com.jalnoren.plugin.babybusinterstitial.cache

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.interfaces.IInterstitialCallback
import com.jalnoren.plugin.babybusinterstitial.activity.JalnorenInterstitialActivity
import com.jalnoren.plugin.babybusinterstitial.activity.JalnorenThirdInterstitialActivity
import com.jalnoren.plugin.babybusinterstitial.api.InterstitialServiceHolder
import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDataBean
import com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean
import com.jalnoren.plugins.pao.DownloadManagerPao
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.MarketUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.StringUtil
import com.jalnoren.utils.UrlUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.io.File

/**
 * 插屏广告管理器，负责广告数据的拉取、资源下载、状态维护与事件回调。
 */
object InterstitialManager {

    /**
     * 广告业务日志标识，本插件的 [com.jalnoren.utils.BBLogUtil] 打印与回调均带上此 TAG。
     */
    const val TAG = "JalnorenInterstitial"

    /**
     * 缓存目录路径，指向 `<SELF_PATH>/JalnorenInterstitial/`，广告图片的本地持久化位置。
     */
    private val cachePath: String = C.Path.SELF_PATH + "/JalnorenInterstitial/"

    /**
     * SharedPreferences 中存放广告数据 JSON 的 key。
     */
    private const val SP_KEY_AD_DATA = "PLUGIN_JALNOREN_INTERSTITIAL_JSON_AD_DATA"

    /**
     * 最近一次拉取到的广告列表；广告加载完成前保持 null。
     */
    private var adList: ArrayList<InterstitialDetailBean>? = null

    /**
     * 当前轮播指向 [adList] 的下标。
     */
    private var currentIndex = 0

    /**
     * 是否已发起过拉取流程，防止 [loadInterstitial] 重复发起网络请求。
     */
    private var loading = false

    /**
     * 调用方注册的回调，用于向调用方上报加载/展示/关闭/点击事件。
     */
    private var callback: IInterstitialCallback? = null

    /**
     * 把当前 [adList] 序列化后写入 SharedPreferences。在广告数据变更（合并、下载完成）后调用。
     */
    private fun saveAdData() {
        // The whole list is written each time, so a later fetch can compare each entry's
        // updateTime against it in mergeCachedAds.
        SpUtil.putString(SP_KEY_AD_DATA, Gson().toJson(adList))
    }

    /**
     * 把 [currentIndex] 推进到下一条广告，并重新触发一轮展示尝试。
     */
    private fun advanceIndex() {
        // tryShowAd is called straight away, so a run of skipped entries is walked in one call
        // chain.
        currentIndex++
        tryShowAd()
    }

    /**
     * 删除缓存的广告图片目录并清空 SharedPreferences 中的广告数据。在接口返回失败或无数据时调用。
     */
    private fun deleteCacheFiles() {
        BBFileUtil.removeDirectory(cachePath)
        // An empty stored value makes the next onAdListLoaded take its no-cache branch.
        SpUtil.putString(SP_KEY_AD_DATA, "")
    }

    /**
     * 请求插屏广告数据，成功后合并媒体与推荐列表并进入加载流程。
     */
    private fun requestAds() {
        val urlJson = UrlUtil.getUrl4Json()
        val serviceApi = InterstitialServiceHolder.INSTANCE.service
        // The request is sent on an RxJava io thread, and "3" is the same literal later passed to
        // the GoogleAdPao calls.
        serviceApi.reportAdType(urlJson, "3")
            .subscribeOn(Schedulers.io())
            .subscribe(object : BBResponseObserver<String>() {
                override fun onSuccess(response: Response<String>) {
                    super.onSuccess(response)
                    // An empty body reports a failure and clears loading, so the next
                    // loadInterstitial call sends a fresh request.
                    if (TextUtils.isEmpty(response.body())) {
                        callback?.loadFailure(TAG, "数据为空")
                        loading = false
                        return
                    }
                    val dataBean = object : TypeToken<BaseRespBean<InterstitialDataBean>>() {}.type
                    val detailBean: BaseRespBean<InterstitialDataBean> = Gson().fromJson(response.body(), dataBean)
                    // A failed or data-less reply wipes the cached images and stored JSON, reports
                    // a failure and clears loading.
                    if (!detailBean.isSuccess || detailBean.data == null) {
                        deleteCacheFiles()
                        callback?.loadFailure(TAG, "数据为空")
                        loading = false
                        return
                    }
                    // The data reaches GoogleAdPao before the list is built, ahead of any getImage
                    // call in loadAd.
                    GoogleAdPao.onHandleGoogleData(Gson().toJson(detailBean.data))
                    val adDetails = ArrayList<InterstitialDetailBean>()
                    // Media entries come first and recommend entries follow; e.g. 2 media and 3
                    // recommend give indexes 0–1 media and 2–4 recommend, and a null list is left
                    // out.
                    detailBean.data?.media?.let { adDetails.addAll(it) }
                    detailBean.data?.recommend?.let { adDetails.addAll(it) }
                    onAdListLoaded(adDetails)
                }

                override fun onFail(t: Response<String>?, throwable: Throwable) {
                    super.onFail(t, throwable)
                    BBLogUtil.e(TAG, throwable.message)
                    callback?.loadFailure(TAG, throwable.message)
                    // A network failure clears loading, which lets the next loadInterstitial
                    // send a fresh request.
                    loading = false
                }
            })
    }

    /**
     * 尝试启动广告展示流程。会按当前 [currentIndex] 取出广告备选项：
     * 若该项已达上限、对应应用已安装或不包含当前展示应用，则前进到下一个备选项再尝试；
     * 所有候选项都耗尽后调用 [resetToFirstReadyAd] 找出首个可用广告。
     */
    private fun tryShowAd() {
        // Copied to a local so the empty check and the indexing use the same list.
        val list = adList
        // Reports failure without changing currentIndex or loading.
        if (list.isNullOrEmpty()) {
            callback?.loadFailure(TAG, "数据为空")
            return
        }
        if (currentIndex < list.size) {
            val bean = list[currentIndex]
            // E.g. with entries [at limit, showable], the walk moves from index 0 to 1 and starts
            // downloadIcon for entry 1.
            if (bean.isUpperLimit || isAppAlreadyInstalled(bean) || !bean.containsShowApp()) {
                advanceIndex()
            } else {
                downloadIcon(bean)
            }
        } else {
            // Once every entry has been tried, control passes here and the walk restarts from the
            // first ready entry when resetting the show counts made one showable again.
            resetToFirstReadyAd(list)
        }
    }

    /**
     * 启动插屏广告展示：当前项有 appKey 时启动 [JalnorenInterstitialActivity]，
     * 否则有 openUrl 时启动 [JalnorenThirdInterstitialActivity]，启动前均回调 sendShowCb。
     */
    fun showAd() {
        val bean = getCurrentBean() ?: return
        // An entry with an appKey uses the first activity only if that app is not installed or
        // isPush is "1". Otherwise it falls to the openUrl check, and with neither, nothing is
        // launched and no show event is sent.
        if (!TextUtils.isEmpty(bean.appKey) &&
            (!ApkUtil.isInstalled(bean.appKey) || TextUtils.equals(bean.isPush, "1"))
        ) {
            callback?.sendShowCb(TAG, "")
            JalnorenInterstitialActivity.launch()
        } else if (!TextUtils.isEmpty(bean.openUrl)) {
            callback?.sendShowCb(TAG, "")
            JalnorenThirdInterstitialActivity.launch()
        }
    }

    /**
     * 返回当前候选项是否已完成资源下载并准备好展示。
     */
    fun isCurrentRead(): Boolean {
        // Also false when the walk has passed the end or no list is loaded.
        val bean = getCurrentBean() ?: return false
        return bean.isRead
    }

    /**
     * 把 [currentIndex] 主动前推一位。
     */
    fun incrementIndex() {
        // Unlike advanceIndex, this does not start tryShowAd, so the next loadInterstitial call
        // looks at the new entry.
        currentIndex++
    }

    /**
     * 返回插屏广告资源的缓存目录根路径。
     */
    fun getCachePath(): String = cachePath

    /**
     * 返回广告资源的本地目录，优先按 appKey，否则按 ident 取得。
     */
    private fun getAdDirectory(detailBean: InterstitialDetailBean): String {
        // A non-empty appKey wins; e.g. appKey "x" with ident "y" gives the directory for "x".
        val adKey = if (!TextUtils.isEmpty(detailBean.appKey)) detailBean.appKey else detailBean.ident
        return GoogleAdPao.getSeqPath(adKey)
    }

    /**
     * 按 [currentIndex] 取出当前候选广告；越界或未拉取到列表时返回 null。
     */
    fun getCurrentBean(): InterstitialDetailBean? {
        val list = adList
        if (list.isNullOrEmpty() || currentIndex >= list.size) return null
        return list[currentIndex]
    }

    /**
     * 预加载指定广告的图片资源到本地。
     *
     * @param bean 目标广告项；不能为 null
     */
    fun preloadAd(bean: InterstitialDetailBean) {
        // GoogleAdPao is updated and preloaded for this appKey before getImage is asked for the
        // image path.
        GoogleAdPao.updateSeq(bean.appKey, "3")
        GoogleAdPao.preLoad("3", bean.appKey)
        val dir = getAdDirectory(bean)
        val imageUrl = GoogleAdPao.getImage(bean.appKey, "3")
        if (TextUtils.isEmpty(imageUrl)) return
        val localPath = dir + File.separator + StringUtil.getFileName(imageUrl)
        val remoteUrl = UrlUtil.getUrl4ResourceUrl() + imageUrl
        // A file already on disk marks the entry ready at once. Otherwise isRead stays false until
        // the download completes, and a failed download leaves it false because only onCompleted
        // is overridden.
        if (!BBFileUtil.checkFile(localPath)) {
            bean.isRead = false
            DownloadManagerPao.startSimpleDownload(remoteUrl, localPath, false, object : DownloadListener() {
                override fun onCompleted(baseTask: BaseDownloadTask, downloadInfo: DownloadInfo) {
                    // Unlike loadAd, completion here neither saves the list nor calls the
                    // callback.
                    bean.localImagePath = dir + File.separator + StringUtil.getFileName(imageUrl)
                    bean.isRead = true
                }
            })
        } else {
            bean.isRead = true
        }
    }

    /**
     * 加载广告图片：已有本地文件或无需图片时直接回调成功，否则下载后回调；失败则尝试下一条。
     */
    private fun loadAd(bean: InterstitialDetailBean) {
        // Entries without an appKey need no image, so they are reported with their openUrl at
        // once.
        if (TextUtils.isEmpty(bean.appKey)) {
            bean.isRead = true
            callback?.loadSuccess(TAG, bean.openUrl)
            return
        }
        val dir = getAdDirectory(bean)
        val imageUrl = GoogleAdPao.getImage(bean.appKey, "3")
        // A missing image counts like a failed download and moves on to the next entry.
        if (TextUtils.isEmpty(imageUrl)) {
            advanceIndex()
            return
        }
        val localPath = dir + File.separator + StringUtil.getFileName(imageUrl)
        val remoteUrl = UrlUtil.getUrl4ResourceUrl() + imageUrl
        if (!BBFileUtil.checkFile(localPath)) {
            DownloadManagerPao.startSimpleDownload(remoteUrl, localPath, false, object : DownloadListener() {
                override fun onCompleted(baseTask: BaseDownloadTask, downloadInfo: DownloadInfo) {
                    bean.localImagePath = dir + File.separator + StringUtil.getFileName(imageUrl)
                    bean.isRead = true
                    // Saved before the callback, so the stored JSON already marks this entry ready
                    // when the caller reacts.
                    saveAdData()
                    callback?.loadSuccess(TAG, bean.openUrl)
                }

                override fun onFailed(
                    baseTask: BaseDownloadTask,
                    downloadInfo: DownloadInfo,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    BBLogUtil.ad("$TAG 下载失败：$remoteUrl")
                    advanceIndex()
                }
            })
        } else {
            // localImagePath is not set on this path and keeps whatever value the entry already
            // held.
            bean.isRead = true
            callback?.loadSuccess(TAG, bean.openUrl)
        }
    }

    /**
     * 获取广告的 SEQ_ID，用于点击埋点上报。
     *
     * @param bean 广告项
     * @return SEQ_ID 字符串
     */
    fun getSeqId(bean: InterstitialDetailBean): String {
        // Passes localImagePath, which a completed download sets in loadAd or preloadAd.
        return GoogleAdPao.getSeqId(bean.appKey, bean.localImagePath, "3")
    }

    /**
     * 启动一轮完整的广告拉取流程。
     *
     * 若已经在加载中（[loading] 为 true），则直接复用当前候选项或重新尝试展示。
     *
     * @param listener 调用方回调；为 null 时仅维持本地状态机运转
     */
    fun loadInterstitial(listener: IInterstitialCallback?) {
        // loading stays true after a successful fetch, so every later call takes this branch: a
        // ready current entry is reported again, and otherwise the walk resumes from currentIndex.
        // The listener passed here is not stored, so events go to the callback registered when
        // loading was set.
        if (loading) {
            val currentBean = getCurrentBean()
            if (currentBean != null && currentBean.isRead) {
                callback?.loadSuccess(TAG, currentBean.openUrl)
            } else {
                tryShowAd()
            }
            return
        }
        // The failure goes to the listener directly, without registering it or setting loading.
        if (App.get().isScreenVertical) {
            listener?.loadFailure(TAG, "unsupported")
            return
        }
        // Set before the request, so a call made while the reply is pending sends no second
        // request; it finds no list and gets a failure through tryShowAd.
        loading = true
        callback = listener
        listener?.sendUmAdKey(TAG, "正常")
        InterstitialKeyStore.loadCache()
        requestAds()
    }

    /**
     * 应用已安装，且不是推送项或就是当前应用时返回 true。
     */
    private fun isAppAlreadyInstalled(bean: InterstitialDetailBean): Boolean {
        // E.g. an installed app with isPush "0" gives true and is skipped. An installed app with
        // isPush "1" gives false unless its appKey equals this app's packName.
        return ApkUtil.isInstalled(bean.appKey) && 
               (!TextUtils.equals(bean.isPush, "1") || TextUtils.equals(bean.appKey, App.get().packName))
    }

    /**
     * 将新拉取的列表与本地缓存合并，必要时保存后开始展示尝试。
     */
    private fun onAdListLoaded(adDetails: ArrayList<InterstitialDetailBean>) {
        // With no stored JSON, the image directory is removed and the new list is always saved.
        // Otherwise the list is saved only when mergeCachedAds reports a changed updateTime.
        val cachedJson = SpUtil.getString(SP_KEY_AD_DATA, "")
        var needsUpdate = false
        if (TextUtils.isEmpty(cachedJson)) {
            BBFileUtil.removeDirectory(cachePath)
            needsUpdate = true
        } else {
            needsUpdate = mergeCachedAds(cachedJson, adDetails)
        }
        adList = adDetails
        if (needsUpdate) {
            saveAdData()
        }
        // The walk starts from the current value of currentIndex, which is not reset to 0 for the
        // new list.
        tryShowAd()
    }

    /**
     * 复用更新时间未变的本地缓存数据，其余缓存项重置并删除其资源目录。
     *
     * @return 有广告的更新时间发生变化时返回 true
     */
    private fun mergeCachedAds(cachedJson: String, remoteList: List<InterstitialDetailBean>): Boolean {
        val dataBean = object : TypeToken<ArrayList<InterstitialDetailBean>>() {}.type
        val localList: ArrayList<InterstitialDetailBean> = Gson().fromJson(cachedJson, dataBean)
        var hasInvalidCache = false
        remoteList.forEach { detailBean ->
            val matchedBean = localList.find { it.appKey == detailBean.appKey }
            matchedBean?.let {
                // With the same updateTime, saved data is copied into the new entry and the local
                // entry leaves the list, so its files survive. With a different updateTime, the
                // local entry stays and is reset below.
                if (detailBean.updateTime == it.updateTime) {
                    detailBean.cloneSaveData(it)
                    localList.remove(it)
                } else {
                    hasInvalidCache = true
                }
            }
        }
        // Local entries that changed or are no longer sent are reset and their directories
        // deleted. E.g. local [A, B, C] and remote [A unchanged, B changed, D new] leave B and C
        // here and return true; neither D nor C's absence counts as a change.
        localList.forEach {
            it.reset()
            BBFileUtil.removeDirectory(cachePath + it.appKey + "/")
        }
        return hasInvalidCache
    }

    /**
     * 重置已下载的广告项并回到其中第一项；没有可用项时回调加载失败。
     */
    private fun resetToFirstReadyAd(list: List<InterstitialDetailBean>) {
        var firstIndex = -1
        var limitLifted = false
        // Only entries with isRead count. E.g. isRead at indexes 1 and 3, with entry 3 at its
        // limit and cleared by reset(), sets currentIndex to 1 and starts a new walk.
        list.forEachIndexed { index, it ->
            if (it.isRead) {
                if (firstIndex == -1) firstIndex = index
                val atLimit = it.isUpperLimit
                it.reset()
                if (atLimit && !it.isUpperLimit) limitLifted = true
            }
        }
        // With no ready entry, the index goes back to 0 and the load fails.
        if (firstIndex == -1) {
            currentIndex = 0
            BBLogUtil.ad("$TAG 所有图片下载失败")
            callback?.loadFailure(TAG, "所有图片下载失败")
        } else {
            currentIndex = firstIndex
            // A new walk starts only when the reset lifted a show limit; ready entries skipped for
            // another reason (app installed, no image) would be skipped again and the walk would
            // come back here without end, so the caller is told the load failed instead.
            if (limitLifted) tryShowAd() else callback?.loadFailure(TAG, "无可展示广告")
        }
    }

    /**
     * 先下载广告图标（若有），再加载广告图片。
     */
    private fun downloadIcon(bean: InterstitialDetailBean) {
        // Without an icon, the entry goes straight to loadAd.
        if (TextUtils.isEmpty(bean.iconUrl)) {
            loadAd(bean)
            return
        }
        val dir = getAdDirectory(bean)
        val localPath = dir + File.separator + StringUtil.getFileName(bean.iconUrl)
        val remoteUrl = UrlUtil.getUrl4ResourceUrl() + bean.iconUrl
        if (!BBFileUtil.checkFile(localPath)) {
            DownloadManagerPao.startSimpleDownload(remoteUrl, localPath, false, object : DownloadListener() {
                override fun onCompleted(baseTask: BaseDownloadTask, downloadInfo: DownloadInfo) {
                    // The list is saved after the icon download and then the image loads. A failed
                    // icon download skips the whole entry, image included.
                    saveAdData()
                    loadAd(bean)
                }

                override fun onFailed(
                    baseTask: BaseDownloadTask,
                    downloadInfo: DownloadInfo,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    BBLogUtil.ad("$TAG 下载失败：$remoteUrl")
                    advanceIndex()
                }
            })
        } else {
            loadAd(bean)
        }
    }

    /**
     * 在用户点击插屏广告位时被调用：
     * 1. 向调用方上报点击事件；
     * 2. 优先按 [InterstitialDetailBean.openUrl] 跳转系统浏览器；
     * 3. 否则按 [InterstitialDetailBean.appKey] 打开推荐 App 的商店页；
     * 4. 打开前会调用 [com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager.getSeqId] 获取 SEQ_ID 并上报埋点。
     *
     * @param detailBean 用户点击的广告项
     * @param overrideSeqId 透传给点击回调的参数
     */
    fun onAdClicked(detailBean: InterstitialDetailBean, overrideSeqId: String?) {
        // The click callback is sent first, even for an entry with neither openUrl nor appKey.
        callback?.sendClickCb(TAG, overrideSeqId)
        // openUrl wins over appKey, so an entry with both opens the browser and records no market
        // or seqId events.
        if (!TextUtils.isEmpty(detailBean.openUrl)) {
            AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.urlClickEventKey, detailBean.openUrl)
            ApkUtil.openBrowser(detailBean.openUrl, 0)
        } else if (!TextUtils.isEmpty(detailBean.appKey)) {
            AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.marketOpenEventKey, InterstitialAnalytics.appTag)
            TotalAnalysisManager.recordInterstitialClick(detailBean)
            val seqId = getSeqId(detailBean)
            val appKey = detailBean.appKey
            // The app-click event needs a non-empty seqId, but the store page opens either way.
            if (!TextUtils.isEmpty(seqId)) {
                AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.appClickEventKey, appKey!!, seqId)
            }
            val openAppBean = OpenAppBean(appKey)
            openAppBean.googleUTM = "插屏广告"
            MarketUtil.openRecommendApp(openAppBean)
        }
    }

    /**
     * 在插屏广告关闭时被调用，向调用方上报关闭事件。
     *
     * @param extra 透传给调用方的自定义数据
     */
    fun onAdClosed(extra: String) {
        // The close event is recorded whether or not a callback is registered.
        AiolosAnalysisManager.getInstance().recordEvent(InterstitialAnalytics.adClosedEventKey, InterstitialAnalytics.appTag)
        callback?.sendCloseCb(TAG, extra)
    }
}
