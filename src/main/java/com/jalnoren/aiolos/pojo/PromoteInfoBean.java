/*
 * Holds a channel name and two times, all as strings that start null. The times are text, not
 * numbers, so whatever format the caller sets is kept as given.
 */
package com.jalnoren.aiolos.pojo;

/** Huawei sub-package promote info kept until the init report sends it. */
public class PromoteInfoBean {
    private String virtualChannel;
    private String clickTime;
    private String installCompleteTime;

    public String getVirtualChannel() {
        return virtualChannel;
    }

    public void setVirtualChannel(String virtualChannel) {
        this.virtualChannel = virtualChannel;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String getInstallCompleteTime() {
        return installCompleteTime;
    }

    public void setInstallCompleteTime(String installCompleteTime) {
        this.installCompleteTime = installCompleteTime;
    }

}
