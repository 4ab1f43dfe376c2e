package com.jalnoren.channel;

import com.jalnoren.app.App;

/**
 * 渠道
 */
public class ChannelUtil {

    /**
     * 应用当前的渠道号（manifest 的渠道，可由调试设置修改）
     */
    public static String getModificationChannel() {
        return App.get().channel;
    }
}
