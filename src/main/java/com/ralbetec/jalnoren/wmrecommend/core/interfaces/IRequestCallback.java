package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Answer of an engine request or report (handed to the network layer, which is not in the build).
 */
public interface IRequestCallback {
}
