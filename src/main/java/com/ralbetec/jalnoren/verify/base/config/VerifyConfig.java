/*
 * Holds process-wide verification settings and short-lived state in a lazily created singleton: a
 * timed lockout, a window in which verification may be skipped, a rapid-tap guard, channel and
 * title settings, and a pluggable traffic-limit callback. lock starts a lockout that isLock clears
 * lazily once lockMaxTime has passed. avoidVerify holds only while its flag is set and
 * lastUnLockTime is within avoidVerifyTime. Most methods carry IPCAnnotation naming get as the
 * accessor for the instance.
 */
package com.ralbetec.jalnoren.verify.base.config;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

public class VerifyConfig {

    private static volatile VerifyConfig instance;

    private VerifyConfig() {
    }

    public static VerifyConfig get(){
        if (instance == null){
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 锁定
     */
    private boolean isLock;

    /**
     * Wall-clock milliseconds of the latest lock call; isLock measures lockMaxTime from here.
     */
    private long lockTime;

    /**
     * 最大错误次数
     */
    private int maxErrorTime = 3;

    /**
     * 锁定时长，默认为1分钟
     */
    private long lockMaxTime = 60_000;

    /**
     * 避开验证时长
     */
    private long avoidVerifyTime = 15 * 60 * 1000;

    /**
     * 上次解锁时间，用于避开验证
     */
    private long lastUnLockTime;

    /**
     * 上次时间
     */
    private long lastTime;

    /**
     * 是否避开验证
     */
    private boolean avoidVerify;

    /**
     * 是否谷歌渠道
     */
    private boolean isGoogle;

    /**
     * 是否存在图片声音验证
     */
    private int imageVoiceId = -1;

    /**
     * 验证title，如果为空，使用默认
     */
    private CharSequence title;

    /**
     * 判断是否是快速点击
     *
     * @return true：不是快速点击
     */
    @IPCAnnotation(instance = "get")
    public boolean isOnce() {
        // Calls less than 800 ms apart count as a rapid repeat. Math.abs also treats a clock moved
        // backwards by under 800 ms as a repeat. Example: calls at 1000 and 1500 make the second
        // return false; a third at 2400 returns true because 900 is at least 800.
        long current = System.currentTimeMillis();
        if (Math.abs(current - lastTime) < 800) {
            // The timestamp moves even on a rejected call, so tapping steadily every 500 ms keeps
            // returning false.
            lastTime = current;
            return false;
        }
        lastTime = current;
        return true;
    }

    @IPCAnnotation(instance = "get")
    public void lock() {
        isLock = true;
        // Calling lock again while already locked restarts the full lockMaxTime period.
        lockTime = System.currentTimeMillis();
    }

    @IPCAnnotation
    public static void ipcLock(){
        // Static entry point that acts on the singleton.
        VerifyConfig.get().lock();
    }

    @IPCAnnotation(instance = "get")
    public long getLockMaxTime() {
        return lockMaxTime;
    }

    @IPCAnnotation(instance = "get")
    public boolean isLock() {
        // Expiry is checked only here, on read. With the default 60_000 ms, a lock set at t=0
        // still reads true at 59_999 and is cleared at 60_000. Math.abs also ends the lock if the
        // clock jumps back by lockMaxTime or more.
        if (isLock && Math.abs(System.currentTimeMillis() - lockTime) >= lockMaxTime) {
            isLock = false;
        }
        return isLock;
    }

    @IPCAnnotation(instance = "get")
    public boolean avoidVerify() {
        // The window is inclusive. With the default 900_000 ms (15 minutes) and lastUnLockTime 0,
        // this stays true through t=900_000 and turns false at 900_001, provided the flag is on.
        return avoidVerify && Math.abs(System.currentTimeMillis() - lastUnLockTime) <= avoidVerifyTime;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerify(boolean avoidVerify) {
        this.avoidVerify = avoidVerify;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerifyTime(long avoidVerifyTime) {
        this.avoidVerifyTime = avoidVerifyTime;
    }

    @IPCAnnotation(instance = "get")
    public void setLastUnLockTime(long lastUnLockTime) {
        this.lastUnLockTime = lastUnLockTime;
    }

    @IPCAnnotation(instance = "get")
    public void setMaxErrorTime(int maxErrorTime) {
        this.maxErrorTime = maxErrorTime;
    }

    @IPCAnnotation(instance = "get")
    public int getMaxErrorTime() {
        return maxErrorTime;
    }

    @IPCAnnotation(instance = "get")
    public void setLockMaxTime(long lockMaxTime) {
        this.lockMaxTime = lockMaxTime;
    }

    @IPCAnnotation(instance = "get")
    public void setGoogle(boolean google) {
        isGoogle = google;
    }

    @IPCAnnotation(instance = "get")
    public boolean isGoogle() {
        return isGoogle;
    }

    @IPCAnnotation(instance = "get")
    public void setImageVoiceId(int imageVoiceId) {
        this.imageVoiceId = imageVoiceId;
    }

    @IPCAnnotation(instance = "get")
    public int getImageVoiceId() {
        return imageVoiceId;
    }

    private VerifyConfigCallback callback;

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    @IPCAnnotation(instance = "get")
    public boolean isLimitTraffic() {
        VerifyConfigCallback callback = this.callback;
        // With no callback set, traffic limiting is reported as off.
        return callback == null ? false : callback.limitTraffic();
    }

    @IPCAnnotation(instance = "get")
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
