/*
 * A plain mutable holder for one session's id, creation time, update flag and second counts; each
 * getter returns exactly what its setter stored, with no checks, and every field starts as null or
 * zero until it is set.
 */
package com.jalnoren.aiolos.pojo;

/** One foreground session's time (the user-activity row stored by DatabaseManager and posted by the register report). */
public class UserActiveBean {
    private String sessionID;
    private long createDate;
    private int isUpdate;
    private long seconds;
    /**
     * Kept apart from seconds; the bean never derives one from the other, so callers must set
     * both.
     */
    private long totalSeconds;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

}
