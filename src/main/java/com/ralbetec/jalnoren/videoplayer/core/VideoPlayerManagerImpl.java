/*
 * init turns module logging on or off through LogConfig's static flag.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.ralbetec.jalnoren.videoplayer.core.util.LogConfig;

public class VideoPlayerManagerImpl {

    public static void init(boolean isDebug) {
        LogConfig.enabled = isDebug;
    }
}
