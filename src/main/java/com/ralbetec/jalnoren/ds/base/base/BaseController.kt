package com.ralbetec.jalnoren.ds.base.base

/**
 * An entry of the debug console's controller lists (messages, switches, choices).
 */
abstract class BaseController(var name: String, var describe: String? = null) : IDebugAdapter
