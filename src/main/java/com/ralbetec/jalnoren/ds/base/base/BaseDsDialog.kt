package com.ralbetec.jalnoren.ds.base.base

/**
 * A dialog of the debug console, named by what it shows.
 */
abstract class BaseDsDialog(var name: String) : IDebugAdapter
