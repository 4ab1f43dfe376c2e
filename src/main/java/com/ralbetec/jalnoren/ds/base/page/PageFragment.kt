/*
 * Page base whose subclass builds a Fragment from a possibly null Context, and may return null
 * instead.
 */
package com.ralbetec.jalnoren.ds.base.page

import android.content.Context
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * <pre>
 *     Desc:调试页面为fragment的基类，显示Fragment页面
 * </pre>
 */
abstract class PageFragment(name: String, describe: String?) :BasePage(name, describe) {

    abstract fun getFragment(context: Context?): Fragment?
}
