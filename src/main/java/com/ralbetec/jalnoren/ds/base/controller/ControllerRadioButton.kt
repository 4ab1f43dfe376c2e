package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * <pre>
 * Desc:一组radio按钮，必须选择一个
 * </pre>
 */
abstract class ControllerRadioButton : BaseController {
    /**
     * Starts collapsed. Index values follow the insertion order of getRadioDatas, so that map must
     * keep its keys in a stable order.
     */
    var isUnfold = false

    /**
     * Subclasses must always report a current index inside the range of getRadioDatas.
     */
    constructor(name: String, describe: String?) : super(name, describe)

    /**
     * 返回现在选择的是第几个
     */
    abstract fun getCurrentIndex(): Int

    /**
     * 返回默认是第几个
     */
    @Deprecated("已过期，重置请使用 onReset 回调")
    abstract fun getDefaultIndex(): Int

    /**
     * 返回单选状态
     * @return 单选状态数据，要保证key是顺序的，对应不同的index
     * 如 "1","一级页面"
     * "2","二级页面"
     */
    abstract fun getRadioDatas(): LinkedHashMap<String, String>

    /**
     * 当状态改变的时候会回调
     * @param index 变化的index
     * @param name  改变前的key值
     * @param value 变化后的value值
     */
    abstract fun onChange(index: Int, name: String, value: String)

    /**
     * 点击控制卡片的恢复默认数据按钮时执行
     */
    open fun onReset() {}
}
