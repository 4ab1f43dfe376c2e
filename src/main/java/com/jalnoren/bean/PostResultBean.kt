package com.jalnoren.bean

/**
 * Describe： http返回实体
 */
data class PostResultBean<T>(
    // 状态码
    val code: String,
    // 提示信息
    val msg: String?,
    // 数据（不定，故用T）
    val data: T?
)
