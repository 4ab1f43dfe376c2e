package com.ralbetec.android.config.library.bean;

/**
 * What every dialog config carries: the window (seconds since 1970) it is valid in.
 */
public class BaseBean {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
