package com.jalnoren.base

/**
 * Description: 结果返回
 */
data class ResultBean<T>(val code: String, val info: String?, val data: T)
