/*
 * Treats a TradPlus config as usable only when the TradPlus SDK class is present and both app id
 * and unit id are non-empty.
 */
package com.jalnoren.plugin.bannermanager.sdk

import android.text.TextUtils
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy

class TradPlusAdapter(adConfigItemBean: AdConfigItemBean) : AdvertiserProxy(
    "TradPlus", adConfigItemBean
) {
    override fun getSdkClassNames(): Array<String> {
        return arrayOf("com.tradplus.ads.open.TradPlusSdk")
    }

    override fun checkParams(): Boolean {
        return !TextUtils.isEmpty(adConfigItem.adAppId) && !TextUtils.isEmpty(adConfigItem.adUnitId)
    }
}
