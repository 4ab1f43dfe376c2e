/*
 * A mutable record describing one ad request or show, filled in through its setters and public
 * fields while an ad is loaded and shown. It carries identifiers, bidding prices, load and preload
 * flags, configured limits next to current counts, and an int reason why an ad was not shown,
 * drawn from the REASON_ constants (codes 0 to 8 and 11 to 19; 9 and 10 are not defined). Public
 * fields annotated with @SerializedName go to Gson under those JSON keys. Private fields without
 * the annotation would use their Java field names if Gson serialized the object. Nothing here
 * checks or links values; each setter only stores its argument.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * 广告数据上报信息
 *
 */
public class AdTrackInfo {
    /**
     * 请求失败
     */
    public static final int REASON_FAIL = 0; //请求失败
    /**
     * 广告位id为空，未配置
     */
    public static final int REASON_UNITID_NULL = 1;  //广告位id为空
    /**
     * 广告位当日展示量达到限制
     */
    public static final int REASON_CAPS_BYDAY = 2;  //当日展示已达上限
    /**
     * 广告位当日小时展示量达到限制
     */
    public static final int REASON_CAPS_BYHOUR = 3;  //当日小时展示已达上限
    /**
     * 广告位处于时间间隔期内
     */
    public static final int REASON_IN_SHOWINTERVAL = 4; //处于广告展示间隔期内
    /**
     * 不支持当前机型
     */
    public static final int REASON_NOT_SUPPORT = 5; //不符合类型规则
    /**
     * 国家等未达投放要求
     */
    public static final int REASON_OWN_DATA_LIMIT = 6; //投放数据类型不符合（国家、时间、活动等）
    /**
     * 请求失败当日小时数上限
     */
    public static final int REASON_REQUEST_FAIL_CAPS_BYHOUR = 7;
    /**
     * 展示失败当日小时数上限
     */
    public static final int REASON_SHOW_FAIL_CAPS_BYHOUR = 8;
    /**
     * 广告位当日展示量达到限制
     */
    public static final int REASON_PLACEMENT_CAPS_BYDAY = 11;  //当日展示达到上限
    /**
     * 广告位当日小时展示量达到限制
     */
    public static final int REASON_PLACEMENT_CAPS_BYHOUR = 12;  //当日小时展示达到上限
    /**
     * 广告位处于广告展示间隔期内
     */
    public static final int REASON_PLACEMENT_IN_SHOWINTERVAL = 13; //处于广告间隔期内
    /**
     * 广告位正在加载中，加载完成后即可展示
     */
    public static final int REASON_PLACEMENT_LOADING = 14;
    /**
     * 组合广告所有广告源走到self阶段没有可用的广告
     */
    public static final int REASON_EMPY_SOURCE = 15; //Self
    /**
     * 所有广告源都不可用或都未填充
     */
    public static final int REASON_NO_VAIL_ADSOURCE = 16; //未填充（没有可请求的）
    /**
     * 存在缓存广告（没有可用缓存，一般是指插屏和开屏）
     */
    public static final int REASON_CACHE = 17; //有缓存广告
    /**
     * 广告位没有可展示广告
     */
    public static final int REASON_PLACEMENT_EMPTY = 18;
    /**
     * 广告位当前小时请求失败达到上限
     */
    public static final int REASON_PLACEMENT_REQUEST_FAIL_CAPS_BYHOUR = 19;
    /**
     * Public fields such as this one are written directly by callers rather than through setters,
     * and Gson reads and writes them under the capitalised key in the annotation.
     */
    @SerializedName("AdAppID")
    public String adAppID;        //广告主提供的appId
    @SerializedName("AdAppKey")
    public String adAppKey;       //广告主提供的appKey
    /**
     * These protected placement and source counters are separate from mDayShowTime and
     * mHourShowTime further down; setting one pair never updates the other, so readers must pick
     * the getter that matches the counter they wrote.
     */
    protected int mPlacementDayShowTime;            //广告位当天已经展示次数
    protected int mPlacementHourRequestFailTime;    //广告位当前小时已经请求失败次数
    protected int mPlacementHourShowTime;           //广告位当前小时已经展示次数
    protected int mSourceHourRequestFailTime;       //广告源当前小时请求失败次数
    protected int mSourceHourShowFailTime;          //广告源当前小时展现失败次数
    /**
     * ad error
     */
    private AdError mAdError;
    /**
     * Holds a single provider type string; the class stores whatever was last set and keeps no
     * list of candidates.
     */
    private String mAdProviderType;                //当前广告主，有多个情况下仅代表使用的那个广告主
    /**
     * 业务ID,内部识别或检索ID
     */
    @SerializedName("SceneID")
    public int sceneID;
    /**
     * 广告主ID
     */
    @SerializedName("AdVertiserID")
    public int adVertiserID;
    /**
     * 主流量商ID
     */
    @SerializedName("TrafficPlatFormID")
    public int trafficPlatFormID;
    /**
     * 广告样式类型（横屏或竖屏）
     */
    @SerializedName("TemplateID")
    public int templateID;
    /**
     * 广告主提供的广告ID，用于和广告主定位广告使用。
     */
    @SerializedName("AdID")
    public int adID;
    /**
     * 广告主提供的素材ID，用于和广告主定位广告使用。
     */
    @SerializedName("MaterialID")
    public int materialID;
    @SerializedName("TrafficGroupID")
    public int trafficGroupID;
    @SerializedName("ABGroupNo")
    public String abGroupNo; //AB测试分组
    @SerializedName("SourceID")
    public int sourceID;      //广告源ID
    /**
     * 广告位
     */

    private String mAdUnitString;                       //payload中的广告位id, 反馈给服务后台
    /**
     * mAdUnitId and mAdUnitString are independent strings with their own setters; neither is
     * derived from the other.
     */
    private String mAdUnitId;                           //input
    /**
     * 广告加载信息
     */
    private int mLossReason;                             //竞胜报告属性
    /**
     * 广告信息
     */
    private String mAdVersion;                        //当前广告sdk版本号
    /**
     * Stored apart from mAdUnitId; both can be set to different values and nothing here reconciles
     * them.
     */
    private String mPlacementId;                     //外部传入，广告位id
    private int mFormat;                               //广告样式
    private String mRequestId;                         //广告请求id
    private int mHybridType;
    private int trackingType;
    /**
     * 竞价信息
     */
    private float mPrice;                    //原始请求到的RTB ecpm价格
    /**
     * Prices and revenue default to 0.0f until set, and no ordering between mPrice and
     * mSecondPrice is enforced here.
     */
    private float mSecondPrice;              //请求到的RTB第二出价价格
    private float mShowRevenue;              //真实广告收益
    /**
     * All these flags default to false, so an untouched record reads as not loaded, not preloaded,
     * not won and not from HB.
     */
    private boolean mIsLoad;                 //是否已经填充
    private boolean mPreLoad;                //是否预缓存资源
    private boolean mRefresh;                //是否拉取下一条
    private boolean mWin;                    //是否竞胜
    private boolean mFromHB;                 //是否来自HB
    /**
     * 限制条件累计次数上限
     */
    private int mAdUnitShowInterval;                               //广告位级间隔时间
    /**
     * The hierarchy limit and current hierarchy are only carried side by side; this class never
     * compares them.
     */
    private int mHierarchyLimit;                                       //层级限制
    private int mCurrentHierarchy;                                 //当前层级
    private int mPlacementShowInterval;                //placement间隔时间
    /**
     * The show limits sit beside the show counts, but this class does no comparison between them.
     * For example, with a day limit of 10 and a day count of 10, it only stores both numbers.
     */
    private int mDayShowLimit;                               //广告位当天展示限制
    private int mHourShowLimit;                              //广告位当天小时展示限制

    /**
     * Stored as a raw long; this class fixes no unit or epoch for it.
     */
    private long mFillTime;                            //回调填充成功时间
    /**
     * Defaults to 0, the same value as REASON_FAIL, so a record whose reason was never set reads
     * the same as a request failure.
     */
    private int mReason;                             //未展示原因
    /**
     * A free-form string kept apart from mReason; setReason does not update it, and setting it
     * does not update mReason.
     */
    private String mAppStatShowSceneReason;              //未展示原因
    private int mDayShowTime;                                      //广告位当天已经展示次数
    private int mHourShowTime;                               //广告位当前小时已经展示次数
    /**
     * Public and also exposed through getLoadStatus and setLoadStatus, so code can change it
     * without going through the setter; it starts at 0.
     */
    public int mLoadStatus = 0;

    public int getLoadStatus() {
        return mLoadStatus;
    }

    public void setLoadStatus(int mLoadStatus) {
        this.mLoadStatus = mLoadStatus;
    }

    /**
     * Returns null until setAdError has been called.
     */
    public AdError getAdError() {
        return this.mAdError;
    }

    public void setAdError(AdError adError) {
        this.mAdError = adError;
    }

    public String getAdProviderType() {
        return mAdProviderType;
    }

    public void setAdProviderType(String adProviderType) {
        this.mAdProviderType = adProviderType;
    }

    public String getAdUnitId() {
        return this.mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.mAdUnitId = adUnitId;
    }

    public String getAdUnitString() {
        return this.mAdUnitString;
    }

    public void setAdUnitString(String adUnitString) {
        this.mAdUnitString = adUnitString;
    }

    public int getLossReason() {
        return this.mLossReason;
    }

    public void setLossReason(int lossReason) {
        this.mLossReason = lossReason;
    }

    public String getAdVersion() {
        return this.mAdVersion;
    }

    public void setAdVersion(String adVersion) {
        this.mAdVersion = adVersion;
    }

    public String getPlacementId() {
        return this.mPlacementId;
    }

    public void setPlacementId(String id) {
        this.mPlacementId = id;
    }

    public float getPrice() {
        return this.mPrice;
    }

    public void setPrice(float price) {
        this.mPrice = price;
    }

    public float getSecondPrice() {
        return this.mSecondPrice;
    }

    public void setSecondPrice(float price) {
        this.mSecondPrice = price;
    }

    public float getShowRevenue() {
        return this.mShowRevenue;
    }

    public void setShowRevenue(float showRevenue) {
        this.mShowRevenue = showRevenue;
    }

    public boolean isLoad() {
        return this.mIsLoad;
    }

    public void setLoad(boolean load) {
        this.mIsLoad = load;
    }

    public boolean isPreLoad() {
        return this.mPreLoad;
    }

    public void setPreLoad(boolean aPreLoad) {
        this.mPreLoad = aPreLoad;
    }

    public boolean isRefresh() {
        return this.mRefresh;
    }

    public void setRefresh(boolean refresh) {
        this.mRefresh = refresh;
    }

    public boolean isWin() {
        return this.mWin;
    }

    public void setWin(boolean win) {
        this.mWin = win;
    }

    public boolean isFromHB() {
        return this.mFromHB;
    }

    public void setFromHB(boolean FromHB) {
        this.mFromHB = FromHB;
    }

    public int getDayShowLimit() {
        return this.mDayShowLimit;
    }

    public void setDayShowLimit(int dayShowLimit) {
        this.mDayShowLimit = dayShowLimit;
    }

    public int getHourShowLimit() {
        return this.mHourShowLimit;
    }

    public void setHourShowLimit(int hourShowLimit) {
        this.mHourShowLimit = hourShowLimit;
    }

    public long getFillTime() {
        return this.mFillTime;
    }

    public void setFillTime(long fillTime) {
        this.mFillTime = fillTime;
    }

    public int getAdUnitShowInterval() {
        return mAdUnitShowInterval;
    }

    public void setAdUnitShowInterval(int mAdUnitShowInterval) {
        this.mAdUnitShowInterval = mAdUnitShowInterval;
    }

    public int getPlacementShowInterval() {
        return mPlacementShowInterval;
    }

    public void setPlacementShowInterval(int showInterval) {
        this.mPlacementShowInterval = showInterval;
    }

    public int getReason() {
        return mReason;
    }

    public String getAppStatShowSceneReason() {
        return mAppStatShowSceneReason;
    }

    public void setAppStatShowSceneReason(String appStatShowSceneReason) {
        this.mAppStatShowSceneReason = appStatShowSceneReason;
    }

    /**
     * Accepts any int; the value is not checked against the REASON_ constants.
     */
    public void setReason(int aReason) {
        this.mReason = aReason;
    }

    public int getDayShowTime() {
        return this.mDayShowTime;
    }

    /**
     * Updates only mDayShowTime; the protected mPlacementDayShowTime counter keeps its own value.
     */
    public void setDayShowTime(int dayShowTime) {
        this.mDayShowTime = dayShowTime;
    }

    public int getHourShowTime() {
        return this.mHourShowTime;
    }

    public void setHourShowTime(int anInt) {
        this.mHourShowTime = anInt;
    }

    public int getTrackingType() {
        return this.trackingType;
    }

    public void setTrackingType(int trackingType) {
        this.trackingType = trackingType;
    }

    public int getFormat() {
        return this.mFormat;
    }

    public void setFormat(int format) {
        this.mFormat = format;
    }

    public String getRequestId() {
        return this.mRequestId;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public int getHybridType() {
        return this.mHybridType;
    }

    public void setHybridType(int hybridType) {
        this.mHybridType = hybridType;
    }

    public int getPlacementDayShowTime() {
        return mPlacementDayShowTime;
    }

    /**
     * Writes the protected placement counter only, leaving mDayShowTime unchanged.
     */
    public void setPlacementDayShowTime(int dayShowTime) {
        mPlacementDayShowTime = dayShowTime;
    }

    public int getPlacementHourRequestFailTime() {
        return mPlacementHourRequestFailTime;
    }

    public void setPlacementHourRequestFailTime(int hourRequestFailTime) {
        mPlacementHourRequestFailTime = hourRequestFailTime;
    }

    public int getSourceHourRequestFailTime() {
        return mSourceHourRequestFailTime;
    }

    public void setSourceHourRequestFailTime(int hourRequestFailTime) {
        mSourceHourRequestFailTime = hourRequestFailTime;
    }

    public int getSourceHourShowFailTime() {
        return mSourceHourShowFailTime;
    }

    public void setSourceHourShowFailTime(int hourShowFailTime) {
        mSourceHourShowFailTime = hourShowFailTime;
    }

    public int getPlacementHourShowTime() {
        return mPlacementHourShowTime;
    }

    public void setPlacementHourShowTime(int hourShowTime) {
        mPlacementHourShowTime = hourShowTime;
    }

    public int getHierarchyLimit() {
        return mHierarchyLimit;
    }

    public void setHierarchyLimit(int hierarchyLimit) {
        this.mHierarchyLimit = hierarchyLimit;
    }

    public int getCurrentHierarchy() {
        return mCurrentHierarchy;
    }

    /**
     * Stored without any check against mHierarchyLimit, so a current value above the limit is kept
     * as given.
     */
    public void setCurrentHierarchy(int currentHierarchy) {
        this.mCurrentHierarchy = currentHierarchy;
    }
}
