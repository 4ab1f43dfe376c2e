/*
 * Controller base for an on/off switch: getValue reports the current state, and changeSwitch
 * receives the new state when the switch changes.
 */
package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * <pre>
 *     Desc:开关控制项的基类
 * </pre>
 */
abstract class ControllerSwitch : BaseController {
    constructor(name: String, describe: String?) : super(name, describe)

    /**
     * 返回当前开关状态
     * @return true 开，false关
     */
    abstract fun getValue(): Boolean

    /**
     * 开关变化的时候执行这个方法
     */
    abstract fun changeSwitch(isOpen: Boolean)
}
