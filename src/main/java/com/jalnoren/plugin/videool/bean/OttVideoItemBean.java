/*
 * Plain holder for one item's id, image, name, backup address, file size and iqyid, each kept as a
 * String with a getter and setter.
 */
package com.jalnoren.plugin.videool.bean;

public class OttVideoItemBean {
    private String id;
    private String img;
    private String name;
    private String standby_url;
    private String file_size;
    private String iqyid;

    /**
     * The size is text, not a number, so any arithmetic on it needs parsing first, and parsing
     * fails on non-numeric values.
     */
    public String getFile_size() {
        return file_size;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIqyid() {
        return iqyid;
    }

    public String getName() {
        return name;
    }

    public String getStandby_url() {
        return standby_url;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIqyid(String iqyid) {
        this.iqyid = iqyid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStandby_url(String standby_url) {
        this.standby_url = standby_url;
    }
}
