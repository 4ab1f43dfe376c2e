package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/** One row of the ad_download table: an ad's download, its state and its tracking urls. */
public class AdDownloadBean {
    public int type;
    public String uniqueId;
    public long downloadId;
    public String downloadUrl;
    public String path;
    public int state;
    public long downloadTime;
    public String startDownloadUrl;
    public String downloadedUrl;
    public String startInstallUrl;
    public String installedUrl;

    @Override
    public String toString() {
        return "AdDownloadBean{type=" + type + ", uniqueId='" + uniqueId + "', downloadId=" + downloadId + ", downloadUrl='"
                + downloadUrl + "', path='" + path + "', state=" + state + '}';
    }
}
