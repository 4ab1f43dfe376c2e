/*
 * Reports changed goods IDs to the game as JSON under its own user-change callback and result key.
 */
package com.jalnoren.game.callback

import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.GameCallbackManager
import com.google.gson.Gson

object LyLoginGameCallback {
    //成功
    const val SUCCESS = "1"
    //失败
    const val FAIL = "0"

    fun callUserChange(goodsIDs: List<String>?) {
        val code: String
        val map = hashMapOf<String, Any?>()
        // A null or empty list gives resultCode "0". An empty non-null list is still added as
        // goodsIDs, so it serializes as [].
        code = if (goodsIDs.isNullOrEmpty().not()) {
            SUCCESS
        } else {
            FAIL
        }
        map["resultCode"] = code
        map["errMsg"] = ""
        goodsIDs?.let {
            map["goodsIDs"] = goodsIDs
        }
        val data = Gson().toJson(map)
        BBLogUtil.w("PARENT_CENTER_USER_CHANGE_CALLBACK:" + data)
        GameCallbackManager.gameCallback(
            "PARENT_CENTER_USER_CHANGE_CALLBACK",
            "CHANGE_RESULT", data
        )
    }
}
