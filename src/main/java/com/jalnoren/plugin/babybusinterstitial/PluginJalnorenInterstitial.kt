/*
 * Exposes the self-run interstitial as an IAdvertising module that other code reaches through
 * AppModule. initAd checks the ad format, then starts a load in InterstitialManager through a
 * listener that forwards each manager event to the stored callback along with the stored bean.
 * show and isLoaded only ask InterstitialManager whether an ad is ready. mData and mCallback are
 * overwritten by each initAd, and show also replaces mCallback, so events reach whichever caller
 * registered last.
 */
package com.jalnoren.plugin.babybusinterstitial

import android.content.Context
import android.text.TextUtils
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IAdvertising
import com.jalnoren.interfaces.IInterstitialCallback
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager

class PluginJalnorenInterstitial(
        context: Context
) : AppModule<IAdvertising>(context), IAdvertising {
    /**
     * The bean from the latest initAd; the load listener reads it when each event fires, so a
     * later initAd changes the bean that earlier loads report.
     */
    private var mData: AdConfigItemBean? = null
    private var mCallback: IAdvertising.Callback? = null
    override fun getModuleImpl(): IAdvertising {
        return this
    }

    override fun desc(): String {
        return "自媒体插屏"
    }

    override fun getModuleName(): String {
        return AppModuleName.AD_JalnorenInterstitial
    }

    /**
     * The data argument is unused; true means a ready ad was found and shown, while false means
     * nothing was ready and nothing was shown.
     */
    override fun show(data: AdConfigItemBean, callback: IAdvertising.Callback): Boolean {
        mCallback = callback
        if (InterstitialManager.isCurrentRead()) {
            InterstitialManager.showAd()
            return true
        }
        return false
    }

    override fun checkAd(data: AdConfigItemBean): Boolean {
        // Only the format string "2" is accepted; for example, "1" makes initAd report loadFailure
        // with that format and return false.
        return TextUtils.equals(data.getAdFormat(), "2")
    }

    override fun initAd(data: AdConfigItemBean, callback: IAdvertising.Callback): Boolean {
        this.mData = data
        mCallback = callback
        if (!checkAd(data)) {
            if (mCallback != null) {
                mCallback!!.loadFailure(data, "无对应广告类型:" + data.getAdFormat())
            }
            return false
        }
        if (mCallback != null) {
            mCallback!!.sendUmAdKey(data, "正常")
        }
        // Each listener method reads mCallback when it fires, so results of this load go to the
        // latest callback, or are dropped once removeCallback has cleared it.
        InterstitialManager.loadInterstitial(object : IInterstitialCallback {
            override fun loadFailure(key: String?, msg: String?) {
                if (mCallback != null) {
                    mCallback!!.loadFailure(mData, msg)
                }
            }

            override fun loadSuccess(key: String?, info: String?) {
                if (mData != null) {
                    // The info is stored on the bean before loadSuccess, so the callback already
                    // sees it.
                    mData!!.setExtraInfo(info)
                }
                if (mCallback != null) {
                    mCallback!!.loadSuccess(mData)
                }
            }

            override fun sendClickCb(key: String?, info: String?) {
                if (mCallback != null) {
                    mCallback!!.sendClickIn(mData)
                }
            }

            override fun sendCloseCb(key: String?, info: String?) {
                if (mCallback != null) {
                    mCallback!!.sendCloseIn(mData)
                }
            }

            override fun sendShowCb(key: String?, info: String?) {
                if (mCallback != null) {
                    mCallback!!.sendShowIn(mData)
                }
            }

            override fun sendUmAdKey(key: String?, info: String?) {
                if (mCallback != null) {
                    mCallback!!.sendUmAdKey(mData, info)
                }
            }
        })
        // Returns false even after starting the load; success is reported only later through
        // loadSuccess.
        return false
    }

    override fun removeCallback(data: AdConfigItemBean?, callback: IAdvertising.Callback?) {
        // Both arguments are ignored; clearing the field silences every forwarded event until the
        // next initAd or show.
        mCallback = null
    }

    override fun removeGameNativeAd() {
    }

    override fun showGameNativeAd(bean: AdConfigItemBean?, x: Int, y: Int, width: Int, height: Int, callback: IAdvertising.Callback?): Boolean {
        return false
    }

    /**
     * Readiness comes from the manager's current ad, whatever bean is passed in.
     */
    override fun isLoaded(data: AdConfigItemBean): Boolean {
        return InterstitialManager.isCurrentRead()
    }

}
