package com.jalnoren.plugin.magicview.campaign.bean;

/**
 * 活动奖励（卡片）：领取时提交 campaignCode 与 awardId，图标下载到 localImgPath
 */
public class AwardBean {
    public String awardId;
    public String awardIconUrl;
    public String campaignCode;
    public String localImgPath;
}
