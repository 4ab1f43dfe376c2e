/*
 * Takes the part of a full channel string before its first underscore, so "abc_def_1" gives "abc"
 * and a string without an underscore comes back as it is.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.text.TextUtils;

/**
 * 渠道工具类
 */
public class ChannelUtil {

    public static String getChannelWithFullChannelStr(String fullChannel) {
        if (TextUtils.isEmpty(fullChannel)) {
            return "";
        }
        try {
            if (fullChannel.contains("_")) {
                String[] fullChannelArray = fullChannel.split("_");
                // For "_" alone, split drops the trailing empty pieces and returns an empty array,
                // so this throws and the catch returns "_" unchanged.
                return fullChannelArray[0];
            } else {
                return fullChannel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullChannel;
    }
}
