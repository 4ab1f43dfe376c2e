package com.ralbetec.jalnoren.ds.base.base

/**
 * A control of a debug page (button, switch, pair, dialog entry).
 */
abstract class BaseWidget : IDebugAdapter
