/*
 * Decides whether the user counts as paid by combining account membership, a locally stored union
 * VIP flag and the Play purchases check. Setting the flag saves it, and turning it on also removes
 * all banners.
 */
package com.jalnoren.helper

import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.account.base.AccountManager

object BBPayHelper {


    fun isPaid(): Boolean {
        return isMembers() || isUnionVip() || GooglePlayPurchasesPao.isAllow()
    }

    fun isMembers(): Boolean {
        return AccountManager.getMemberData().isMembers()
    }


    private const val IS_UNION_VIP = "UnionVip"

    fun isUnionVip(): Boolean {
        return SpUtil.getBoolean(IS_UNION_VIP, false)
    }


    fun setIsUnionVip(isUnionVip: Boolean) {
        SpUtil.putBoolean(IS_UNION_VIP, isUnionVip)
        if (isUnionVip) {
            AdManagerPao.removeAllBanner()
        }
    }


}
