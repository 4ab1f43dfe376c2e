package com.ralbetec.jalnoren.ad.core.internal.util.log;

/**
 * The strategy classes log through this name; it is the same logger as
 * {@link com.ralbetec.jalnoren.ad.core.internal.util.LogUtil}.
 */
public class LogUtil extends com.ralbetec.jalnoren.ad.core.internal.util.LogUtil {
}
