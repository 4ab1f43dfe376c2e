/*
 * Maps a positive duration in seconds to one of eight analytics labels by testing inclusive upper
 * bounds in ascending order.
 */
package com.jalnoren.utils;

/**
 * 统计用的字符串
 */
public class AnalysisStrUitl {

    /**
     * 时长（秒）分档，用作统计标签：1-10s、11-30s、31-60s、1-3min、3-5min、5-10min、10-30min、30min以上；
     * 不大于 0 时为空串
     */
    public static String getDuration4Analytics(long seconds) {
        if (seconds <= 0) {
            return "";
        } else if (seconds <= 10) {
            return "1-10s";
        } else if (seconds <= 30) {
            return "11-30s";
        } else if (seconds <= 60) {
            // Bounds are inclusive, so 60 gives "31-60s" while 61 fails this test and lands in
            // "1-3min"; 1801 falls through to the last label.
            return "31-60s";
        } else if (seconds <= 3 * 60) {
            return "1-3min";
        } else if (seconds <= 5 * 60) {
            return "3-5min";
        } else if (seconds <= 10 * 60) {
            return "5-10min";
        } else if (seconds <= 30 * 60) {
            return "10-30min";
        }
        return "30min以上";
    }
}
