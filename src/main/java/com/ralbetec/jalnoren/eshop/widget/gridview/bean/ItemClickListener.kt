package com.ralbetec.jalnoren.eshop.widget.gridview.bean

/**
 * The grid adapter's name for its item tap and long-press listener.
 */
typealias ItemClickListener = GirdViewAction
