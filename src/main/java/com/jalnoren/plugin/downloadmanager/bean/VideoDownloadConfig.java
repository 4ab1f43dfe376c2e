/*
 * Holds a video download's file name, reachable outside this package only through the accessors.
 */
package com.jalnoren.plugin.downloadmanager.bean;

public class VideoDownloadConfig {
    String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


}
