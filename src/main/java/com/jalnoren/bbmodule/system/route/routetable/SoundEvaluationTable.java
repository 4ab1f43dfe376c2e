/*
 * Routes sound-evaluation requests by interface name to static calls on SoundEvaluationPao and
 * records each outcome with setResult. Query handlers such as getSoundPath, isEnable and
 * isOffLineResourceExist return the plugin's own value, while command handlers return the shared
 * success constant once the call returns. Success therefore means the call was made, not that
 * recording, playback or a download finished. Only start checks its input; the other handlers
 * forward what they read.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.SoundEvaluationPao;

/**
 * 描述：评测路由表
 */
public class SoundEvaluationTable extends BaseRouteTable {
    public SoundEvaluationTable(String service) {
        super(service);
    }

    @Override
    public void startMatchInterface(BBRouteRequest routerRequest) {
        // The superclass call runs before the switch, so whatever it prepares from the request is
        // in place before any handler reads parameters.
        super.startMatchInterface(routerRequest);
        // An interface name with no matching case falls to default and sets no result here.
        switch (routerRequest.interfaceName) {
            case "init":
                init();
                break;
            case "getSoundPath":
                getSoundPath();
                break;
            case "isEnable":
                isEnable();
                break;
            case "isHasRecordPermission":
                isHasRecordPermission();
                break;
            case "requestRecordAudioPermssion":
                requestRecordAudioPermssion();
                break;
            case "start":
                start();
                break;
            case "stop":
                stop();
                break;
            case "cancel":
                cancel();
                break;
            case "playBack":
                playBack();
                break;
            case "stopPlayBack":
                stopPlayBack();
                break;
            case "downloadOffLineResource":
                downloadOffLineResource();
                break;
            case "isOffLineResourceExist":
                isOffLineResourceExist();
                break;
            case "release":
                release();
                break;
            default:
                break;
        }
    }

    private void init() {
        String src = getParameSrcString();
        // TextUtils.isEmpty is true for null as well as "", so a request with no src still
        // initialises the plugin, with "" in place of null; success is reported in both branches.
        if (TextUtils.isEmpty(src)) {
            SoundEvaluationPao.init("");
        } else {
            SoundEvaluationPao.init(src);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getSoundPath() {
        setResult(SoundEvaluationPao.getSoundPath());
    }

    private void isEnable() {
        setResult(SoundEvaluationPao.isEnable());
    }

    private void isHasRecordPermission() {
        setResult(SoundEvaluationPao.isHasRecordPermission());
    }

    private void requestRecordAudioPermssion() {
        SoundEvaluationPao.requestRecordAudioPermssion();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void start() {
        String pinYinString = getParameSrcString();
        // An empty or absent pinyin string gets the parameter-error result and the plugin is not
        // started; any non-empty string is passed through unchanged.
        if (TextUtils.isEmpty(pinYinString)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            SoundEvaluationPao.start(pinYinString);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    private void stop() {
        SoundEvaluationPao.stop();
        setResult(BBRouteConstant.getRequestSuccess());

    }

    private void cancel() {
        SoundEvaluationPao.cancel();
        setResult(BBRouteConstant.getRequestSuccess());

    }

    private void playBack() {
        SoundEvaluationPao.playBack();
        setResult(BBRouteConstant.getRequestSuccess());

    }

    private void stopPlayBack() {
        SoundEvaluationPao.stopPlayBack();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void downloadOffLineResource() {
        // appId and clientInfo are forwarded as read, with no emptiness check, and success is set
        // as soon as downloadOffLineResource returns.
        String appId = getStringParame("appId");
        String clientInfo = getStringParame("clientInfo");

        SoundEvaluationPao.downloadOffLineResource(appId, clientInfo);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void isOffLineResourceExist() {
        setResult(SoundEvaluationPao.isOffLineResourceExist());
    }

    private void release() {
        SoundEvaluationPao.release();
        setResult(BBRouteConstant.getRequestSuccess());

    }
}
