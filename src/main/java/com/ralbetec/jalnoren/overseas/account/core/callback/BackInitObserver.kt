/*
 * Handles the server's reply to the check of which account owns the purchase receipts. On success
 * it saves the bind data, keyed by dataKey when that is non-empty and by the receipt list
 * otherwise, and then either reports a bind at once or first replaces the local user and waits for
 * the login refresh. On error it maps the code to a CheckSyncOrderCallback method. A
 * "RedirectDomain" reply on the first attempt switches the domain suffix and reruns
 * PurchaseBusiness.backInit with isFirst false, so a second redirect in the same chain ends in
 * onError.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import com.ralbetec.android.account.base.AccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.mvp.BaseObserver
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.BaseResponse
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.BindAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

class BackInitObserver(val context: Context?, val receiptDataList: MutableList<PurchasedBean>, val requestBody: JsonObject, val dataKey: String, val isFirst: Boolean, val isLogin: Boolean, val callback: CheckSyncOrderCallback?) :
    BaseObserver<UserBean>() {

    override fun onData(t: BaseResponse<UserBean>?) {
        LogManager.log("检测当前google账号绑定到当前的账号")
        //埋点 results  成功
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "成功")
        // 自动绑定，回调刷新
        t?.data?.let { user ->
            val oldId = user.accountID
            // oldId is the account the server tied to the receipts, and currentId is the account
            // logged in locally; both are read before anything is updated.
            val currentId = AccountManager.getData().accountID
            if (dataKey.isNotEmpty()) {
                BindAccountBusiness.saveBindData(user.accountID, dataKey)
            } else {
                BindAccountBusiness.saveBindData(user.accountID, receiptDataList)
            }
            // If isLogin is false, onBind fires without touching the local user. If isLogin is
            // true and a different account is logged in locally, onBind also fires directly. In
            // every other case the server's user replaces the local one, and onBind waits for the
            // login-state change.
            if (!isLogin || (AccountManager.getData().isLogin && oldId != currentId)) {
                callback?.onBind()  //绑定
            } else {
                AccountCenter.getInstance().updateUser(user)// 跟服务器数据同步完成
                LoginResultManger.onLoginStateChange(false, true) {
                    callback?.onBind()  //绑定
                }
            }
        } ?: callback?.onError(ErrorBean("代码异常", "数据为空"))
    }

    override fun onError(errData: ErrorBean) {
        val errorCode = errData.code
        // Prefers message and falls back to data when message is null or empty.
        val msg = if (errData.message.isNullOrEmpty()) errData.data else errData.message
        if (errorCode == "RedirectDomain" && isFirst) {
            try {
                //埋点 重定向
                AnalysisBusiness.reportBBAppState("检测订单账号", "state", "重定向")
                // On a redirect, data carries a user JSON whose domain field is the new suffix.
                val userBean = JsonUtil.fromJson(errData.data, UserBean::class.java)
                if (userBean != null && !userBean.domain.isNullOrEmpty()) {
                    DomainManager.setDomainSuffix(userBean.domain!!)
                    PurchaseBusiness.backInit(context, receiptDataList, requestBody, dataKey, false, isLogin, callback)
                    // Returning here skips the failure analytics report that every other error
                    // path sends after this chain.
                    return
                } else {
                    callback?.onError(errData)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                callback?.onError(errData)
            }
        } else if (TextUtils.equals(errorCode, "No_Account")) {
            // 没有关联账号
            BindAccountBusiness.saveBindData(-1, receiptDataList)
            callback?.onNotBind()
        } else if (errorCode == "ApplyDelete") {
            // 请求删除
            BindAccountBusiness.saveBindData(1, receiptDataList)
            callback?.onApplyDelete(msg)
        } else if (errorCode == "Login") {
            callback?.onLogin(msg)
        } else {
            callback?.onError(errData)
        }
        //埋点 出错了
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "失败")
    }

    /**
     * Nothing is needed after the request ends.
     */
    override fun onAfter() {
    }
}
