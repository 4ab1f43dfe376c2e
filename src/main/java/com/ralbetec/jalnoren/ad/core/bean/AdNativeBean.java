/*
 * Wraps one native ad for rendering: its id, provider, mode, content bean, an optional reward-skip
 * hook and the views that trigger click and close. setContentBean builds a fresh
 * AdNativeContentBean from raw fields and derives its hasVideo flag from the current mode, so
 * setMode must run before setContentBean. isDownloadApp forwards to the content bean.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import android.view.View;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IRewardSkip;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;

import java.util.List;

/**
 * Description:自渲染对象
 */

public class AdNativeBean {

    private String adId;
    private AdProviderType adProviderType;
    /**
     * This defaults to 0; values 4 and 5 are the ones setContentBean treats as video.
     */
    private int mode;
    private AdNativeContentBean content;//内容Bean
    private IRewardSkip rewardSkip;
    private List<View> clickViewList;//点击视图
    private List<View> closeViewList;//关闭视图
    /**
     * This stays false until setShakeIconForceProvided runs.
     */
    private boolean isShakeIconForceProvided = false; // 摇一摇按钮是否强制提供,

    /**
     * Replaces any earlier content bean with a new one rather than updating it, so values set on
     * the old bean through getContent are lost. hasVideo is derived from mode at call time: a bean
     * with mode 4 gets hasVideo true, while one still at the default 0 keeps false even if
     * setMode(4) is called afterwards.
     */
    public void setContentBean(String title, String description, String source, String adLogo, String icon, List<String> imgList, String btnText, int width, int height, Object object) {
        AdNativeContentBean adNativeContentBean = new AdNativeContentBean();
        adNativeContentBean.setTitle(title);
        adNativeContentBean.setDescription(description);
        adNativeContentBean.setSource(source);
        adNativeContentBean.setAdLogo(adLogo);
        adNativeContentBean.setIcon(icon);
        adNativeContentBean.setImgList(imgList);
        adNativeContentBean.setBtnText(btnText);
        adNativeContentBean.setWidth(width);
        adNativeContentBean.setHeight(height);
        // 模式 4、5 为视频类
        adNativeContentBean.setHasVideo((getMode() == 4 || getMode() == 5));
        adNativeContentBean.setObject(object);
        content = adNativeContentBean;
    }

    public void setContentBean(String title, String description, String source, String icon, List<String> imgList, String btnText, int width, int height, Object object) {
        // This shorter overload passes an empty string as the ad logo.
        this.setContentBean(title, description, source, "", icon, imgList, btnText, width, height, object);
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdProviderType getAdProviderType() {
        return adProviderType;
    }

    public void setAdProviderType(AdProviderType adProviderType) {
        this.adProviderType = adProviderType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AdNativeContentBean getContent() {
        return content;
    }

    public void setContent(AdNativeContentBean content) {
        this.content = content;
    }

    public IRewardSkip getRewardSkip() {
        return rewardSkip;
    }

    public void setRewardSkip(IRewardSkip rewardSkip) {
        this.rewardSkip = rewardSkip;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getCloseViewList() {
        return closeViewList;
    }

    public void setCloseViewList(List<View> closeViewList) {
        this.closeViewList = closeViewList;
    }

    public boolean isShakeIconForceProvided() {
        return isShakeIconForceProvided;
    }

    public void setShakeIconForceProvided(boolean shakeIconForceProvided) {
        isShakeIconForceProvided = shakeIconForceProvided;
    }

    public boolean isDownloadApp() {
        // A bean with no content yet reports false instead of throwing.
        return content == null ? false : content.isDownloadApp();
    }

    @Override
    public String toString() {
        // The view lists go through StringUtil.objectToString instead of being concatenated
        // directly.
        return "AdNativeBean{" +
                "adId='" + adId + '\'' +
                ", adProviderType=" + adProviderType +
                ", mode=" + mode +
                ", content=" + content +
                ", rewardSkip=" + rewardSkip +
                ", clickViewList=" + StringUtil.objectToString(clickViewList) +
                ", closeViewList=" + StringUtil.objectToString(closeViewList) +
                '}';
    }
}
