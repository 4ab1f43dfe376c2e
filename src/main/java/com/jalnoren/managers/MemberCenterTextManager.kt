/*
 * Fetches one member-center text entry by its code and hands it to one of two callbacks. The code
 * is sent inside a one-item list. The call runs on the IO scheduler and its result arrives on the
 * Android main thread, so both callbacks may update the UI.
 */
package com.jalnoren.managers

import com.jalnoren.bean.MemberCenterTextBean
import com.jalnoren.net.ParentApiService
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * 描述：会员中心文案管理
 */
object MemberCenterTextManager {

    /**会员中心标题文案code*/
    var memberCenterTitleCode = "member_center_title"

    /**会员中心购买须知文案code*/
    var memberCenterPurchaseNotesCode = "member_center_purchase_notes"

    /**会员中心购买入口文案code*/
    var memberCenterEntranceCode = "member_center_entrance"

    /**
     * 加载会员中心文案
     */
    fun loadMemberCenterText(code: String, funSuccess: (MemberCenterTextBean) -> Unit, funFail: (String?) -> Unit) {
        NetUtil.createRequestBody().addParameter("code", mutableListOf(code)).build().run {
            ParentApiService.Build.getService().getMemberCenterText(this)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BBResponseObserver<BBListResponse<MemberCenterTextBean>>() {
            override fun onFail(t: Response<BBListResponse<MemberCenterTextBean>>?, e: Throwable) {
                super.onFail(t, e)
                // Transport errors pass only the throwable's message, which may be null.
                funFail(e.message)
            }

            override fun onSuccess(response: BBListResponse<MemberCenterTextBean>) {
                super.onSuccess(response)
                // Success needs both the success flag and a non-null first item. A successful
                // response with no first item still goes to funFail, carrying the server's result
                // message.
                if (response.isSuccess && response.getFirstData() != null) {
                    funSuccess(response.getFirstData())
                } else {
                    funFail(response.resultMessage)
                }
            }
        })
    }

}
