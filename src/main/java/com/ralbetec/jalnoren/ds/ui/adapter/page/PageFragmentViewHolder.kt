/*
 * Passes its parent and the button item layout up to BaseViewHolder and adds no binding of its
 * own.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.ViewGroup

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class PageFragmentViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_button)
