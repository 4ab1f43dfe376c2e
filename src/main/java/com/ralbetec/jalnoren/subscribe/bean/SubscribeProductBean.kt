package com.ralbetec.jalnoren.subscribe.bean

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean

/**
 * One product card of the subscribe page: the server's package, the store's product for it (none
 * while prices load) and its optional extra config; isLoading while its purchase runs.
 */
class SubscribeProductBean(val vipPackage: VipPackageInfoBean?) {
    var google: SubscribeProductGoogleBean? = null
    var config: SubscribeProductConfigBean? = null
    var isLoading: Boolean = false
}
