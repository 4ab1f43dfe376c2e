/*
 * A named debug list group, with an optional description, that supplies its ad items and its own
 * labelled action buttons.
 */
package com.ralbetec.jalnoren.ds.base.ad

import android.view.View

import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter

abstract class AdGroup(
    var name: String,
    var describe: String? = null,
) : IDebugAdapter {
    /**
     * Whether the group's expanded area is shown. AdGroupViewHolder flips it when the row is
     * tapped, and it is kept on the data so the state survives rebinding.
     */
    var isUnfold = false

    abstract fun getAdItems(): List<AdItem<*>>?

    abstract fun getButtons(): Map<String, View.OnClickListener>?
}
