/*
 * Adds two gray-release fields to the update config: the percentage of users to show the upgrade
 * to, and how many reminders to give. Both read 0 until set.
 */
package com.ralbetec.android.config.library.bean;

public class GrayReleaseConfigBean extends UpdateConfigBean {
    /**
     * 灰度升级展示的百分比
     */
    private int showPersent;
    /**
     * 提醒的次数
     */
    private int notifyCount;

    public int getShowPersent() {
        return showPersent;
    }

    public void setShowPersent(int showPersent) {
        this.showPersent = showPersent;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }


}
