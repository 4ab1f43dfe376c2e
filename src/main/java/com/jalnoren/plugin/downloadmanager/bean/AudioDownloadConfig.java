/*
 * Carries the audio file name as extra info inside a download config.
 */
package com.jalnoren.plugin.downloadmanager.bean;

public class AudioDownloadConfig {

    /**
     * 文件名称
     */
    String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
