/*
 * Carries one third-party login record for Gson, mapping open_id, union_id and access_token to
 * snake_case JSON keys; only third and unionId are non-null.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

data class ThirdLoginDataBean(
    val third: String, //三方类型 (ps:XiaoMi)
    @SerializedName("open_id")
    val openId: String?, //原有open_id
    @SerializedName("union_id")
    val unionId: String,// union_id
    val nickname: String?, //用户昵称
    val avatar: String?, //用户头像
    @SerializedName("access_token")
    val accessToken: String?, //access_token
    val status: String? //状态
) {

    /**
     * Known values for the third field.
     */
    companion object {
        const val XIAOMI = "XiaoMi"
        const val HUAWEI = "HuaWei"
    }
}
