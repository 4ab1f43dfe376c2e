package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * The account server's membership packages: kept (this market's, not withdrawn) and their store
 * prices loaded before callBack(true); a failed request answers callBack(false).
 */
internal class ProductFetchCallback(
    private val callBack: ((Boolean) -> Unit)?
) : RequestCallback<MutableList<VipPackageInfoBean>> {

    override fun onSuccess(data: MutableList<VipPackageInfoBean>?) {
        SubscribeBusinessHelper.onPackagesFetched(data, callBack)
    }

    override fun onFail(msg: String?) {
        callBack?.invoke(false)
    }
}
