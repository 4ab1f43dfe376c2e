/*
 * Answers which store channel the app runs under. Each check takes the current channel string from
 * App and reduces it with the market library's ChannelUtil. It then compares the result with a
 * ChannelName constant.
 */
package com.jalnoren.channel;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.bbmarket.base.ChannelName;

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

    /**
     * 华为渠道（A023、华为联运 A023_SDK）
     */
    public static boolean isHuawei() {
        return isChannel(ChannelName.HUAWEI);
    }

    public static boolean isOppo() {
        return isChannel(ChannelName.OPPO);
    }

    public static boolean isVivo() {
        return isChannel(ChannelName.VIVO);
    }

    /**
     * 渠道号（下划线前的部分）是否为 channel
     */
    private static boolean isChannel(String channel) {
        // Fully qualified because this class shares the simple name ChannelUtil. The constant is
        // the receiver of equals, so a null result gives false, not an exception.
        return channel.equals(com.ralbetec.jalnoren.bbmarket.util.ChannelUtil.getChannelWithFullChannelStr(getModificationChannel()));
    }
}

