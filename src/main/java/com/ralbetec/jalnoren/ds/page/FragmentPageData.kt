/*
 * Pairs a page's title and optional description with the Fragment shown.
 */
package com.ralbetec.jalnoren.ds.page

import androidx.fragment.app.Fragment

import com.ralbetec.jalnoren.ds.base.BasePageData

class FragmentPageData(title: String, describe: String?, var fragment: Fragment) : BasePageData(title, describe)
