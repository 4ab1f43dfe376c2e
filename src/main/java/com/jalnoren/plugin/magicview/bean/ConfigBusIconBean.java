/*
 * Holds one bus icon configuration entry: a config id, an image URL, a validity window as long
 * start and end times, and the local file path for the image. BusIconManager fills the id and
 * times from the outer config object, serialises the bean with Gson into its cache file, and reads
 * it back to decide which image to show.
 */
package com.jalnoren.plugin.magicview.bean;

/**
 * Describe：巴士车动态图片配置内容，适用于后台配置
 */
public class ConfigBusIconBean {

    /**
     * The id is a String here, whereas BusIconDataBean.DataBean uses an int id.
     */
    private String id;
    private String image;
    private long startTime;
    private long endTime;
    private String localPath;

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
