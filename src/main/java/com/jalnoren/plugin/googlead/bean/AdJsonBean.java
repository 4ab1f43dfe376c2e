/*
 * Holds the list of GoogleAdDetailBean entries read from the common field of the ad response, with
 * only a getter and setter.
 */
package com.jalnoren.plugin.googlead.bean;

import com.jalnoren.bean.GoogleAdDetailBean;

import java.util.List;

/**
 * Describe : google广告返回数据bean
 */

public class AdJsonBean {
    private List<GoogleAdDetailBean> common;

    public List<GoogleAdDetailBean> getCommon() {
        return common;
    }

    public void setCommon(List<GoogleAdDetailBean> common) {
        this.common = common;
    }
}
