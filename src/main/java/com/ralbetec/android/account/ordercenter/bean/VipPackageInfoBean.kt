package com.ralbetec.android.account.ordercenter.bean

/**
 * A membership package as the account server lists it: the store product it sells
 * (apple_ProductID), the offer tags it takes (packageTag, comma separated), the market it is sold
 * in, and whether it is the default choice (isDefault 1) or withdrawn (isHide 1).
 */
class VipPackageInfoBean {
    var packageID: Int = 0
    var name: String? = null
    var description: String? = null
    var apple_ProductID: String = ""
    var packageTag: String = ""
    var subscribeMarket: String? = null
    var isDefault: Int = 0
    var isHide: Int = 0
}
