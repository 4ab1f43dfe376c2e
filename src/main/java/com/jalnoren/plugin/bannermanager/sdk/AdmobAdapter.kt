/*
 * Treats an Admob config as usable only when the Google Mobile Ads class is present and both app
 * id and unit id are non-empty.
 */
package com.jalnoren.plugin.bannermanager.sdk

import android.text.TextUtils
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy

class AdmobAdapter(adConfigItemBean: AdConfigItemBean) : AdvertiserProxy(
    "Admob", adConfigItemBean
) {
    override fun getSdkClassNames(): Array<String> {
        return arrayOf("com.google.android.gms.ads.MobileAds")
    }

    override fun checkParams(): Boolean {
        return !TextUtils.isEmpty(adConfigItem.adAppId) && !TextUtils.isEmpty(adConfigItem.adUnitId)
    }
}
