/*
 * Holds one page of an album's media list along with the paging figures that came with it, and
 * keeps each entry in the nested MediaData type. Every member is a plain field with a getter and
 * setter, so values are stored exactly as set. Nothing checks that the page count, index, size and
 * record count agree with each other or with the list length.
 */
package com.jalnoren.plugin.videool.bean;

import java.util.List;

/**
 * Fields left unset keep Java defaults: the list stays null, the counters stay 0 and the next-page
 * flag stays false.
 */
public class AlbumVideoItemBean {
    /** 故事列表 **/
    private List<MediaData> albumMediaData;
    /** 总故事数 **/
    private int recordCount;
    /** 页数 **/
    private int pageCount;
    /** 是否还有下一页 **/
    private boolean isNext;
    /** 当前页 **/
    private int pageIndex;
    /** 每页最大数量 **/
    private int pageSize;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this page's
     * contents; it is null until a list is set.
     */
    public List<MediaData> getAlbumMediaData() {
        return albumMediaData;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    /**
     * The getter and setter use bean naming for a property called next, while the field is named
     * isNext, so code that reads fields and code that reads accessors see different names.
     */
    public boolean isNext() {
        return isNext;
    }

    public void setAlbumMediaData(List<MediaData> albumMediaData) {
        this.albumMediaData = albumMediaData;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Non-static inner class, so code outside AlbumVideoItemBean can only create one with an
     * enclosing instance, as in page.new MediaData().
     */
    public class MediaData {
        /** 媒体剧id **/
        private long albumMediaID;
        /** 标题 **/
        private String name;
        /** 副标题 **/
        private String subTitle;
        /** 媒体id **/
        private int mediaID;
        /** 封面 **/
        private String coverUrl;
        /** 时长 **/
        private long duration;
        /** 语言 **/
        private String lang;
        /** 排序号 **/
        private int sortIndex;
        /** 标记 **/
        private String markTag;
        /** 标价 **/
        private float mediaPrice;
        /** 发布方式 **/
        private int publishType;

        /**
         * The album-media id is a long while mediaID is an int, so the two ids are not
         * interchangeable without a cast.
         */
        public long getAlbumMediaID() {
            return albumMediaID;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getDuration() {
            return duration;
        }

        public String getLang() {
            return lang;
        }

        public String getMarkTag() {
            return markTag;
        }

        public int getMediaID() {
            return mediaID;
        }

        /**
         * Price is a float, which cannot hold every decimal amount exactly; 0.1f, for instance, is
         * stored as a value slightly above 0.1.
         */
        public float getMediaPrice() {
            return mediaPrice;
        }

        public String getName() {
            return name;
        }

        public int getPublishType() {
            return publishType;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setAlbumMediaID(long albumMediaID) {
            this.albumMediaID = albumMediaID;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMarkTag(String markTag) {
            this.markTag = markTag;
        }

        public void setMediaID(int mediaID) {
            this.mediaID = mediaID;
        }

        public void setMediaPrice(float mediaPrice) {
            this.mediaPrice = mediaPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
