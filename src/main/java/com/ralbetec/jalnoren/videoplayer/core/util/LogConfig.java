/*
 * Global logging switch read by every VideoLog method.
 */
package com.ralbetec.jalnoren.videoplayer.core.util;

public class LogConfig {
    /**
     * False by default, so nothing is logged until code sets this to true.
     */
    public static boolean enabled=false;
}
