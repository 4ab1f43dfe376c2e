/*
 * Every call is inert. Queries report false or an empty sound path. Init, start, the permission
 * request and resource downloads write an error log. Stop, cancel, playback and release do
 * nothing. isEnable is always false, so callers can check it before starting.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：语音评测（SoundEvaluation 模块）；本应用没有该模块：不可用，操作只记日志
 */
public class SoundEvaluationPao {
    private static final String TAG = "SoundEvaluationPao";

    public static void init(String options) {
        LogUtil.e(TAG, "init: no sound evaluation module");
    }

    public static boolean isEnable() {
        return false;
    }

    /**
     * The path is an empty string, so there is never a recording file to read.
     */
    public static String getSoundPath() {
        return "";
    }

    public static boolean isHasRecordPermission() {
        return false;
    }

    public static void requestRecordAudioPermssion() {
        LogUtil.e(TAG, "requestRecordAudioPermssion: no sound evaluation module");
    }

    public static void start(String options) {
        LogUtil.e(TAG, "start: no sound evaluation module");
    }

    public static void stop() {
    }

    public static void cancel() {
    }

    public static void playBack() {
    }

    public static void stopPlayBack() {
    }

    public static void downloadOffLineResource(String appId, String clientInfo) {
        LogUtil.e(TAG, "downloadOffLineResource: no sound evaluation module");
    }

    public static boolean isOffLineResourceExist() {
        return false;
    }

    public static void release() {
    }
}
