/*
 * Gson model whose three fields are nullable, since the JSON may omit any of them.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

data class AgreementDataBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("protocol")
    val protocol: String?
)
