/*
 * Keeps a clock that follows server time once known. The first nonzero server time is paired with
 * the monotonic elapsed-realtime reading, and later readings add the elapsed time since then, so
 * changes to the device clock do not move it. Until a server time arrives it falls back to the
 * device clock.
 */
package com.ralbetec.jalnoren.base.manager;

import android.os.SystemClock;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public final class DateWrapper {
    /**
     * Wall and monotonic time are captured together at class load; their difference is the
     * baseline for later clock checks.
     */
    final long startTime = System.currentTimeMillis();
    final long startRealTime = SystemClock.elapsedRealtime();
    long netRealTime;
    long timeForNetData;

    static DateWrapper INSTANCE = new DateWrapper();

    public static DateWrapper getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /**
     * 设置网络时间
     *
     * @param time 服务器时间
     */
    public void setNetRealTime(long time) {
        // Only the first nonzero time is kept; any later call is ignored.
        if (this.netRealTime == 0 && time != 0) {
            this.netRealTime = time;
            this.timeForNetData = SystemClock.elapsedRealtime();
            // Estimates device time at arrival as startTime plus time elapsed since start; e.g.
            // start 1,000,000 ms, 5,000 ms elapsed and server 1,040,000 gives delta 35,000, which
            // is logged.
            long delta = Math.abs(netRealTime - (startTime + timeForNetData - startRealTime));
            if (delta >= 30000) {
                LogUtil.printBorder()
                        .e("BBHelper", "时间状态检测", "设备时间异常", "应用启动时的时间和服务端时间相差：" + delta);
            }
        }
    }

    /**
     * 获取实际时间：尽量保证和服务器时间一致
     */
    public long getCurrentTimeMillis() {
        if (netRealTime == 0) {
            return System.currentTimeMillis();
        }
        //基准时间+经过的时间
        return netRealTime + SystemClock.elapsedRealtime() - timeForNetData;
    }

    /**
     * 返回设备时间是否异常
     */
    public boolean isDateError() {
        // Before server time is set both sides read the device clock, so this is false.
        return Math.abs(System.currentTimeMillis() - getCurrentTimeMillis()) > 30000;
    }

    protected void checkDataState() {
        //刚进入时间和经过的时间
        long startDelta = (startTime - startRealTime);
        long now = System.currentTimeMillis();
        long nowRealTime = SystemClock.elapsedRealtime();
        long deltaNow = now - nowRealTime;
        // A shift over one second in the wall-minus-elapsed offset means the device clock was
        // moved since start.
        boolean isTimeModified = (Math.abs(startDelta - deltaNow) > 1000);
        LogUtil.printBorder()
                .e("BBHelper", "时间状态检测", "当前时间和服务端时间误差：" + (System.currentTimeMillis() - getCurrentTimeMillis()), isTimeModified ? "启动后用户修改过设备时间！！！" : "启动后设备时间没有被修改过");
    }
}
