/*
 * Holds the four tracking urls of an ad download as plain mutable strings. Each is null until set,
 * and each getter returns exactly what its setter stored.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/** The tracking urls that go with an ad's download: reported at start, end, install start and installed. */
public class SystemDownloadBean {
    /**
     * These four fields use the same names as the url fields of AdDownloadBean.
     */
    private String startDownloadUrl;
    private String downloadedUrl;
    private String startInstallUrl;
    private String installedUrl;

    public String getStartDownloadUrl() {
        return startDownloadUrl;
    }

    public void setStartDownloadUrl(String startDownloadUrl) {
        this.startDownloadUrl = startDownloadUrl;
    }

    public String getDownloadedUrl() {
        return downloadedUrl;
    }

    public void setDownloadedUrl(String downloadedUrl) {
        this.downloadedUrl = downloadedUrl;
    }

    public String getStartInstallUrl() {
        return startInstallUrl;
    }

    public void setStartInstallUrl(String startInstallUrl) {
        this.startInstallUrl = startInstallUrl;
    }

    public String getInstalledUrl() {
        return installedUrl;
    }

    public void setInstalledUrl(String installedUrl) {
        this.installedUrl = installedUrl;
    }
}
