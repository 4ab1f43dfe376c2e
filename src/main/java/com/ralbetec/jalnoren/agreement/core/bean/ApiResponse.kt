/*
 * Gson response envelope in which isSuccess is true only when status is exactly the string "1".
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: List<T>? = null

    @SerializedName("info")
    var info: String? = null

    fun isSuccess(): Boolean {
        return status != null && "1" == status
    }
}
