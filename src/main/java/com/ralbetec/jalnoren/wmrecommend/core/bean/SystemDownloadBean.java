/*
 * Plain record of one download request: the url to fetch, a file name and description, a unique
 * id, a type, whether to show a notification, whether to ask for confirmation and the title of the
 * confirm dialog. No setter checks its input. TYPE_APP is the one named type value and equals an
 * int field's default of 0, so a bean whose type is never set reads as an app download.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

public class SystemDownloadBean {

    /**
     * 下载类型：应用
     */
    public static final int TYPE_APP = 0;

    /**
     * 下载url
     */
    public String url;

    /**
     * 下载描述
     */
    public String desc;

    /**
     * 唯一标识
     */
    public String uniqueId;

    /**
     * 文件名称
     */
    public String name;

    /**
     * 下载类型
     */
    public int type;

    /**
     * 是否展示通知栏
     */
    public boolean isShowNotification;

    /**
     * 是否需要下载确认
     */
    public boolean isDownloadConfirm;

    /**
     * 下载弹窗提示
      */
    public String downloadDialogTitle;


    public String getDesc() {
        return desc;
    }

    public String getDownloadDialogTitle() {
        return downloadDialogTitle;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns TYPE_APP unless setType stored another value.
     */
    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Both boolean flags are false until set, so by default there is no notification and no
     * confirmation.
     */
    public boolean isDownloadConfirm() { return isDownloadConfirm; }

    public boolean isShowNotification() {
        return isShowNotification;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadConfirm(boolean downloadConfirm) { isDownloadConfirm = downloadConfirm; }

    public void setDownloadDialogTitle(String downloadDialogTitle) {
        this.downloadDialogTitle = downloadDialogTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowNotification(boolean showNotification) {
        isShowNotification = showNotification;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
