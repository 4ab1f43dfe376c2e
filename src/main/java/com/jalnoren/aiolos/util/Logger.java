/*
 * Writes to logcat under a fixed or caller-given tag. debug, info, error and their tagged forms
 * print only when AiolosConfig.debugEnabled is set and the message is non-empty. errorAlways and
 * showToast print regardless of that switch. Every path ends in printChunked, which splits long
 * messages into pieces.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnoren.aiolos.AiolosConfig;

/**
 * 日志管理类
 */
public class Logger {

    private static final String TAG_UTIL = "【jalnoren-aiolos】";

    public static void debug(String message) {
        logIfEnabled("d", TAG_UTIL, message);
    }

    public static void info(String message) {
        logIfEnabled("i", TAG_UTIL, message);
    }

    /**
     * 异常日志
     */
    public static void error(String message) {
        logIfEnabled("e", TAG_UTIL, message);
    }

    /**
     * 不受日志开关控制，始终输出错误日志
     */
    public static void errorAlways(String message) {
        // Skips both the debug switch and the empty-message check.
        printChunked("e", TAG_UTIL, message);
    }

    public static void debugTagged(String tag, String message) {
        // An empty or null tag falls back to the fixed tag.
        if (!TextUtils.isEmpty(tag)) {
            logIfEnabled("d", tag, message);
        } else {
            debug(message);
        }
    }

    public static void infoTagged(String tag, String message) {
        if (!TextUtils.isEmpty(tag)) {
            logIfEnabled("i", tag, message);
        } else {
            info(message);
        }
    }

    public static void errorTagged(String tag, String message) {
        if (!TextUtils.isEmpty(tag)) {
            logIfEnabled("e", tag, message);
        } else {
            error(message);
        }
    }

    public static void showToast(Context context, String info) {
        errorAlways(info);
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * 分段输出日志
     */
    private static void printChunked(String type, String tag, String msg) {
        // Messages are cut into 3500-character pieces: a trimmed 8000-character message prints as
        // 3500, 3500 and 1000. Each piece is trimmed again, so spaces at a cut are lost.
        int logFormat = 3500;
        msg = msg.trim();
        for (int i = 0; i < msg.length(); i = i + logFormat) {
            String curInfo;
            if (msg.length() <= logFormat + i) {
                curInfo = msg.substring(i);
            } else {
                curInfo = msg.substring(i, logFormat + i);
            }
            switch (type) {
                case "i":
                    Log.i(tag, curInfo.trim());
                    break;
                case "d":
                    Log.d(tag, curInfo.trim());
                    break;
                case "w":
                    Log.w(tag, curInfo.trim());
                    break;
                // Any type other than i, d or w, including "e", logs as an error.
                default:
                    Log.e(tag, curInfo.trim());
                    break;
            }
        }
    }

    private static void logIfEnabled(String type, String tag, String msg) {
        // Null and empty messages are dropped here, so they never reach the trim in printChunked.
        if (AiolosConfig.debugEnabled && !TextUtils.isEmpty(msg)) {
            printChunked(type, tag, msg);
        }
    }
}
