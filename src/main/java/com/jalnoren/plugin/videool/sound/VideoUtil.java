/*
 * Static helpers: one turns a millisecond duration into a Chinese minute-range label, and the
 * other extracts an app key from a URL or falls back to the app's package name.
 */
package com.jalnoren.plugin.videool.sound;

import android.text.TextUtils;

import com.jalnoren.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUtil {

    /**
     * 格式化时长
     *
     * @param duration 毫秒值
     * @return
     */
    public static String formatDuration(long duration) {
        String time;
        // Buckets are checked in order: under one minute, 25 minutes and up, 15–20, then 20–25;
        // everything from 1 to under 15 minutes falls to the last branch, and negative values land
        // here.
        if (duration < 60 * 1000) {
            time = "1分钟";
        } else if (duration >= 25 * 60 * 1000) {
            time = "25分钟以上";
        } else if (duration >= 15 * 60 * 1000 && duration < 20 * 60 * 1000) {
            time = "15分钟-20分钟";
        } else if (duration >= 20 * 60 * 1000 && duration < 25 * 60 * 1000) {
            time = "20分钟-25分钟";
        } else {
            // Whole minutes, rounded down; e.g. 150000 ms gives 2 and the label "2-3分钟".
            long minute = duration / (60 * 1000);
            //访问小数部分，则向下取一位
            String curMinute = minute + "";
            //访问整数部分，则向上取一位
            String nextMinute = minute + 1 + "";
            time = curMinute + "-" + nextMinute + "分钟";
        }
        return time;
    }

    /**
     * 处理AppKey，取url中的applkey，如果没有，则取包名
     *
     * @param key url
     * @return applkey
     */
    public static String resolveAppKey(String key) {

        if (TextUtils.isEmpty(key)) {
            key = App.get().getPackageName();
        } else {
            // Only values starting with http are parsed; any other non-empty key is returned
            // unchanged.
            if (key.startsWith("http")) {
                Pattern pattern = Pattern.compile("app_key/([a-zA-Z_][a-zA-Z0-9_]*[.])*([a-zA-Z_][a-zA-Z0-9_]*)");
                Matcher matcher = pattern.matcher(key);
                if (matcher.find()) {
                    // The match is "app_key/" plus a dotted identifier, e.g. ".../app_key/a.b_c/x"
                    // yields "a.b_c"; when nothing matches, null is returned.
                    key = matcher.group().replace("app_key/", "");
                } else {
                    key = null;
                }
            }
        }
        return key;
    }
}
