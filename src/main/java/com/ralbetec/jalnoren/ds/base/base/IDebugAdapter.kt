package com.ralbetec.jalnoren.ds.base.base

/**
 * <pre>
 * Desc:调试工具的adapter接口
 * </pre>
 */
interface IDebugAdapter
