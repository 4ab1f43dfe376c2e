/*
 * Controller base that supplies key-value messages; describe defaults to null and isUnfold starts
 * false.
 */
package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

abstract class ControllerMessages : BaseController {
    var isUnfold = false

    constructor(name: String, describe: String? = null) : super(name, describe)

    /**
     * 返回消息的数据
     * @return 映射表
     */
    abstract fun getMessages(): Map<String, String>
}
