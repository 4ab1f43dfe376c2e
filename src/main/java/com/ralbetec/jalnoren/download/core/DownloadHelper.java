/*
 * Shared constants and string helpers for the download component: the parallel-download limit, an
 * MD5 hex digest used to name cache files, and extraction of a file extension from a URL.
 */
package com.ralbetec.jalnoren.download.core;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 下载组件的常用方法
 */
public class DownloadHelper {
    public static final String TAG = "BBDownload";

    /**
     * 同时下载的最大任务数
     */
    private static final int MAX_PARALLEL_RUNNING_COUNT = 3;

    public static int getMaxParallelRunningCount() {
        return MAX_PARALLEL_RUNNING_COUNT;
    }

    /**
     * 字符串的 MD5（32 位小写）
     */
    public static String getMD5(String text) {
        // Null is hashed as the empty string, so it never throws on null input.
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending; each of the 16
                // digest bytes becomes two hex digits, giving 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is the decimal hashCode, which can be negative and is shorter than 32
            // characters.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * 链接的文件后缀（不含 "."），如 http://a/b.png?x=1 得到 png；没有后缀时为空串
     */
    public static String getSuffixName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query string is cut first so a dot inside it is not taken as the extension.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
