/*
 * Plain holder for a game download's package name, install flag and spKey value, exposed both as
 * public fields and through getters and setters.
 */
package com.jalnoren.plugin.downloadmanager.bean;

public class GameDownloadConfig {
    public String packageName;
    public boolean needInstall;
    public String spKey;

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }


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

}
