/*
 * Passes its parent and the button item layout up to BaseViewHolder, and its bindData override
 * only delegates to the base class.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.ViewGroup

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class PageViewViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_button) {
    override fun bindData(data: Any?) {
        super.bindData(data)
    }
}
