/*
 * Durations in seconds: MIN is 60 SEC, HOUR 60 MIN, DAY 24 HOURs.
 */
package com.ralbetec.android.util.constant;

/**
 * 缓存常量
 */

public interface CacheConstants {
    int SEC = 1;
    int MIN = 60;
    int HOUR = 3600;
    int DAY = 86400;
}
