package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * A configuration page of the console.
 */
abstract class PageConfig @JvmOverloads constructor(name: String, describe: String? = null) :
    BasePage(name, describe)
