/*
 * Holds the renderable content of a native ad: text, image and icon links, button text, size,
 * video and audio details, app info, and the provider's original object. Most fields are plain
 * properties that default to null, 0 or false. The exceptions are setVideoTime, which drops
 * durations under one second to 0; the audio-independence flag, which reads as false until set;
 * and isMuted, which asks a registered callback. The nested IWeMediaClickCallback lets a caller
 * take over click reporting for self-media ads.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.IMutedCallback;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:原生内容Bean
 */

public class AdNativeContentBean {

    private String title;//广告标题
    private String description;//描述
    private String source;//来源
    private String adLogo;//广告Logo
    private String icon;//icon链接
    private List<String> imgList;//广告图片
    private String btnText;//按钮文本
    private String btnPic;//视频按钮图片
    /**
     * AdNativeBean.isDownloadApp forwards to this flag, which stays false until setDownloadApp
     * runs.
     */
    private boolean isDownloadApp;//是否是下载类广告
    private Object object;//广告方原始对象,子类强转使用
    private Object ownBean;//保留对象
    private int materialId;//物料ID
    private String brand;//品牌
    private int width;//宽度
    private int height;//高度
    /**
     * AdNativeBean.setContentBean sets this from its mode, and setHasVideo can set it directly.
     */
    private boolean hasVideo;//广告是否是视频
    private int videoTime;//视频时间，单位毫秒
    private int videoWidth;//视频宽in（像素）
    private int videoHeigth;//视频高in（像素）
    private boolean irregularImage;//是否是不规则的图片
    private boolean closeBannerInRest;//是否关闭在休息中横幅
    private String invokeTypeCode;//视频广告是否需要横竖屏
    /**
     * This starts as an empty raw HashMap, so getWeMediaMap does not return null unless
     * setWeMediaMap replaces the map with null.
     */
    private Map weMediaMap = new HashMap();//自媒体上报所需信息
    /**
     * There is no getter; the callback is reached only through isMuted.
     */
    private IMutedCallback mutedCallback; // 声音被静音的回调类
    private IWeMediaClickCallback weMediaClickCallback; // 自媒体点击回调类，需要接口处回调广告点击（非下载），不然本地会当做一次广告点击
    /**
     * This list is final and created with the bean, so callers fill it through the list returned
     * by getReadyImgList; there is no setter to replace it.
     */
    private final List<String> readyImgList = new ArrayList<>();//推广图片类型
    private String audioLink;// 音乐广告的音频地址
    /**
     * This boxed Boolean starts at null, so it holds three states internally even though the
     * getter reports only two.
     */
    private Boolean audioLinkIndependent;// true:音频是独立的；false;音频和视频是一体的，如果支持，一定要是true；
    private int audioTime;//音频时长，单位毫秒
    private int ownPicType;// 广点通区分视频角标是(1 表示制作 2 表示认证)
    private int interval; // 广点通视频播放时长(单位秒)
    /**
     * This stays null until setAppInfo runs; AdNativeAppInfo carries the name, developer, version
     * and URLs.
     */
    private AdNativeAppInfo appInfo;//appInfo

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list reference; AdNativeBean.setContentBean passes its imgList straight
     * through here.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public boolean isDownloadApp() {
        return isDownloadApp;
    }

    public void setDownloadApp(boolean downloadApp) {
        isDownloadApp = downloadApp;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getOwnBean() {
        return ownBean;
    }

    public void setOwnBean(Object ownBean) {
        this.ownBean = ownBean;
    }

    public String getBtnPic() {
        return btnPic;
    }

    public void setBtnPic(String btnPic) {
        this.btnPic = btnPic;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    /**
     * If called after AdNativeBean.setContentBean, this overrides the mode-based value computed
     * there.
     */
    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        // Durations under 1000 ms are stored as 0 rather than kept: 800 becomes 0, while 1000 and
        // 15000 are stored unchanged. Negative inputs also become 0.
        if (videoTime < 1000) {
            this.videoTime = 0;
        } else {
            this.videoTime = videoTime;
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeigth() {
        return videoHeigth;
    }

    public void setVideoHeigth(int videoHeigth) {
        this.videoHeigth = videoHeigth;
    }

    public boolean isIrregularImage() {
        return irregularImage;
    }

    public void setIrregularImage(boolean irregularImage) {
        this.irregularImage = irregularImage;
    }

    public boolean isCloseBannerInRest() {
        return closeBannerInRest;
    }

    public void setCloseBannerInRest(boolean closeBannerInRest) {
        this.closeBannerInRest = closeBannerInRest;
    }

    public String getInvokeTypeCode() {
        return invokeTypeCode;
    }

    public void setInvokeTypeCode(String invokeTypeCode) {
        this.invokeTypeCode = invokeTypeCode;
    }

    /**
     * Returns the map held in the field itself, so entries the caller puts into it change this
     * bean's state.
     */
    public Map getWeMediaMap() {
        return weMediaMap;
    }

    public void setWeMediaMap(Map weMediaMap) {
        this.weMediaMap = weMediaMap;
    }

    public void setMutedCallback(IMutedCallback mutedCallback) {
        this.mutedCallback = mutedCallback;
    }

    public IWeMediaClickCallback getWeMediaClickCallback() {
        return weMediaClickCallback;
    }

    public void setWeMediaClickCallback(IWeMediaClickCallback weMediaClickCallback) {
        this.weMediaClickCallback = weMediaClickCallback;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    /**
     * Until this setter runs, getAudioLinkIndependent returns false.
     */
    public void setAudioLinkIndependent(boolean audioLinkIndependent) {
        this.audioLinkIndependent = audioLinkIndependent;
    }

    /**
     * Unlike setVideoTime, no minimum is applied here, so 500 is stored as 500.
     */
    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * Returns the internal list itself, not a copy, so additions made by the caller are kept.
     */
    public List<String> getReadyImgList() {
        return readyImgList;
    }

    public void setOwnPicType(int ownPicType) {
        this.ownPicType = ownPicType;
    }

    /**
     * This is stored as given, without the one-second floor that setVideoTime applies.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public AdNativeAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AdNativeAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Delegates to the registered callback on every call instead of caching a value; with no
     * callback registered it returns false.
     */
    public boolean isMuted() {
        if (mutedCallback != null) {
            return mutedCallback.isMuted();
        }
        return false;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getAudioLink() {
        return audioLink;
    }

    /**
     * Returns false if the setter for audioLinkIndependent was never called.
     */
    public boolean getAudioLinkIndependent() {
        // Comparing with Boolean.TRUE.equals avoids unboxing a null field, which would throw
        // NullPointerException; only an explicit true gives true.
        return Boolean.TRUE.equals(audioLinkIndependent);
    }

    public int getOwnPicType() {
        return ownPicType;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        // imgList is formatted through StringUtil.objectToString, while the other fields are
        // concatenated directly, so object, ownBean and the callbacks print with their own
        // toString.
        return "AdNativeContentBean{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", source='" + source + '\'' +
                ", adLogo='" + adLogo + '\'' +
                ", icon='" + icon + '\'' +
                ", imgList=" + StringUtil.objectToString(imgList) +
                ", btnText='" + btnText + '\'' +
                ", btnPic='" + btnPic + '\'' +
                ", isDownloadApp=" + isDownloadApp +
                ", object=" + object +
                ", ownBean=" + ownBean +
                ", materialId=" + materialId +
                ", brand='" + brand + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", hasVideo=" + hasVideo +
                ", videoTime=" + videoTime +
                ", videoWidth=" + videoWidth +
                ", videoHeigth=" + videoHeigth +
                ", irregularImage=" + irregularImage +
                ", closeBannerInRest=" + closeBannerInRest +
                ", invokeTypeCode='" + invokeTypeCode + '\'' +
                ", weMediaMap=" + weMediaMap +
                ", mutedCallback=" + mutedCallback +
                ", weMediaClickCallback=" + weMediaClickCallback +
                ", audioLink='" + audioLink + '\'' +
                '}';
    }

    /**
     * 自媒体点击接口,需要接口处回调广告点击（非下载），不然本地会当做一次广告点击
     */
    public interface IWeMediaClickCallback {
        /**
         * 接口处是否可以屏蔽本地广告点击上报回调
         *
         * @return true 表示是，false 表示否
         */
        boolean filterCallback();

        /**
         * 如果只是一种表示动作时候的回调，调用该接口表明业务测处理成功与否
         */
        void actionState(int xmlActionValue, Map<String, String> xmlActionParams, Runnable successRunnable, Runnable failureRunnable);
    }
}
