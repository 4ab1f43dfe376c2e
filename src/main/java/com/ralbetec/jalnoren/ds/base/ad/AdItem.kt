/*
 * A debug list entry that pairs a data value with the message text shown for it.
 */
package com.ralbetec.jalnoren.ds.base.ad

import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter

abstract class AdItem<T>(
    var data: T,
    var message: String,
) : IDebugAdapter {

}
