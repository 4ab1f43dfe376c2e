/*
 * Plain holder for an image string, an update-time string and a list of GoogleAdImageBean entries;
 * it has no logic of its own, so any rule about how these values relate lives in the code that
 * fills it.
 */
package com.jalnoren.plugin.googlead.bean;

import com.jalnoren.bean.GoogleAdImageBean;

import java.util.List;

/**
 * Describe:插屏广告记录播放的次数的bean
 */

public class AdSeqImageBean {

    private String image;
    private String updateTime;
    private List<GoogleAdImageBean> imageList;

    public String getImage() {
        return image;
    }

    public List<GoogleAdImageBean> getImageList() {
        return imageList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageList(List<GoogleAdImageBean> imageList) {
        this.imageList = imageList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
