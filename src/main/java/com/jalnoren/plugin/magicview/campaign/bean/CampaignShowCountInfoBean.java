/*
 * Plain public fields with no logic; showNum starts at zero.
 */
package com.jalnoren.plugin.magicview.campaign.bean;

/**
 * 本地保存的活动展示次数：活动 id、活动更新时间、剩余展示次数
 */
public class CampaignShowCountInfoBean {
    public String id;
    public String updateTime;
    public int showNum;
}
