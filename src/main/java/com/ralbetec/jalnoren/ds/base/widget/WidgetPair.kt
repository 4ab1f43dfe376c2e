/*
 * Concrete widget holding just a name and a nullable description, with no abstract members; the
 * one-argument constructor sets describe to null.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * <pre>
 *     Desc:定义一对数据的显示 实现：name   ：  value
 * </pre>
 */
class WidgetPair : BaseWidget {
    var name:String
    var describe:String?
    constructor(name: String) : super(){
        this.name = name
        this.describe = null
    }

    constructor(name: String, describe: String?) : super(){
        this.name = name
        this.describe = describe
    }

}
