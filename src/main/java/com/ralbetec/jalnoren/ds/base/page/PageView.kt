package com.ralbetec.jalnoren.ds.base.page

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * <pre>
 *     Desc:显示控制中的view的基类
 * </pre>
 */
abstract class PageView(name: String, describe: String?) : BasePage(name, describe){

    /**
     * 返回需要展示的view
     */
    abstract fun getView(context: Context?): View?

}
