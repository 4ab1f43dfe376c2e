package com.jalnoren.bean;

import java.util.List;

/**
 * The self-promotion ("百宝箱") data of one placement as the ad server sends it: the media ads and
 * the recommended apps, read one after the other.
 */
public class GoogleDataBean {
    private List<GoogleAdDetailBean> media;
    private List<GoogleAdDetailBean> recommend;

    public List<GoogleAdDetailBean> getMedia() {
        return media;
    }

    public void setMedia(List<GoogleAdDetailBean> media) {
        this.media = media;
    }

    public List<GoogleAdDetailBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<GoogleAdDetailBean> recommend) {
        this.recommend = recommend;
    }
}
