/*
 * Wraps one NetLogging record for debug display, with view flags for unfolded, decrypted and
 * formatted content.
 */
package com.ralbetec.jalnoren.ds.data

import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter

class NetWorkLog (var netLogging: NetLogging) :  IDebugAdapter {

    var isUnfold : Boolean = false

    /**
     * 是否显示解密后的内容
     */
    var isDecryptionDisplay: Boolean = true

    /**
     * 是否是格式化的内容
     */
    var isFormatting: Boolean = true
}
