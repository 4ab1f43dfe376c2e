/*
 * Treats a Huawei config as usable when the HMS ads class is present and the unit id is non-empty;
 * the app id is not checked.
 */
package com.jalnoren.plugin.bannermanager.sdk

import android.text.TextUtils
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy

class HuaweiAdapter(adConfigItemBean: AdConfigItemBean) : AdvertiserProxy(
    "Huawei", adConfigItemBean
) {
    override fun getSdkClassNames(): Array<String> {
        return arrayOf("com.huawei.hms.ads.HwAds")
    }

    override fun checkParams(): Boolean {
        return !TextUtils.isEmpty(adConfigItem.adUnitId)
    }
}
