/*
 * Pairs a tab's string resource name with the fragment class it shows.
 */
package com.ralbetec.jalnoren.pc.base

import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.base.widget.BaseFragment

class TabFragmentInfo<T : BaseFragment<*>>(@StringRes val nameResId: Int, val fragmentCls: Class<T>)
