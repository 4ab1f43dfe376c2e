/*
 * Routes hardware requests by interface name to PlatformSystem calls for audio recording and
 * playback, sound effects, silence detection, vibration and the camera. startMatchInterface first
 * passes the request to the base table, then switches on interfaceName to one private handler; a
 * name with no case sets no result in this class. Each handler reads its parameters through the
 * inherited getters and checks them against sentinel defaults. It then calls one PlatformSystem
 * method and reports either that method's return value or a success or format-error response
 * through setResult. The handlers keep no fields, so the order of start, stop, pause and resume
 * calls is up to PlatformSystem.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;

/**
 * Function:硬件模块
 */
public class HardwareRouteTable extends BBRouteTable {

    public HardwareRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        // The base call runs before dispatch, and every handler below reads the request only
        // through the inherited parameter getters.
        super.startMatchInterface(bbRouteRequest);
        // Matching is on the exact, case-sensitive string, so callers must send each name spelled
        // as in its case label, getCamarePosition included.
        switch (bbRouteRequest.interfaceName) {
            case "startRecord":
                startRecord();
                break;
            case "stopRecord":
                stopRecord();
                break;
            case "playRecord":
                playRecord();
                break;
            case "stopPlayRecord":
                stopPlayRecord();
                break;
            case "recordAveragePower":
                recordAveragePower();
                break;
            case "changeAudioVolume":
                changeAudioVolume();
                break;
            case "playSound":
                playSound();
                break;
            case "pauseSound":
                pauseSound();
                break;
            case "soundDuration":
                soundDuration();
                break;
            case "stopSound":
                stopSound();
                break;
            case "resumeSound":
                resumeSound();
                break;
            case "stopAllSound":
                stopAllSound();
                break;
            case "pauseAllSound":
                pauseAllSound();
                break;
            case "resumeAllSound":
                resumeAllSound();
                break;
            case "startMuteListen":
                startMuteListen();
                break;
            case "stopMuteListen":
                stopMuteListen();
                break;
            case "isMuteListen":
                isMuteListen();
                break;
            case "vibrate":
                vibrate();
                break;
            case "switchCamera":
                switchCamera();
                break;
            case "openCamera":
                openCamera();
                break;
            case "closeCamera":
                closeCamera();
                break;
            case "getCamarePosition":
                getCamarePosition();
                break;
            case "isCameraOpen":
                isCameraOpen();
                break;
            case "hasCamera":
                hasCamera();
                break;
            case "canSwitchCamera":
                canSwitchCamera();
                break;
            case "canRecord":
                canRecord();
                break;
        }
    }

    /**
     * 开始录制
     */
    private void startRecord() {

        String path = getStringParame("path");
        // All three tempo values default to -1.0 so a missing key can be detected; a caller that
        // really sends -1 is rejected the same way.
        double left = getDoubleParame("tempo1", -1.0);
        double right = getDoubleParame("tempo2", -1.0);
        double left2 = getDoubleParame("tempo3", -1.0);

        // Example: path "a.wav" with tempo1=1.0, tempo2=0.5 and no tempo3 leaves left2 at -1, so a
        // format error is returned and recording never starts.
        if (TextUtils.isEmpty(path) || left == -1 || right == -1 || left2 == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // The doubles are narrowed to float for the native call and may lose precision; the two
        // zeros are passed unchanged on every request.
        PlatformSystem.startRecord(path, 0, 0, (float) left, (float) right, (float) left2);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Success is reported without checking whether a recording was running.
        PlatformSystem.stopRecord();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放录音
     */
    private void playRecord() {

        String path = getStringParame("path");

        if (TextUtils.isEmpty(path)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // Only the emptiness of path is checked here; whether the file exists is left to
        // PlatformSystem.
        PlatformSystem.playRecord(path);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 停止录音
     */
    private void stopPlayRecord() {
        PlatformSystem.stopPlayRecord();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 音量
     */
    private void recordAveragePower() {
        // The native power value is returned raw as the result, not wrapped in a success response.
        double power = PlatformSystem.recordAveragePower();
        setResult(power);
    }

    /**
     * 设置设备播放音量值
     */
    private void changeAudioVolume() {

        int soundId = getIntegerParame("soundId", -1);
        double volume = getDoubleParame("volume", -1.0);

        // Both values use -1 as the missing marker, so either one absent gives a format error;
        // soundId is sent to the native side as its decimal string, e.g. 7 becomes "7".
        if (soundId != -1 && volume != -1) {
            PlatformSystem.changeAudioVolume("" + soundId, (float) volume);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    /**
     * 播放指定音效
     */
    private void playSound() {
        String soundName = getStringParame("soundName");
        // isLoop comes from the single-argument getter, so its value when the key is absent is
        // that getter's default.
        boolean isLoop = getBooleanParame("isLoop");

        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The int returned by the native play call is sent back as the result; the pause, stop,
        // resume and volume handlers take an int soundId in the same form.
        int soundId = PlatformSystem.playSound(soundName,isLoop);
        setResult(soundId);
    }


    /**
     * 暂停指定音效
     */
    private void pauseSound() {
        // -1 is the absent marker shared by pauseSound, stopSound and resumeSound; any other int,
        // including 0 or values below -1, is forwarded unchecked.
        int soundId = getIntegerParame("soundId", -1);

        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.pauseSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 获取播放时长
     */
    private void soundDuration() {
        String soundName = getStringParame("soundName");
        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Duration is looked up by soundName rather than by a soundId, and the native double is
        // returned raw.
        double result = PlatformSystem.soundDuration(soundName);
        setResult(result);
    }

    /**
     * 停止指定音效
     */
    private void stopSound() {
        int soundId = getIntegerParame("soundId", -1);

        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.stopSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 继续播放指定音效
     */
    private void resumeSound() {
        int soundId = getIntegerParame("soundId", -1);

        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.resumeSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 停止播放所有音效
     */
    private void stopAllSound() {
        // The all-sound handlers take no parameters and report success once the native call
        // returns.
        PlatformSystem.stopAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 暂停播放所有音效
     */
    private void pauseAllSound() {
        PlatformSystem.pauseAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 继续播放所有音效
     */
    private void resumeAllSound() {
        PlatformSystem.resumeAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开始静音探测
     */
    private void startMuteListen() {
        // Starting and stopping silence detection take no parameters; isMuteListen below returns
        // the current state as a native boolean.
        PlatformSystem.startMuteListen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 停止静音探测
     */
    private void stopMuteListen() {
        PlatformSystem.stopMuteListen();
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 是否正在静音探测
     */
    private void isMuteListen() {
        boolean result = PlatformSystem.isMuteListen();
        setResult(result);
    }

    /**
     * 设备震动
     */
    private void vibrate() {
        // No duration or pattern is read from the request; vibration uses whatever
        // PlatformSystem.vibrate does.
        PlatformSystem.vibrate();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        int position = getIntegerParame("position", -1);

        // switchCamera accepts positions 0, 1 and 2, while openCamera accepts only 1 and 2. For
        // example, position 0 can switch but not open, and a missing position (-1) fails both.
        if (position != 0 && position != 1 && position != 2) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.switchCamera(position);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {

        int position = getIntegerParame("position", -1);

        if (position != 1 && position != 2) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // Only position comes from the request; the two zeros are passed on every open call.
        PlatformSystem.openCamera(position, 0, 0);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 关闭摄像头
     */
    private void closeCamera() {
        PlatformSystem.closeCamera();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取摄像头位置
     */
    private void getCamarePosition() {
        // The native int is returned without a range check.
        int position = PlatformSystem.getCamarePosition();
        setResult(position);
    }

    /**
     * 是否打开摄像头
     */
    private void isCameraOpen() {
        // These capability and state queries, down to canRecord, each return the native boolean
        // directly as the result.
        boolean result = PlatformSystem.isCameraOpen();
        setResult(result);
    }

    /**
     * 是否有摄像头
     */
    private void hasCamera() {
        boolean result = PlatformSystem.hasCamera();
        setResult(result);
    }

    /**
     * 是否支持切换摄像头
     */
    private void canSwitchCamera() {
        boolean result = PlatformSystem.canSwitchCamera();
        setResult(result);
    }

    /**
     * 是否支持录制
     */
    private void canRecord() {
        boolean result = PlatformSystem.canRecord();
        setResult(result);
    }
}
