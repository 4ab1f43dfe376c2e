package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * <pre>
 *     Desc:页面为纯消息显示类的页面
 * </pre>
 */
abstract class PageMessageDialog(name:String,describe: String?) : BasePage(name, describe) {


    /**
     * 返回需要的数据，这里以map的形式
     */
    abstract fun getMessages(): Map<String, String>
}
