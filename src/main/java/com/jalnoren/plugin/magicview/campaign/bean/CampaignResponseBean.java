/*
 * Has only getters, so its fields are filled from outside its own code, such as by a JSON parser;
 * data can be null when absent.
 */
package com.jalnoren.plugin.magicview.campaign.bean;

import com.jalnoren.bean.CampaignBean;

import java.util.List;

/**
 * 活动列表接口的返回：status 为 "1" 时 data 为活动列表
 */
public class CampaignResponseBean {
    private String status;
    private List<CampaignBean> data;

    public String getStatus() {
        return status;
    }

    public List<CampaignBean> getData() {
        return data;
    }
}
