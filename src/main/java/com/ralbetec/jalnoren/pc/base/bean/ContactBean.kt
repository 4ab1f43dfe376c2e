package com.ralbetec.jalnoren.pc.base.bean

/**
 * 联系人的数据
 */
data class ContactBean(
    var ident: String?,
    var name: String?,
    var image: String?,
    var code: String?,
    var nameResId: Int = -1,
    var imageResId: Int = -1,
    var codeResId: Int = -1
)
