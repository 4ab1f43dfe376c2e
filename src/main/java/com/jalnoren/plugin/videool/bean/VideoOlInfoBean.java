/*
 * Holds an address with a level, a retry count and a canRetry value stored as an int rather than a
 * boolean; the ints start at 0 and the address at null until set.
 */
package com.jalnoren.plugin.videool.bean;

public class VideoOlInfoBean {
    private int retryCount;
    private int level;
    private int canRetry;
    private String url;

    public int getCanRetry() {
        return canRetry;
    }

    public int getLevel() {
        return level;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
