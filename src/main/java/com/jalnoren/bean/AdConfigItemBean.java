/*
 * Describes one ad slot as mutable state, filled by setters or by deserialization.
 * getShowIntervalInt turns the string interval into an int. An entry whose bannerType is 1 carries
 * nested B1 and B2 lists of further slots of this same type.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * One ad slot of the ad config: which advertiser and unit fill it, where and in what format, how
 * often it may show.
 */
public class AdConfigItemBean {
    private String advertiserType;
    private String advertiserName;
    private String adAppId;
    private String adUnitId;
    private String adPosition;
    private String adFormat;
    /**
     * Seconds between two shows, as the server sends it.
     */
    private String showInterval;
    /**
     * Shows a day; -1 when there is no limit.
     */
    private int showLimit = -1;
    /**
     * Stays 0 unless it is set. This class gives the value no meaning of its own.
     */
    private int orientation;
    /**
     * 1 marks the combined entry that holds the B1 and B2 banner lists.
     */
    private int bannerType;
    /**
     * Both nested lists hold this same type, so a nested entry could carry lists of its own. Each
     * stays null unless set.
     */
    private List<AdConfigItemBean> bannerB1ConfigList;
    private List<AdConfigItemBean> bannerB2ConfigList;
    private String extraInfo;

    /**
     * Leaves showLimit at -1 through its field initializer. Every other field stays null or 0.
     */
    public AdConfigItemBean() {
    }

    /**
     * Sets only the advertiser type and format. showLimit still starts at -1 and the lists stay
     * null.
     */
    public AdConfigItemBean(String advertiserType, String adFormat) {
        this.advertiserType = advertiserType;
        this.adFormat = adFormat;
    }

    public String getAdvertiserType() {
        return advertiserType;
    }

    public void setAdvertiserType(String advertiserType) {
        this.advertiserType = advertiserType;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public String getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(String showInterval) {
        this.showInterval = showInterval;
    }

    /**
     * The interval as a number; 0 when it is missing or no number.
     */
    public int getShowIntervalInt() {
        // Null and "" both return 0 here through TextUtils.isEmpty, before any parse is tried.
        if (TextUtils.isEmpty(showInterval)) {
            return 0;
        }
        // Trimming lets " 30 " parse to 30 and "-5" parse to -5. Values like "30s", "1.5" or
        // "3000000000" (beyond int range) throw NumberFormatException and yield 0.
        try {
            return Integer.parseInt(showInterval.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * -1 means no limit. A check of a day's show count against this value must handle -1 apart
     * from real limits.
     */
    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * This class does not tie the value to the lists: it does not check that they are set when the
     * type is 1, or empty otherwise.
     */
    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this bean.
     * Returns null if it was never set.
     */
    public List<AdConfigItemBean> getBannerB1ConfigList() {
        return bannerB1ConfigList;
    }

    public void setBannerB1ConfigList(List<AdConfigItemBean> bannerB1ConfigList) {
        this.bannerB1ConfigList = bannerB1ConfigList;
    }

    public List<AdConfigItemBean> getBannerB2ConfigList() {
        return bannerB2ConfigList;
    }

    public void setBannerB2ConfigList(List<AdConfigItemBean> bannerB2ConfigList) {
        this.bannerB2ConfigList = bannerB2ConfigList;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
