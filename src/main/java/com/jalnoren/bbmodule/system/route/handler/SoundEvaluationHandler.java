/*
 * Bridges sound-evaluation requests to SoundEvaluationPao. setRequest lets the parent store the
 * request, then switches on the action to one private step. Queries reply with a boolean or JSON
 * string from the Pao; commands call the Pao and reply success once the call returns. Only init
 * and start take an options value, read with getNewValue, and only start fails when it is missing.
 * The actions cover setup, permission checks, recording, playback, offline resources and release,
 * and this class enforces no order between them.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.SoundEvaluationPao;

/**
 * Extends SystemRouteHandler, unlike the sibling handlers here, which extend BaseRouteHandler.
 */
public class SoundEvaluationHandler extends SystemRouteHandler {

    public SoundEvaluationHandler(String moduleName) {
        super(moduleName);
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        switch (request.action) {
            case "init":
                initSoundEvaluation();
                break;
            case "isEnable":
                isEnable();
                break;
            case "isHasRecordPermission":
                hasRecordPermission();
                break;
            // The action string requestRecordAudioPermssion must be sent with exactly this
            // spelling; changing the case label breaks every caller that uses it.
            case "requestRecordAudioPermssion":
                requestRecordPermission();
                break;
            case "start":
                startRecording();
                break;
            case "stop":
                stopRecording();
                break;
            case "cancel":
                cancelRecording();
                break;
            case "playBack":
                playBack();
                break;
            case "stopPlayBack":
                stopPlayBack();
                break;
            case "release":
                release();
                break;
            case "getSoundPath":
                getSoundPath();
                break;
            case "downloadOffLineResource":
                downloadOfflineResource();
                break;
            case "isOffLineResourceExist":
                isOfflineResourceExist();
                break;
            default:
                break;
        }
    }

    //【init】初始化
    private void initSoundEvaluation() {
        // A null or empty option string becomes an empty string, so init is always called and
        // always replies success; any other value is passed through unchanged.
        String options = getNewValue();
        if (TextUtils.isEmpty(options)) {
            SoundEvaluationPao.init("");
        } else {
            SoundEvaluationPao.init(options);
        }
        setResponse(RouteResult.successResponse());
    }

    //【isEnable】 设备是否支持语音测评
    private void isEnable() {
        replyBoolean(SoundEvaluationPao.isEnable());
    }

    //【isHasRecordPermission】 是否具有录音权限
    private void hasRecordPermission() {
        replyBoolean(SoundEvaluationPao.isHasRecordPermission());
    }

    //【isOffLineResourceExist】 判断资源是否存在
    private void isOfflineResourceExist() {
        replyBoolean(SoundEvaluationPao.isOffLineResourceExist());
    }


    //【getSoundPath】 获取录音保存地址
    private void getSoundPath() {
        // The sound path goes back through replyJson as the raw string the Pao returns, with no
        // empty check here.
        replyJson(SoundEvaluationPao.getSoundPath());
    }

    //【PlayBack】 播放录音
    private void playBack() {
        SoundEvaluationPao.playBack();
        setResponse(RouteResult.successResponse());
    }

    //【stopPlayBack】 停止播放录音
    private void stopPlayBack() {
        SoundEvaluationPao.stopPlayBack();
        setResponse(RouteResult.successResponse());
    }

    //【downloadOffLineResource】 下载离线识别资源
    private void downloadOfflineResource() {
        // appId and clientInfo are not checked and are passed on as read, even when empty or
        // missing.
        String appId = getString("appId");
        String clientInfo = getString("clientInfo");
        SoundEvaluationPao.downloadOffLineResource(appId, clientInfo);
        setResponse(RouteResult.successResponse());
    }

    //【release】 释放资源
    private void release() {
        SoundEvaluationPao.release();
        setResponse(RouteResult.successResponse());
    }

    //【requestRecordAudioPermssion】申请权限
    private void requestRecordPermission() {
        SoundEvaluationPao.requestRecordAudioPermssion();
        setResponse(RouteResult.successResponse());
    }

    //【start】 开始录音
    private void startRecording() {
        // Unlike init, start requires options: an empty or null value replies fail and the Pao is
        // never asked to record.
        String options = getNewValue();
        if (TextUtils.isEmpty(options)) {
            setResponse(RouteResult.failResponse());
        } else {
            SoundEvaluationPao.start(options);
            setResponse(RouteResult.successResponse());
        }
    }

    //【stop】 停止录音
    private void stopRecording() {
        SoundEvaluationPao.stop();
        setResponse(RouteResult.successResponse());
    }

    //【cancel】 取消录音
    private void cancelRecording() {
        SoundEvaluationPao.cancel();
        setResponse(RouteResult.successResponse());
    }
}
