/*
 * Widget base for an on/off switch: getValue reports the current state, and changeSwitch receives
 * the new one. The one-argument constructor sets describe to null.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * <pre>
 *     Desc:开关widget的基类
 * </pre>
 */
abstract class WidgetSwitch : BaseWidget {
    var name:String
    var describe:String?
    constructor(name: String) {
        this.name = name
        this.describe = null
    }

    constructor(name: String, describe: String?) {
        this.name = name
        this.describe = describe
    }

    abstract fun getValue():Boolean
    /**
     * 手动点击进行的操作
     */
    abstract fun changeSwitch(open: Boolean)
}
