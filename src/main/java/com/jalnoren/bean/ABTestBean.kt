/*
 * Holds a mutable A/B test status and its value; both start at their defaults.
 */
package com.jalnoren.bean

/**
 * 描述： AB Test 状态
 */
class ABTestBean {

    companion object {
        const val STATUS_DEFAULT = "-1"// 默认状态
        const val STATUS_1 = "1"
        const val STATUS_2 = "2"
        const val STATUS_3 = "3"
    }

    // 目标状态
    var status = STATUS_DEFAULT
    var value = ""

    /**
     * Restores both fields to their initial values.
     */
    fun reset() {
        status = STATUS_DEFAULT
        value = ""
    }

}
