/*
 * Holds the directory a downloaded zip is to be unpacked into.
 */
package com.jalnoren.plugin.downloadmanager.bean;

public class ZipDownloadConfig {
    public String unzipPath;

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

}
