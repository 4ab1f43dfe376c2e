/*
 * Holds one cached video's display data: id, title, image URL and local image path, cache size, a
 * use time, a checked flag and an episode description. Every field starts non-null, as "" or 0.
 * The getters return values as stored, so a null passed to a setter is handed back unchanged.
 */
package com.jalnoren.bean;

/**
 * Describe:视频缓存数据对象
 */
public class VideoCacheBean {
    private String videoId = "";//视频Id
    private String title = "";//视频标题
    private String imgUrl = "";//图片url
    private String imgPath = "";//图片地址
    private long packSize = 0L;//视频缓存大小
    private long useTime = 0L;//暂无用
    private boolean checked = false;//选中
    private String describe = "";//集数描述:例如09:52

    public String getDescribe() {
        return describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * The checked flag is only stored here as this entry's selection state. isChecked and
     * setChecked read and write it with no other effect on the object.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public long getPackSize() {
        return packSize;
    }

    public void setPackSize(long packSize) {
        this.packSize = packSize;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
