/*
 * Looks up the dialog's contact container by its rlContact id and returns it typed as an
 * AutoLinearLayout.
 */
package com.jalnoren.plugin.shop.view

import com.jalnoren.plugin.shop.R
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * 获取 [CustomerFeedbackDialog] 内部的联系方式布局。
 */
private fun CustomerFeedbackDialog.findContactLayout(): AutoLinearLayout {
    return findViewById(R.id.rlContact)
}
