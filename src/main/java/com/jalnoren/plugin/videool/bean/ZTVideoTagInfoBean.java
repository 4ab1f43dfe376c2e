/*
 * Holds the level, bit type, size, language, cloud id, retry value, file type and length of a
 * file, together with a list of addresses; getUrl picks the first of those addresses.
 */
package com.jalnoren.plugin.videool.bean;

import java.util.List;

public class ZTVideoTagInfoBean {
    /** 档位 **/
    private int level;
    private int bitType;
    private String fileSize;
    private String lang;
    private int cloudID;
    private int canRetry;
    private int fileType;
    /**
     * Kept separately from the textual fileSize, and nothing here keeps the two consistent.
     */
    private int fileLength;
    private List<String> urlList;

    public int getBitType() {
        return bitType;
    }

    public int getCanRetry() {
        return canRetry;
    }

    public int getCloudID() {
        return cloudID;
    }

    public int getFileLength() {
        return fileLength;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLang() {
        return lang;
    }

    public int getLevel() {
        return level;
    }

    /** 第一个地址，没有时为空串 **/
    public String getUrl() {
        // The null check runs before size(), so an unset list gives "" instead of throwing. For
        // ["a","b"] this returns "a", and if the first entry is itself null, null is returned.
        return urlList == null || urlList.size() == 0 ? "" : urlList.get(0);
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setBitType(int bitType) {
        this.bitType = bitType;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }

    public void setCloudID(int cloudID) {
        this.cloudID = cloudID;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
