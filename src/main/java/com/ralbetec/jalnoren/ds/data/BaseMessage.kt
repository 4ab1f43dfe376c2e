/*
 * Base for debug messages, adding a millisecond-style timestamp to IDebugAdapter.
 */
package com.ralbetec.jalnoren.ds.data

import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter

open class BaseMessage : IDebugAdapter {
    var time: Long = 0
}
