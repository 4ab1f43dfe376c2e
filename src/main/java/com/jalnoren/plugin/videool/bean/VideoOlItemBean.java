/*
 * Describes one list item with id, name, address, cover and tag, plus four display flags and an
 * optional play time.
 */
package com.jalnoren.plugin.videool.bean;

public class VideoOlItemBean {
    private String id;
    private String name;
    private String url;
    private String coverUrl;
    private String tag;
    /**
     * A new object starts as free and not new, hot or limited-free, so a caller that never sets
     * the flags gets that combination.
     */
    private boolean isFree = true;
    private boolean isNew = false;
    private boolean isHot = false;
    private boolean isLimitFree = false;
    /** 播放/收看时间 **/
    private Long playTime;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The time is a boxed Long that stays null until set; assigning a null result to a long
     * variable unboxes it and throws NullPointerException.
     */
    public Long getPlayTime() {
        return playTime;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isLimitFree() {
        return isLimitFree;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The flag setters and getters use the bean property names free, hot, limitFree and new, while
     * the fields carry the is prefix.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitFree(boolean limitFree) {
        isLimitFree = limitFree;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
