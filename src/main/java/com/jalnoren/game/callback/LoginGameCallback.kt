/*
 * Turns login outcomes into JSON strings and routes every one of them through callUserChange.
 * callUserChange logs the payload and hands it to GameCallbackManager under a single
 * user-info-change callback name and result key.
 */
package com.jalnoren.game.callback

import android.text.TextUtils
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.GameCallbackManager
import com.google.gson.Gson

object LoginGameCallback {
    //成功
    const val SUCCESS = "1"
    //失败
    const val FAIL = "0"
    //取消
    const val CANCEL = "2"
    //未登录
    const val UN_LOGIN = "3"

    /**
     * 处理登录回调
     */
    fun loginSuccess(json: String) {
        // An empty payload is not forwarded; it is reported as a failure with an empty message.
        if (TextUtils.isEmpty(json)) {
            loginFail("")
        } else {
            callUserChange(json)
        }
    }

    fun loginFail(msg: String) {
        loginFail(FAIL, msg)
    }

    /**
     * For example, code "0" and msg "x" become a JSON object holding code "0" and msg "x".
     */
    fun loginFail(code: String, msg: String) {
        val map = hashMapOf<String, Any?>()
        map["code"] = code
        map["msg"] = msg
        val json = Gson().toJson(map)
        callUserChange(json)
    }

    /**
     * 登录取消
     */
    fun loginCancel() {
        // A cancel result carries only code "2" and no msg key.
        val map = hashMapOf<String, Any?>()
        map["code"] = CANCEL
        val json = Gson().toJson(map)
        callUserChange(json)
    }

    /**
     * 用户信息改变回调
     */
    fun callUserChange(json: String) {
        BBLogUtil.w("PARENT_CENTER_USER_INFO_CHANGE_CALLBACK:" + json)
        GameCallbackManager.gameCallback(
            "PARENT_CENTER_USER_INFO_CHANGE_CALLBACK",
            "PARENT_CENTER_USER_INFO_CHANGE_RESULT", json
        )
    }

}
