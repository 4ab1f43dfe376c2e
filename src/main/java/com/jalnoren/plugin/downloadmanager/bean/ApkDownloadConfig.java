/*
 * Plain holder for an APK download's package name, download position, file name and
 * install-after-download flag, exposed as public fields with accessors.
 */
package com.jalnoren.plugin.downloadmanager.bean;

public class ApkDownloadConfig {
    public String packageName;
    public String downloadPos;
    /**
     * Has no getter or setter; read and written through the field directly.
     */
    public String fileName;
    public boolean needInstall;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(boolean needInstall) {
        this.needInstall = needInstall;
    }


    public String getDownloadPos() {
        return downloadPos;
    }

    public void setDownloadPos(String downloadPos) {
        this.downloadPos = downloadPos;
    }


}
