package com.jalnoren.plugins.pao

import com.jalnoren.bean.ADMediaBean
import com.jalnoren.bean.GoogleDataBean
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.googlead.cache.LogoAd
import com.jalnoren.plugin.googlead.cache.WelcomeAd
import com.jalnoren.plugin.googlead.logic.WeMediaClickCallbackImpl
import com.jalnoren.plugin.googlead.manager.AdSeqCache
import com.jalnoren.plugin.googlead.manager.GoogleAdManager
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * 描述：GoogleAd（海外自家推广广告）相关 PAO 类
 *
 * The self-promotion ads of the international app: the cached ads of the welcome place ("4") and
 * the wall place ("19") kept by the googlead caches, the image sequences of every promoted app
 * (AdSeqCache; the interstitial place "3" has its own sequence), and the game's we-media
 * exposure/click reports, which go to the ad strategy's we-media provider.
 */
object GoogleAdPao {

    /** The interstitial place keeps its own image sequence; every other place shares the normal one. */
    private fun seqType(pos: String?): Int =
        if (pos == "3") AdSeqCache.TYPE_INSERT else AdSeqCache.TYPE_NORMAL

    /** The ads of a place that can show now; null when there are none or the place is off. */
    @JvmStatic
    fun getADData(pos: String): List<ADMediaBean>? = GoogleAdManager.getInstance().getAdList(pos)

    /** Prepares a place's ads from the data cached on this device ("0": every place). */
    @JvmStatic
    fun handleLocalData(pos: String) {
        GoogleAdManager.getInstance().dispatchPreload(pos)
    }

    /** The ad config has arrived: every place prepares its cached ads. */
    @JvmStatic
    fun afterRequestAdInfo() {
        GoogleAdManager.getInstance().dispatchPreload("0")
    }

    /** Fresh server data of a place: its image sequences first, then the place's cache. */
    @JvmStatic
    fun onHandleGoogleData(bean: GoogleDataBean?, pos: String) {
        if (bean == null) {
            return
        }
        AdSeqCache.getInstance().addData(bean, seqType(pos))
        GoogleAdManager.getInstance().addAdData(bean, pos)
    }

    /** The interstitial's server data (JSON of media/recommend): feeds the interstitial sequences. */
    @JvmStatic
    fun onHandleGoogleData(json: String?) {
        val bean = JsonUtil.fromJson(json, GoogleDataBean::class.java) ?: return
        AdSeqCache.getInstance().addData(bean, AdSeqCache.TYPE_INSERT)
    }

    /** Fetches the next image of an app's sequence for the welcome or wall place. */
    @JvmStatic
    fun preLoad(pos: String, appKey: String?) {
        when (pos) {
            "4" -> WelcomeAd.getInstance().prefetchImage(appKey)
            "19" -> LogoAd.getInstance().prefetchImage(appKey)
        }
    }

    /** Counts one show of an ad; key is "<adType>_<place>_<ident>". */
    @JvmStatic
    fun writeShowTime(key: String, updateTime: String?, showNum: String?) {
        GoogleAdManager.getInstance().reportAdEvent(key, updateTime, showNum)
    }

    /** The folder of an app's sequence images. */
    @JvmStatic
    fun getSeqPath(key: String?): String = AdSeqCache.getInstance().getSeqPath(key)

    /** The image (server path) at the app's current sequence position; "" when none. */
    @JvmStatic
    fun getImage(appKey: String?, pos: String?): String = AdSeqCache.getInstance().getImageUrl(appKey, seqType(pos))

    /** The id of the sequence image saved at localImagePath; "default" when unknown. */
    @JvmStatic
    fun getSeqId(appKey: String?, localImagePath: String?, pos: String?): String =
        AdSeqCache.getInstance().getImageId(appKey, localImagePath, seqType(pos))

    /** Moves the app's sequence on by one image. */
    @JvmStatic
    fun updateSeq(appKey: String?, pos: String?) {
        AdSeqCache.getInstance().incrementSeq(appKey, seqType(pos))
    }

    /** The game reports that a we-media ad was seen (src: the ad item's JSON). */
    @JvmStatic
    fun exposureApp(src: String?) {
        JalnoRenAdStrategy.weMediaShow(src)
    }

    /** The click callback of the game's latest we-media click; weMediaNext goes on with it. */
    private var clickCallback: WeMediaClickCallbackImpl? = null

    /**
     * The game reports a click on a we-media ad (src: the ad item's JSON); each step of the click
     * (market, download, install, open) runs through the click callback.
     */
    @JvmStatic
    fun clickApp(src: String?) {
        val callback = WeMediaClickCallbackImpl()
        clickCallback = callback
        JalnoRenAdStrategy.weMediaClick(src, callback)
    }

    /**
     * A we-media click of the game's places (download "10001"/"10002", market "7") passed its
     * check (market tip, parental check) or was cancelled: the click's waiting step goes on or
     * stops.
     */
    @JvmStatic
    fun weMediaNext(data: WeMediaData?) {
        val callback = clickCallback ?: return
        if (data?.isCancel == true) callback.onFailure() else callback.onSuccess()
    }
}
