/*
 * One download's record, with public fields that FileTypeManager fills in when it creates it from
 * a DownloadConfig, plus accessors and setters used as the download runs. State is an int code as
 * listed in the class comment. setProgress keeps the byte counts and the percentage consistent,
 * and setFailed sets the failure state together with its code and message.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * 下载记录：以 JSON 存入 DownloadInfoSp，状态 state：1 下载中，2 暂停，3 等待，4 失败，5 完成，7 开始
 */
public class DownloadInfo {
    /**
     * FileTypeManager returns no record when the helper gives an empty key.
     */
    public String key;
    public String url;
    /**
     * Derived by the helper from url; may differ from it.
     */
    public String downloadUrl;
    /**
     * Must be non-empty for the record to be created.
     */
    public String filePath;
    public String fileType;
    public String title;
    public String icon;
    public String iconPath;
    public int priority;
    /**
     * setFailed is the only shown code that writes a code itself (4).
     */
    public int state;
    /**
     * Whole percent, 0 to 100 while downloadSize does not exceed totalSize.
     */
    public int progress;
    public long downloadSize;
    public long totalSize;
    public int errorCode;
    public String errorMsg;
    public long startTime;
    public long completedTime;
    public int downloadTimes;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getPriority() {
        return priority;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 更新已下载大小，进度按百分比取整
     */
    public void setProgress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        // An unknown or zero total (0 or negative) gives 0; otherwise integer division rounds
        // down, e.g. 1999 of 2000 bytes gives 99 and 512 of 2048 gives 25.
        this.progress = totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Sets state 4 and both error fields in one call; progress and sizes stay as they were.
     */
    public void setFailed(int errorCode, String errorMsg) {
        this.state = 4;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    @Override
    public String toString() {
        // Only identity, state and error fields are printed, not sizes, times or title.
        return "DownloadInfo{key=" + key + ", url=" + url + ", filePath=" + filePath + ", state=" + state
                + ", progress=" + progress + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
