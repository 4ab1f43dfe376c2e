/*
 * Extends AppInfoBean with the place-level response: A/B group, algorithm, contrast and
 * traffic-group IDs, UI and page settings, a standard show count and the place's recommendation
 * list. The getters for abGroupNo, pageCode and pageInfo turn null into the empty string, while
 * getUi and getRecommends return null as is.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.List;

/**
 * 获取到的接口返回数据
 */
public class PlacesInfoBean extends AppInfoBean {
    /**
     * AB 组ID
     */
    public String abGroupNo ;

    /**
     * 算法ID
     */
    public int algorithmID ;

    /**
     * 是否是对照组
     */
    public int isContrast ;

    /**
     * 流量特征
     */
    public int trafficGroupID ;

    /**
     * UI
     */
    public String ui ;

    /**
     * 广告位
     */
    public int key ;

    /**
     * 页面标识
     */
    public String pageCode;

    /**
     * 页面展示配置
     */
    public String pageInfo ;

    /**
     * 标准展示次数
     */
    public int showTimes ;

    /**
     * 推荐列表
     */
    public List<RecommendsBean> recommends;

    public String getAbGroupNo() {
        return (abGroupNo==null?"":abGroupNo);
    }

    public int getAlgorithmID() {
        return algorithmID;
    }

    /**
     * isContrast is an int rather than a boolean, and it stays 0 when never set.
     */
    public int getIsContrast() {
        return isContrast;
    }

    public int getKey() {
        return key;
    }

    public String getPageCode() {
        return (pageCode==null?"":pageCode);
    }

    public String getPageInfo() {
        return (pageInfo==null?"":pageInfo);
    }

    /**
     * May return null when no list was set, so callers that iterate it need a null check. The list
     * is returned by reference, so edits to it change this object.
     */
    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    /**
     * Place-wide count, held apart from each recommendation's own showTimes, which
     * BlackListBean.create reads.
     */
    public int getShowTimes() {
        return showTimes;
    }

    public int getTrafficGroupID() {
        return trafficGroupID;
    }

    public String getUi() {
        return ui;
    }

    public void setAbGroupNo(String abGroupNo) {
        this.abGroupNo = abGroupNo;
    }

    public void setAlgorithmID(int algorithmID) {
        this.algorithmID = algorithmID;
    }

    public void setIsContrast(int isContrast) {
        this.isContrast = isContrast;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setTrafficGroupID(int trafficGroupID) {
        this.trafficGroupID = trafficGroupID;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }
}
