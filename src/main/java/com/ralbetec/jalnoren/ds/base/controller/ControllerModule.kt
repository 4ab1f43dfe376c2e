/*
 * Adapter item that carries only a mutable key string.
 */
package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter

class ControllerModule(var key:String) :IDebugAdapter
