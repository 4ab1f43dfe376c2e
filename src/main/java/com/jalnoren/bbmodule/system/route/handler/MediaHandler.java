/*
 * Dispatches camera, vibration, sound effect, recording and mute-listening requests by method name
 * to static PlatformSystem calls. Numeric parameters are read with -1 as the default, and -1 then
 * marks a missing value. So a request that explicitly sends -1 is rejected the same way as one
 * that omits the field. Query routes reply with the PlatformSystem value as a boolean, int or
 * double, and action routes reply success once the call returns. playSound replies an int, while
 * pauseSound, resumeSound, stopSound and changeAudioVolume each take an int soundId.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;

public class MediaHandler extends BaseRouteHandler {
    public MediaHandler(String host) {
        super(host);
    }

    @Override
    public void setRequest(RouteRequest request) {
        // Runs before dispatch so the handlers can read parameters through the inherited
        // accessors.
        super.setRequest(request);

        // The route is spelled "getCamarePosition" and maps to getCameraPosition. An unknown
        // method sets no response.
        switch (request.method) {
            case "hasCamera":
                hasCamera();
                return;
            case "canSwitchCamera":
                canSwitchCamera();
                return;
            case "switchCamera":
                switchCamera();
                return;
            case "getCamarePosition":
                getCameraPosition();
                return;
            case "isCameraOpen":
                isCameraOpen();
                return;
            case "openCamera":
                openCamera();
                return;
            case "closeCamera":
                closeCamera();
                return;
            case "vibrate":
                vibrate();
                return;
            case "playSound":
                playSound();
                return;
            case "soundDuration":
                soundDuration();
                return;
            case "pauseSound":
                pauseSound();
                return;
            case "resumeSound":
                resumeSound();
                return;
            case "stopSound":
                stopSound();
                return;
            case "stopAllSound":
                stopAllSound();
                return;
            case "pauseAllSound":
                pauseAllSound();
                return;
            case "resumeAllSound":
                resumeAllSound();
                return;
            case "changeAudioVolume":
                changeAudioVolume();
                return;
            case "canRecord":
                canRecord();
                return;
            case "startRecord":
                startRecord();
                return;
            case "stopRecord":
                stopRecord();
                return;
            case "playRecord":
                playRecord();
                return;
            case "recordAveragePower":
                recordAveragePower();
                return;
            case "stopPlayRecord":
                stopPlayRecord();
                return;
            case "startMuteListen":
                startMuteListen();
                return;
            case "stopMuteListen":
                stopMuteListen();
                return;
            case "isMuteListen":
                isMuteListen();
                return;
            default:
        }
    }

    /**
     * 是否支持录音功能
     */
    private void canRecord() {
        replyBoolean(PlatformSystem.canRecord());
    }

    /**
     * 是否支持摄像头
     */
    private void hasCamera() {
        replyBoolean(PlatformSystem.hasCamera());
    }

    /**
     * 判断是否能切换摄像头
     */
    private void canSwitchCamera() {
        replyBoolean(PlatformSystem.canSwitchCamera());
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // path and all three tempo values are required. Each tempo defaults to -1, so a missing
        // one, or one sent as -1, is a parameter error. The doubles are narrowed to float and
        // passed after two fixed zero arguments.
        String fileName = getString("path");
        double minFfequency = getDoubleOrDefault("tempo1", -1);
        double averageAmplitude = getDoubleOrDefault("tempo2", -1);
        double maxSilenceDuration = getDoubleOrDefault("tempo3", -1);
        if (!TextUtils.isEmpty(fileName) && minFfequency != -1 && averageAmplitude != -1 && maxSilenceDuration != -1) {
            PlatformSystem.startRecord(fileName, 0, 0, (float) minFfequency, (float) averageAmplitude,
                    (float) maxSilenceDuration);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 结束录音
     */
    private void stopRecord() {
        // Needs no parameter and always replies success.
        PlatformSystem.stopRecord();
        setResponse(RouteResult.success());
    }

    /**
     * 播放录音
     */
    private void playRecord() {
        // path must be non-empty before playback is asked for.
        String fileName = getString("path");
        if (!TextUtils.isEmpty(fileName)) {
            PlatformSystem.playRecord(fileName);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取录音平均音量
     */
    private void recordAveragePower() {
        // The value from recordAveragePower is replied as a double without conversion.
        replyDouble(PlatformSystem.recordAveragePower());
    }

    /**
     * 结束播放录音
     */
    private void stopPlayRecord() {
        PlatformSystem.stopPlayRecord();
        setResponse(RouteResult.success());
    }

    /**
     * 切换摄像头
     *
     */
    private void switchCamera() {
        // A position of 0, 1 or 2 is accepted; any other value, including the -1 default for a
        // missing field, is a parameter error. openCamera accepts only 1 or 2, so position 0
        // passes here but is rejected there.
        int camera = getIntOrDefault("position", -1);
        if (camera == 0 || camera == 1 || camera == 2) {
            PlatformSystem.switchCamera(camera);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取摄像头位置
     */
    private void getCameraPosition() {
        // Replies the int PlatformSystem.getCamarePosition returns.
        replyInt(PlatformSystem.getCamarePosition());
    }

    /**
     * 判断摄像头是否在使用
     */
    private void isCameraOpen() {
        replyBoolean(PlatformSystem.isCameraOpen());
    }

    /**
     * 打开摄像头
     *
     */
    private void openCamera() {
        int position = getIntOrDefault("position", -1);
        if (position == 1 || position == 2) {
            // Only positions 1 and 2 reach this call, and two fixed zero arguments follow the
            // position.
            PlatformSystem.openCamera(position, 0, 0);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 关闭摄像头
     */
    private void closeCamera() {
        PlatformSystem.closeCamera();
        setResponse(RouteResult.success());
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Takes no parameters and replies success once the call returns.
        PlatformSystem.vibrate();
        setResponse(RouteResult.success());
    }

    /**
     * 播放音效
     *
     */
    private void playSound() {
        String file = getString("soundName");
        // isLoop is read with getBoolean, and soundName must be non-empty. The int
        // PlatformSystem.playSound returns is the reply.
        boolean circle = getBoolean("isLoop");
        if (!TextUtils.isEmpty(file)) {
            replyInt(PlatformSystem.playSound(file, circle));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取声音时长
     *
     */
    private void soundDuration() {
        String path = getString("soundName");
        if (!TextUtils.isEmpty(path)) {
            // The duration from PlatformSystem is replied as a double, and an empty soundName is a
            // parameter error.
            replyDouble(PlatformSystem.soundDuration(path));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 暂停声音
     *
     */
    private void pauseSound() {
        // -1 stands for a missing soundId, so only a supplied value other than -1 is paused.
        int id = getIntOrDefault("soundId", -1);
        if (id != -1) {
            PlatformSystem.pauseSound(id);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 恢复播放音效
     *
     */
    private void resumeSound() {
        // The same -1 rule as pauseSound applies before resuming.
        int id = getIntOrDefault("soundId", -1);
        if (id != -1) {
            PlatformSystem.resumeSound(id);

            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 停止播放音效
     *
     */
    private void stopSound() {
        // The same -1 rule as pauseSound applies before stopping.
        int id = getIntOrDefault("soundId", -1);
        if (id != -1) {
            PlatformSystem.stopSound(id);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 停止所有播放音效
     */
    private void stopAllSound() {
        // Applies to every sound at once, so no soundId is read.
        PlatformSystem.stopAllSound();
        setResponse(RouteResult.success());
    }

    /**
     * 暂停所有音效
     */
    private void pauseAllSound() {
        // Like stopAllSound, this takes no soundId and replies success.
        PlatformSystem.pauseAllSound();
        setResponse(RouteResult.success());
    }

    /**
     * 恢复播放所有音效
     */
    private void resumeAllSound() {
        PlatformSystem.resumeAllSound();
        setResponse(RouteResult.success());
    }

    /**
     * 设置音效大小
     *
     */
    private void changeAudioVolume() {
        // Both soundId and volume are required, and -1 marks either as missing. The id goes to
        // PlatformSystem as a decimal string, so 7 becomes "7", and volume is narrowed to float.
        // Only -1 is rejected, so a volume of -0.5 is forwarded.
        int id = getIntOrDefault("soundId", -1);
        double volume = getDoubleOrDefault("volume", -1);
        if (id != -1 && volume != -1) {
            PlatformSystem.changeAudioVolume(id + "", (float) volume);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 判断是否是静音模式
     */
    private void isMuteListen() {
        // Replies the current answer from PlatformSystem.isMuteListen as a boolean.
        replyBoolean(PlatformSystem.isMuteListen());
    }

    /**
     * 开始监听静音模式
     */
    private void startMuteListen() {
        // Paired with stopMuteListen; both reply success once the call returns.
        PlatformSystem.startMuteListen();
        setResponse(RouteResult.success());
    }

    /**
     * 结束监听静音模式
     */
    private void stopMuteListen() {
        PlatformSystem.stopMuteListen();
        setResponse(RouteResult.success());
    }
}
