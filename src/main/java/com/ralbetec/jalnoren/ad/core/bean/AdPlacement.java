/*
 * Holds the configuration of one ad placement, as Gson builds it from a server JSON object through
 * the @SerializedName keys, together with its nested ad sources (AdUnit) and their self-served
 * creatives (AdOwnData). Durations are stored in seconds or minutes as floats, and the *Ms getters
 * turn them into milliseconds with a truncating int cast. Some setters reject out-of-range input
 * and keep the field's default, but Gson writes fields directly and never passes through these
 * checks. toJson and toString build a readable snapshot, and AdPlacement.toJson nests one
 * AdUnit.toJson object for each unit. AdUnit orders units by descending price and treats two units
 * as equal when their provider, app id, app key, unit id, hybrid type and placement id all match.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.ad.core.AdIdManager;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.internal.util.ConvertUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.DateUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.WeightHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A mutable bean. Because the class has an implicit no-arg constructor, Gson runs the field
 * initializers first, so any key missing from the JSON keeps its default, such as requestNum
 * giving hierarchyLimit 1 or totalTimeout giving 30 seconds.
 */
public class AdPlacement {

    /**
     * 请求模式：固定条数
     */
    public static final int REQUEST_MODE_NUMBER = 1;

    /**
     * 请求模式：固定价格
     */
    public static final int REQUEST_MODE_PRICE = 2;

    /**
     * 代码位ID
     */
    @SerializedName("placeID")
    private String placementId = "";

    /**
     * 自定义配置内容
     */
    @SerializedName("configValue")
    private String configValue;

    /**
     * 请求id
     */
    @SerializedName("requestId")
    private String requestId = "";

    /**
     * 广告格式
     */
    @SerializedName("adFormat")
    private int format;

    /**
     * 广告单元集合
     */
    @SerializedName("adSources")
    private CopyOnWriteArrayList<AdUnit> adUnitList = new CopyOnWriteArrayList<>();

    /**
     * 分层请求总层数
     */
    @SerializedName("requestNum")
    private int hierarchyLimit = 1;

    /**
     * 分层请求，不同层之间的时间间隔。单位秒
     */
    @SerializedName("hierarchyInterval")
    private float hierarchyInterval = 2;

    /**
     * 有效时间内，最多展示广告的数量。
     */
    @SerializedName("showLimitDay")
    private int capsByDay;
    /**
     * 有效时间内，最多展示广告的数量
     */
    @SerializedName("showLimitHour")
    private int capsByHour;

    /**
     * 请求失败多少小时以后，广告位不生效
     */
    @SerializedName("requestFailureLimitHour")
    private int requestFailureLimitHour;

    /**
     * 从广告请求到广告展示的总超时时间，超过这个时间没有展示广告，认为超时失败.单位秒
     */
    @SerializedName("totalTimeout")
    private float totalOverLoadTime = 30;

    /**
     * 竞价广告代码位请求状态查询的总超时时间.单位秒
     */
    @SerializedName("biddingTotalTimeout")
    private float biddingTotalTimeout = 3;

    /**
     * 本次广告展示与上次广告展示成功时刻之间的时间间隔(失败的不算参与计算时间)，小于这个时间的不展示。单位秒
     */
    @SerializedName("showInterval")
    private float showIntervalLimit;

    /**
     * 代码位广告自动刷新设置,隔多久刷新一次。单位秒
     */
    @SerializedName("autoRefresh")
    private float autoRefreshInterval = 30;

    /**
     * 请求模式：1，为固定条数；2，为固定价格
     */
    @SerializedName("requestMode")
    private int requestMode = REQUEST_MODE_NUMBER;

    /**
     * 有被动唤醒触发场景的广告位触发后多久可以展示广告。单位分钟。 （<=0时不限制展示时机）
     */
    @SerializedName("useDuration")
    private float showAdAfteractivatedMinite = 0;

    /**
     * 本次开量对应的当前AB版本号
     */
    @SerializedName("abGroupNo")
    private String abGroupNo;

    /**
     * 广告模板id
     */
    @SerializedName("templateID")
    private int templateID;

    /**
     * 流量分组id  -->  属于哪一个流量分组设置，不配置则为没有做分流设置l
     */
    @SerializedName("trafficGroupID")
    private int trafficGroupID;

    /**
     * 流量平台id  -->  需要更新流量分组id，才会生效。
     */
    @SerializedName("trafficPlatFormID")
    private int trafficPlatFormID;

    /**
     * 是否显示广告logo  0不展示,1：展示
     */
    @SerializedName("isShowLogo")
    private int showLogo;

    /**
     * 竞价广告获得的底价
     */
    @SerializedName("biddingFloorPrice")
    private float biddingFloorPrice;
    /**
     * 是否启用广告缓存功能，默认：true
     * 用于强制开启或关闭，缓存功能
     * */
    @SerializedName("enableCache")
    private boolean enableCache = true;

    /**
     * 在别的广告位展示时，直接清除此广告位的缓存
     * 默认：true
     * */
    @SerializedName("disableCacheInOtherPlacement")
    private boolean disableCacheInOtherPlacement = true;

    /**
     * 请求前检查判断是否有缓存，有则不请求。
     * 默认：true
     * */
    @SerializedName("disableRequestWhenHasCache")
    private boolean disableRequestWhenHasCache = true;

    /**
     * Can be null, because the field has no initializer and stays unset when the JSON has no
     * abGroupNo key.
     */
    public String getAbGroupNo() {
        return abGroupNo;
    }

    /**
     * Returns the live list itself, not a copy, so changes a caller makes show up in this
     * placement and in toJson. As a CopyOnWriteArrayList, any iteration runs over a snapshot, and
     * a concurrent add or remove never breaks a running loop.
     */
    public CopyOnWriteArrayList<AdUnit> getAdUnitList() {
        return adUnitList;
    }

    /**
     * Returns the raw value in seconds. getAutoRefreshIntervalMs below gives the same setting in
     * milliseconds.
     */
    @Deprecated
    public float getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    /**
     * Multiplies seconds by 1000 and then truncates, so the default 30 gives 30000 and 2.5 gives
     * 2500. A float-to-int cast saturates, so any value above about 2147483 seconds yields
     * Integer.MAX_VALUE instead of wrapping.
     */
    public int getAutoRefreshIntervalMs() {
        return (int) (autoRefreshInterval * 1000);
    }

    /**
     * Comes from biddingFloorPrice in the JSON, and 0 when the key is absent. toJson writes it as
     * a string.
     */
    public float getBiddingFloorPrice() {
        return biddingFloorPrice;
    }

    /**
     * In seconds. There is no positivity check here or in the setter, so 0 or a negative value
     * passes through unchanged.
     */
    public float getBiddingTotalTimeout() {
        return biddingTotalTimeout;
    }

    /**
     * Seconds to milliseconds with truncation, so the default 3 gives 3000 and 0.0004 gives 0.
     */
    public int getBiddingTotalTimeoutMs() {
        return (int) (biddingTotalTimeout * 1000);
    }

    /**
     * Daily display cap from showLimitDay. It defaults to 0 when absent, and nothing here
     * interprets 0.
     */
    public int getCapsByDay() {
        return capsByDay;
    }

    /**
     * Hourly display cap from showLimitHour, 0 when absent.
     */
    public int getCapsByHour() {
        return capsByHour;
    }

    /**
     * 自定义配置内容的，实际是放入json字符串
     */
    public String getConfigValue() {
        // Null when configValue is absent, because the field has no initializer. toJson then puts
        // a null value under its key.
        return configValue;
    }

    /**
     * The raw format code. toJson writes it through AdFormat.getFormatName, not as a number.
     */
    public int getFormat() {
        return format;
    }

    /**
     * In seconds, default 2. A value set through setHierarchyInterval is always positive, but a
     * value Gson read from the JSON is not checked.
     */
    public float getHierarchyInterval() {
        return hierarchyInterval;
    }

    /**
     * The default 2 seconds becomes 2000 ms, and 0.75 becomes 750.
     */
    public int getHierarchyIntervalMs() {
        return (int) (hierarchyInterval * 1000);
    }

    /**
     * At least 1 when set through setHierarchyLimit. Gson can still store 0 or a negative value
     * read from requestNum.
     */
    public int getHierarchyLimit() {
        return hierarchyLimit;
    }

    /**
     * An empty string, not null, when placeID is absent, because of the field initializer.
     */
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Returns the stored int unchanged. isPreLoad reads the same field as a flag. The field is
     * declared after this method, which Java allows.
     */
    public int getPreLoad() {
        return preLoad;
    }

    /**
     * 预加载
     */
    @SerializedName("isAutoRequest")
    private int preLoad;

    /**
     * Hours from requestFailureLimitHour, 0 when absent. The value is stored as given.
     */
    public int getRequestFailureLimitHour() {
        return requestFailureLimitHour;
    }

    /**
     * An empty string by default, replaced by the JSON requestId or by setRequestId.
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Normally REQUEST_MODE_NUMBER (1) or REQUEST_MODE_PRICE (2), but neither Gson nor
     * setRequestMode checks the range.
     */
    public int getRequestMode() {
        return requestMode;
    }

    /**
     * In minutes, read from the useDuration key, default 0.
     */
    public float getShowAdAfteractivatedMinite() {
        return showAdAfteractivatedMinite;
    }

    /**
     * In seconds. The setter accepts any value, 0 and negatives included.
     */
    public float getShowIntervalLimit() {
        return showIntervalLimit;
    }

    /**
     * Seconds to milliseconds, for example 5 gives 5000 and 1.25 gives 1250.
     */
    public int getShowIntervalLimitMs() {
        return (int) (showIntervalLimit * 1000);
    }

    /**
     * The raw stored value. isShowLogo turns it into a boolean.
     */
    public int getShowLogo() {
        return showLogo;
    }

    /**
     * Template id from templateID, 0 when absent.
     */
    public int getTemplateID() {
        return templateID;
    }

    /**
     * In seconds, read from the totalTimeout key, default 30.
     */
    public float getTotalOverLoadTime() {
        return totalOverLoadTime;
    }

    /**
     * The default 30 seconds gives 30000. The int cast saturates for values too large for an int.
     */
    public int getTotalOverLoadTimeMs() {
        return (int) (totalOverLoadTime * 1000);
    }

    /**
     * Traffic group id, 0 when the JSON has no trafficGroupID key.
     */
    public int getTrafficGroupID() {
        return trafficGroupID;
    }

    /**
     * Traffic platform id, 0 when absent.
     */
    public int getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    /**
     * Defaults to true when the JSON has no disableCacheInOtherPlacement key.
     */
    public boolean isDisableCacheInOtherPlacement() {
        return disableCacheInOtherPlacement;
    }

    /**
     * Defaults to true when disableRequestWhenHasCache is absent.
     */
    public boolean isDisableRequestWhenHasCache() {
        return disableRequestWhenHasCache;
    }

    /**
     * Defaults to true when enableCache is absent.
     */
    public boolean isEnableCache() {
        return enableCache;
    }

    /**
     * Any nonzero value counts as true, so isAutoRequest values of 1, 2 or -1 all turn preloading
     * on and only 0 turns it off.
     */
    public boolean isPreLoad() {
        return preLoad != 0;
    }

    /**
     * Nonzero means true, as in isPreLoad. toJson uses this boolean, not the raw int.
     */
    public boolean isShowLogo() {
        return showLogo != 0;
    }

    /**
     * Stored as given. Null is accepted.
     */
    public void setAbGroupNo(String abGroupNo) {
        this.abGroupNo = abGroupNo;
    }

    /**
     * Replaces the list reference and does not copy it. With null, the size() call in toJson
     * throws, the catch takes over, and the returned object has no adUnitList key.
     */
    public void setAdUnitList(CopyOnWriteArrayList<AdUnit> adUnitList) {
        this.adUnitList = adUnitList;
    }

    /**
     * Ignores 0, negative values and NaN (NaN > 0 is false), so the previous value, by default 30,
     * stays in place.
     */
    public void setAutoRefreshInterval(float autoRefreshInterval) {
        if (autoRefreshInterval > 0) {
            this.autoRefreshInterval = autoRefreshInterval;
        }
    }

    /**
     * Stored as given. The value is in the same units as AdUnit prices.
     */
    public void setBiddingFloorPrice(float biddingFloorPrice) {
        this.biddingFloorPrice = biddingFloorPrice;
    }

    /**
     * Unlike the other timeout setters, this one has no positivity guard.
     */
    public void setBiddingTotalTimeout(float biddingTotalTimeout) {
        this.biddingTotalTimeout = biddingTotalTimeout;
    }

    public void setCapsByDay(int capsByDay) {
        this.capsByDay = capsByDay;
    }

    public void setCapsByHour(int capsByHour) {
        this.capsByHour = capsByHour;
    }

    /**
     * Expects a JSON string, per the getter's note, but stores whatever it is given without
     * parsing it.
     */
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setDisableCacheInOtherPlacement(boolean disableCacheInOtherPlacement) {
        this.disableCacheInOtherPlacement = disableCacheInOtherPlacement;
    }

    public void setDisableRequestWhenHasCache(boolean disableRequestWhenHasCache) {
        this.disableRequestWhenHasCache = disableRequestWhenHasCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * Like setAutoRefreshInterval, it drops non-positive and NaN input and keeps the previous
     * interval.
     */
    public void setHierarchyInterval(float hierarchyInterval) {
        if (hierarchyInterval > 0) {
            this.hierarchyInterval = hierarchyInterval;
        }
    }

    /**
     * Clamps any value below 1 to 1, so 0 or -3 stores 1 and 4 stores 4. The placement therefore
     * always has at least one layer when set this way.
     */
    public void setHierarchyLimit(int hierarchyLimit) {
        if (hierarchyLimit < 1) {
            hierarchyLimit = 1;
        }
        this.hierarchyLimit = hierarchyLimit;
    }

    /**
     * Converts the int to its decimal string, so 42 becomes "42" and -7 becomes "-7", then hands
     * it to the String overload.
     */
    public void setPlacementId(int placementId) {
        setPlacementId(String.valueOf(placementId));
    }

    /**
     * No null or empty check. Null replaces the empty-string default.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPreLoad(int preLoad) {
        this.preLoad = preLoad;
    }

    /**
     * Maps true to 1 and false to 0, matching how isPreLoad reads the field.
     */
    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad ? 1 : 0;
    }

    public void setRequestFailureLimitHour(int requestFailureLimitHour) {
        this.requestFailureLimitHour = requestFailureLimitHour;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Accepts any int. toJson labels 1 as fixed count and every other value as fixed price.
     */
    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * In minutes, and stored without any check.
     */
    public void setShowAdAfteractivatedMinite(float showAdAfteractivatedMinite) {
        this.showAdAfteractivatedMinite = showAdAfteractivatedMinite;
    }

    public void setShowIntervalLimit(float showIntervalLimit) {
        this.showIntervalLimit = showIntervalLimit;
    }

    public void setShowLogo(int showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * Maps to 1 or 0, the same as setPreLoad(boolean).
     */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo ? 1 : 0;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    /**
     * Keeps the current timeout, by default 30 seconds, when given a value that is 0 or below, or
     * NaN.
     */
    public void setTotalOverLoadTime(float totalOverLoadTime) {
        if (totalOverLoadTime > 0) {
            this.totalOverLoadTime = totalOverLoadTime;
        }
    }

    public void setTrafficGroupID(int trafficGroupID) {
        this.trafficGroupID = trafficGroupID;
    }

    public void setTrafficPlatFormID(int trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    /**
     * Builds a fresh JSONObject on each call. Keys are written in order, so if one put throws, for
     * example because org.json rejects a NaN or infinite number, the catch returns the object with
     * only the keys written before that point.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("placementId", placementId);
            jsonObject.put("templateID", templateID);
            jsonObject.put("trafficGroupID", trafficGroupID);
            jsonObject.put("trafficPlatFormID", trafficPlatFormID);
            jsonObject.put("hierarchyLimit", hierarchyLimit);
            jsonObject.put("hierarchyInterval", hierarchyInterval);
            jsonObject.put("totalOverLoadTime", Float.valueOf(totalOverLoadTime));
            // Writes the format name from AdFormat instead of the raw code, so this key is not the
            // same value Gson read.
            jsonObject.put("format", AdFormat.getFormatName(format));
            jsonObject.put("showLimitDay", capsByDay);
            jsonObject.put("showLimitHour", capsByHour);
            jsonObject.put("showIntervalLimit", showIntervalLimit);
            jsonObject.put("autoRefreshInterval", autoRefreshInterval);
            jsonObject.put("useDuration", showAdAfteractivatedMinite);
            jsonObject.put("configValue", getConfigValue());
            jsonObject.put("autoRefreshInterval", autoRefreshInterval);
            jsonObject.put("preLoad", preLoad);
            jsonObject.put("configValue", getConfigValue());
            jsonObject.put("isShowLogo", isShowLogo());
            // Written as a string, so 1.5 appears as "1.5" and not as a JSON number.
            jsonObject.put("biddingFloorPrice", String.valueOf(biddingFloorPrice));
            // Only requestMode 1 gets the fixed-count label. 2, and any other value such as 0,
            // gets the fixed-price label.
            jsonObject.put("reqeustMode", requestMode == 1 ? "固定条数" : "固定价格");
            JSONArray jsonArray = new JSONArray();
            // Each unit adds its own AdUnit.toJson object, in list order. An empty list gives an
            // empty array.
            for (int i = 0; i < adUnitList.size(); i++) {
                jsonArray.put(adUnitList.get(i).toJson());
            }
            jsonObject.put("adUnitList", jsonArray);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Prints only the identity, layering, timeout and format fields. adUnitList prints through
        // AdUnit.toString for each element.
        return "AdPlacement{" +
                "placementId='" + placementId + '\'' +
                ", adUnitList=" + adUnitList +
                ", hierarchyLimit=" + hierarchyLimit +
                ", hierarchyInterval=" + hierarchyInterval +
                ", totalOverLoadTime=" + totalOverLoadTime +
                ", format=" + format +
                '}';
    }

    /**
     * One ad source inside a placement. It exposes getWeight for WeightHelper's weighted choice,
     * and compareTo orders units by price. The setters below change fields in place, and
     * enableUseDemoId can replace appId and unitId.
     */
    public static class AdUnit implements WeightHelper.IWeight, Comparable<AdUnit> {
        /**
         * The default for the priority field. compareTo does not read priority.
         */
        public static final int PRIORITY_DEFAULT = 0;
        public static final int PRIORITY_MANGUO = 10;

        /**
         * 竞价类型
         */
        public static final int BIDDING_TYPE_UNSET = 0;
        /**
         * The default biddingType for a new or deserialized unit.
         */
        public static final int BIDDING_TYPE_WALLTERFALL = 1;
        /**
         * The only value that makes isBidding return true. BIDDING_TYPE_UNSET and
         * BIDDING_TYPE_WALLTERFALL both count as non-bidding there.
         */
        public static final int BIDDING_TYPE_BIDDING = 2;

        /**
         * GSP 计算方式，二价
         */
        public static final int GSP_TYPE_SECOND_PRICE_ORIGIN = 0;
        /**
         * GSP 计算方式，二价基础上提价
         */
        public static final int GSP_TYPE_SECOND_PRICE_RAISED = 1;

        /**
         * 广告平台
         */
        @SerializedName("adProviderType")
        private AdProviderType adProviderType = AdProviderType.BAIDU;
        /**
         * 广告平台appid或媒体id
         */
        @SerializedName("adAppID")
        public String appId;
        /**
         * 广告平台appkey或媒体key
         */
        @SerializedName("adAppKey")
        public String appKey;
        /**
         * 广告位id
         */
        @SerializedName("adPlaceID")
        public String unitId;
        /**
         * 混贩类型
         */
        @SerializedName("hybridType")
        private int hybridType = 0;
        /**
         * 请求超时时间。单位秒
         */
        @SerializedName("timeout")
        private float unitOverLoadTime = 10;

        /**
         * 权重
         */
        @SerializedName("weight")
        private int weight;

        /**
         * 所属广告源对应广告位ID
         */
        @SerializedName("placementId")
        private String placementId;

        /**
         * 所属广告源的ID
         */
        @SerializedName("sourceID")
        private int sourceID;

        /**
         * 单源广告下，同一广告平台设置不同配置时候，可以用做区分平台内广告源 。开源默认0
         */
        @SerializedName("styleID")
        private int styleID;

        /**
         * 广告源触发方式：对应AdTriggerType常量。
         */
        @SerializedName("triggerType")
        private int triggerType;

        /**
         * 天级别最多展示数量。<=0 表示不限制
         */
        @SerializedName("showLimitDay")
        public int capsByDay;

        /**
         * 小时级别最多展示数量。<=0 表示不限制
         */
        @SerializedName("showLimitHour")
        public int capsByHour;

        /**
         * 请求小时级别最多失败次数。
         */
        @SerializedName("requestFailureLimitHour")
        public int requestFailureLimitHour;
        /**
         * 请求失败广告位展示最大失败次数
         */
        @SerializedName("showFailureLimitHour")
        public int showFailureLimitHour;

        /**
         * 请求周期间隔 --就是上次请求过后，小于这个时间不请求下一个
         */
        @SerializedName("showInterval")
        private float showInterval;

        /**
         * 【废弃】请求失败间隔时间--就是上次请求失败，小于这个时间，不再请求。
         */
        @Deprecated
        @SerializedName("requestFailInterval")
        public float requestFailInterval;

        /**
         * 【废弃】查看是否请求间隔有限制  true 查看失败间隔；false 查看成功间隔 ，如果不在限制时间内，不能请求
         */
        @Deprecated
        @SerializedName("requestIntervalLimitEnable")
        private boolean requestIntervalLimitEnable;

        /**
         * 【废弃】在请求成功的时候，检查失败时间还是成功时间。 true，请求成功时刻   false，请求失败时刻
         */
        @Deprecated
        @SerializedName("successForResult")
        private boolean successForResult = true;

        /**
         * 【废弃】请求时间
         */
        @Deprecated
        @SerializedName("requestCostTime")
        private float requestCostTime = 2;

        /**
         * 米果平台 广告id
         */
        @SerializedName("AdID")
        public int adID;

        /**
         * 是否是竞价广告
         */
        @SerializedName("biddingType")
        private int biddingType = BIDDING_TYPE_WALLTERFALL;

        /**
         * 同一个代码位下，多个广告源的优先级，值大的优先
         * 0为默认，10为芒果
         */
        @SerializedName("priority")
        private int priority = PRIORITY_DEFAULT;

        /**
         * 米果平台 广告ID下的广告数据
         */
        @SerializedName("adInfos")
        private List<AdOwnData> adOwnDatatList;

        /**
         * 过滤后的广告数据
         */
        private List<AdOwnData> filterAdOwnDatatList;

        /**
         * 广告价格
         */
        @SerializedName("price")
        private float price;

        /**
         * GSP calculation mode. The GSP_TYPE_ constants above define 0 and 1, and the default 0
         * equals GSP_TYPE_SECOND_PRICE_ORIGIN.
         */
        @SerializedName("gspType")
        private int gspType;

        /**
         * 展示收益
         */
        @SerializedName("showRevenue")
        private float showRevenue;

        private long refreshInterval;

        /**
         * 请求的requestid
         */
        @SerializedName("requestId")
        private String requestId = "";

        /**
         * 广告平台的模板id
         */
        @SerializedName("adTemplateIDs")
        public String adTemplateIDs;

        /**
         * 广告主ID
         */
        @SerializedName("adVertiserID")
        private int adVertiserID;

        /**
         * 返回竞价失败的详细原因
         */
        @SerializedName("biddingErrorMsg")
        public String biddingErrorMsg;

        /**
         * 数据有效时间，单位：分钟
         */
        @SerializedName("cacheTime")
        private float cacheTime = 30;

        /**
         * 日志用
         */
        private boolean hasSendBiddingResult = false;
        /**
         * Not annotated and not written by toJson. It only changes through setBiddingWin.
         */
        private boolean biddingWin = false;

        /**
         * AdIdManager decides whether to swap in alternative ids. A non-null result replaces appId
         * with element 0 and unitId with element 1, and the result must hold at least two entries.
         * A null result leaves both ids untouched.
         */
        public void enableUseDemoId(AdParam.Base base) {
            String[] ids = AdIdManager.enableUseDemoId(appId, unitId, hybridType, base, adProviderType);
            if (ids != null) {
                appId = ids[0];
                unitId = ids[1];
            }

        }


        /**
         * 返点百分比
         */
        @SerializedName("rebatePercent")
        private float rebatePercent;

        /**
         * 芒果广告的RitId
         */
        @SerializedName("primeRit")
        private String primeRit;

        /**
         * The high price tier threshold. 0 turns this tier off in getRefreshInterval.
         */
        private float highPrice;

        /**
         * The mid price tier threshold. 0 turns this tier off as well.
         */
        private float midPrice;

        /**
         * The refresh value returned for prices at or above highPrice. It only counts when it is
         * above 0.
         */
        private int highPriceAutoRefresh;

        /**
         * The refresh value for the mid tier. It only counts when it is above 0.
         */
        private int midPriceAutoRefresh;


        /**
         * Keeps all field initializer defaults, such as a timeout of 10 seconds and a cache time
         * of 30 minutes. Gson builds units through this constructor.
         */
        public AdUnit() {

        }

        /**
         * Sets exactly the six fields that equals and hashCode compare. Every other field keeps
         * its initializer default.
         */
        public AdUnit(AdProviderType adProviderType, String appId, String appKey, String unitId,
                      int hybridType, String placementId) {
            this.adProviderType = adProviderType;
            this.appId = appId;
            this.appKey = appKey;
            this.unitId = unitId;
            this.hybridType = hybridType;
            this.placementId = placementId;
        }

        /**
         * Sorts higher prices first because the arguments to Float.compare are reversed. With this
         * at 5.0 and o at 3.0, compare(3.0, 5.0) returns -1, so this comes first. When prices tie,
         * a MANGGUO unit comes first: this MANGGUO against o non-MANGGUO gives 0 - 1 = -1.
         */
        @Override
        public int compareTo(AdUnit o) {
            int priceS = Float.compare(o.price, price);
            if (priceS != 0) {
                return priceS;
            }

            // Float.compare sees the prices as equal only when they are bitwise identical values,
            // so 0.0 and -0.0 do not tie here.
            int s1 = this.adProviderType == AdProviderType.MANGGUO ? 1 : 0;
            int s2 = o.adProviderType == AdProviderType.MANGGUO ? 1 : 0;
            return s2 - s1;
        }

        /**
         * Two units are the same source when provider, hybrid type, app id, app key, unit id and
         * placement id all match. Price, weight, bidding state and the other fields do not count.
         * Objects.equals lets null ids match each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AdUnit adUnit = (AdUnit) o;
            return hybridType == adUnit.hybridType && Objects.equals(appId, adUnit.appId) && Objects.equals(appKey, adUnit.appKey) && Objects.equals(unitId, adUnit.unitId) && Objects.equals(placementId, adUnit.placementId) && adProviderType == adUnit.adProviderType;
        }

        /**
         * Null when the JSON has no adInfos key, because the field has no initializer.
         */
        public List<AdOwnData> getAdOwnDatatList() {
            return adOwnDatatList;
        }

        /**
         * Defaults to AdProviderType.BAIDU when the adProviderType key is absent. A setter or the
         * constructor can make it null, which getKeyForLoad and toJson handle.
         */
        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        public int getAdVertiserID() {
            return adVertiserID;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getBiddingErrorMsg() {
            return biddingErrorMsg;
        }

        public int getBiddingType() {
            return biddingType;
        }

        /**
         * In minutes, default 30.
         */
        public float getCacheTime() {
            return cacheTime;
        }

        /**
         * Minutes to milliseconds, so the default 30 gives 1,800,000. Values above about 35791
         * minutes saturate at Integer.MAX_VALUE.
         */
        public int getCacheTimeMs() {
            return (int) (cacheTime * 1000 * 60);
        }

        public int getCapsByDay() {
            return capsByDay;
        }

        public int getCapsByHour() {
            return capsByHour;
        }

        public List<AdOwnData> getFilterAdOwnDatatList() {
            return filterAdOwnDatatList;
        }

        public int getGspType() {
            return gspType;
        }

        public float getHighPrice() {
            return highPrice;
        }

        public int getHighPriceAutoRefresh() {
            return highPriceAutoRefresh;
        }

        public int getHybridType() {
            return hybridType;
        }

        /**
         * Joins the enum constant name (not getName), hybrid type and unit id with underscores, so
         * hybrid type 2 and unit "123" give "<name>_2_123". A null provider gives "_2_123", and a
         * null unitId adds the text "null".
         */
        public String getKeyForLoad() {
            return (getAdProviderType() != null ? getAdProviderType().name() : "") + "_" + getHybridType() + "_" + getUnitId();
        }

        public float getMidPrice() {
            return midPrice;
        }

        public int getMidPriceAutoRefresh() {
            return midPriceAutoRefresh;
        }

        public String getPlacementId() {
            return placementId;
        }

        public float getPrice() {
            return price;
        }

        public String getPrimeRit() {
            return primeRit;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Turns the stored percentage into a fraction, so 15 gives 0.15 and 0 gives 0.
         */
        public float getRebate() {
            return rebatePercent / 100f;
        }

        /**
         * Picks a refresh value by price tier. Example: highPrice 10 with a refresh of 60,
         * midPrice 5 with a refresh of 30, fallback 90. A price of 12 returns 60, a price of 7
         * returns 30, and a price of 3 returns 90. If the high tier's refresh is 0, a price of 12
         * falls through to the mid check and returns 30.
         */
        public long getRefreshInterval() {
            if (price >= highPrice && highPrice != 0) {
                if (highPriceAutoRefresh > 0)
                    return highPriceAutoRefresh;
            }
            if (price >= midPrice && midPrice != 0) {
                if (midPriceAutoRefresh > 0)
                    return midPriceAutoRefresh;
            }
            return refreshInterval;
        }

        /**
         * Deprecated setting in seconds, default 2.
         */
        public float getRequestCostTime() {
            return requestCostTime;
        }

        /**
         * The default 2 seconds gives 2000.
         */
        public int getRequestCostTimeMs() {
            return (int) (requestCostTime * 1000);
        }

        public float getRequestFailInterval() {
            return requestFailInterval;
        }

        /**
         * Seconds to milliseconds with truncation, 0 by default.
         */
        public int getRequestFailIntervalMs() {
            return (int) (requestFailInterval * 1000);
        }

        /**
         * An empty string by default, not null.
         */
        public String getRequestId() {
            return requestId;
        }

        public float getShowInterval() {
            return showInterval;
        }

        /**
         * Seconds to milliseconds, so 1.5 gives 1500.
         */
        public int getShowIntervalMs() {
            return (int) (showInterval * 1000);
        }

        public float getShowRevenue() {
            return showRevenue;
        }

        public int getSourceID() {
            return sourceID;
        }

        public int getStyleID() {
            return styleID;
        }

        /**
         * The raw triggerType value from the JSON, 0 when absent.
         */
        public int getTriggerType() {
            return triggerType;
        }

        public String getUnitId() {
            return unitId;
        }

        public float getUnitOverLoadTime() {
            return unitOverLoadTime;
        }

        /**
         * The default 10 seconds gives 10000. setUnitOverLoadTime keeps the value positive, but
         * Gson does not.
         */
        public int getUnitOverLoadTimeMs() {
            return (int) (unitOverLoadTime * 1000);
        }

        /**
         * The weight WeightHelper reads for this unit, taken from the weight key, 0 when absent.
         */
        @Override
        public int getWeight() {
            return weight;
        }

        /**
         * Hashes the same six fields that equals compares, so equal units always share a hash code
         * and can be keys in hash-based collections.
         */
        @Override
        public int hashCode() {
            return Objects.hash(appId, appKey, unitId, adProviderType, hybridType, placementId);
        }

        public boolean isBidding() {
            return getBiddingType() == BIDDING_TYPE_BIDDING;
        }

        /**
         * Starts false and changes only through setBiddingWin.
         */
        public boolean isBiddingWin() {
            return biddingWin;
        }

        /**
         * Starts false. setHasSendBiddingResult raises or clears it.
         */
        public boolean isHasSendBiddingResult() {
            return hasSendBiddingResult;
        }

        public boolean isRequestIntervalLimitEnable() {
            return requestIntervalLimitEnable;
        }

        public boolean isSuccessForResult() {
            return successForResult;
        }

        public void setAdOwnDatatList(List<AdOwnData> adOwnDatatList) {
            this.adOwnDatatList = adOwnDatatList;
        }

        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public void setAdVertiserID(int adVertiserID) {
            this.adVertiserID = adVertiserID;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setBiddingErrorMsg(String biddingErrorMsg) {
            this.biddingErrorMsg = biddingErrorMsg;
        }

        public void setBiddingType(int biddingType) {
            this.biddingType = biddingType;
        }

        /**
         * Not serialized by toJson or toString, so it only lives in memory.
         */
        public void setBiddingWin(boolean biddingWin) {
            this.biddingWin = biddingWin;
        }

        /**
         * Takes any value, with no positivity guard, unlike setUnitOverLoadTime.
         */
        public void setCacheTime(float cacheTime) {
            this.cacheTime = cacheTime;
        }

        public void setCapsByDay(int capsByDay) {
            this.capsByDay = capsByDay;
        }

        public void setCapsByHour(int capsByHour) {
            this.capsByHour = capsByHour;
        }

        /**
         * Stores the reference as given. getAdOwnDatatList is not affected.
         */
        public void setFilterAdOwnDatatList(List<AdOwnData> filterAdOwnDatatList) {
            this.filterAdOwnDatatList = filterAdOwnDatatList;
        }

        public void setHasSendBiddingResult(boolean hasSendBiddingResult) {
            this.hasSendBiddingResult = hasSendBiddingResult;
        }

        public void setHighPrice(float highPrice) {
            this.highPrice = highPrice;
        }

        public void setHighPriceAutoRefresh(int highPriceAutoRefresh) {
            this.highPriceAutoRefresh = highPriceAutoRefresh;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public void setMidPrice(float midPrice) {
            this.midPrice = midPrice;
        }

        public void setMidPriceAutoRefresh(int midPriceAutoRefresh) {
            this.midPriceAutoRefresh = midPriceAutoRefresh;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * The fallback getRefreshInterval uses when no price tier applies.
         */
        public void setRefreshInterval(long refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public void setRequestCostTime(float requestCostTime) {
            this.requestCostTime = requestCostTime;
        }

        public void setRequestFailInterval(float requestFailInterval) {
            this.requestFailInterval = requestFailInterval;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setRequestIntervalLimitEnable(boolean requestIntervalLimitEnable) {
            this.requestIntervalLimitEnable = requestIntervalLimitEnable;
        }

        public void setShowInterval(float showInterval) {
            this.showInterval = showInterval;
        }

        public void setShowRevenue(float showRevenue) {
            this.showRevenue = showRevenue;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public void setStyleID(int styleID) {
            this.styleID = styleID;
        }

        public void setSuccessForResult(boolean successForResult) {
            this.successForResult = successForResult;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        /**
         * Drops 0, negatives and NaN, so the earlier timeout, by default 10 seconds, stays.
         */
        public void setUnitOverLoadTime(float unitOverLoadTime) {
            if (unitOverLoadTime > 0) {
                this.unitOverLoadTime = unitOverLoadTime;
            }
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Builds a display snapshot with a subset of fields. If a put fails, the catch returns the
         * keys written so far.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Uses the display getName, unlike getKeyForLoad, which uses the enum name(). A
                // null provider gives an empty string.
                jsonObject.put("adProviderType", adProviderType != null ? adProviderType.getName() : "");
                jsonObject.put("appId", appId);
                jsonObject.put("appKey", appKey);
                jsonObject.put("unitId", unitId);
                jsonObject.put("cacheTime", cacheTime);
                // Writes the readable name from ConvertUtil, not the raw int.
                jsonObject.put("hybridType", ConvertUtil.getHybridTypeName(hybridType));
                jsonObject.put("unitOverLoadTime", Float.valueOf(unitOverLoadTime));
                jsonObject.put("showLimitDay", capsByDay);
                jsonObject.put("showLimitHour", capsByHour);
                // Written as a string, as in AdPlacement.toJson.
                jsonObject.put("price", String.valueOf(price));
                // Only BIDDING_TYPE_BIDDING gets the bidding label. Every other value, including
                // UNSET, gets the ordinary label.
                jsonObject.put("biddingType", biddingType == BIDDING_TYPE_BIDDING ? "竞价" : "普通");
                jsonObject.put("weight", weight);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Guards the provider against null the same way toJson does. The other fields are printed
         * raw.
         */
        @Override
        public String toString() {
            return "AdUnit{" +
                    "adProviderType=" + (adProviderType == null ? "" : adProviderType.getName()) +
                    ", appId=" + appId +
                    ", unitId=" + unitId +
                    ", biddingType=" + ((biddingType == AdUnit.BIDDING_TYPE_BIDDING) ? "竞价" : "普通") +
                    ", hybridType=" + hybridType +
                    ", weight=" + weight +
                    ", placementId='" + placementId + '\'' +
                    ", sourceID='" + sourceID + '\'' +
                    ", capsByDay=" + capsByDay +
                    ", capsByHour=" + capsByHour +
                    ", requestFailureLimitHour=" + requestFailureLimitHour +
                    ", showFailureLimitHour=" + showFailureLimitHour +
                    ", unitOverLoadTime=" + unitOverLoadTime +
                    ", showInterval=" + showInterval +
                    ", price=" + price +
                    '}';
        }

        /**
         * One self-served creative, listed under an AdUnit. Its weight for WeightHelper comes from
         * weightValue. All data fields are public and filled directly by Gson.
         */
        public static class AdOwnData implements WeightHelper.IWeight {
            /**
             * 关联操作类型
             */
            public static final String INVOKE_TYPE_NOOPERATE = "NoOperate";
            /**
             * Possible values for invokeTypeCode. The field itself holds whatever string the
             * server sent.
             */
            public static final String INVOKE_TYPE_OPEN_EXTERNAL_APP = "OpenExternalApp";
            public static final String INVOKE_TYPE_OPENPROGRAM = "OpenProgram";
            public static final String INVOKE_TYPE_OPEN_WEB = "OpenWeb";
            public static final String INVOKE_TYPE_BUSINESS = "Business";
            public static final String INVOKE_TYPE_DOWNLOAD_APP = "DownLoadApp";

            /**
             * 展现类型
             */
            public static final int SHOW_TYPE_WEIGTH = 3;
            /**
             * The other showType value. SHOW_TYPE_WEIGTH (3) is the default for the field.
             */
            public static final int SHOW_TYPE_LIST = 4;

            /**
             * 是否需要推荐管理：启用
             */
            public static final int IS_RECOMMEND_ENABLE = 1;

            /**
             * 是否显示广告标识 0否 1是
             */
            public static final int SHOW_MARK_SHOW = 1;
            /**
             * 是否显示打勾按钮  0否 1是
             */
            public static final int SHOW_CHECK_SHOW = 1;
            /**
             * 广告ID
             */
            @SerializedName("adID")
            public int adID;
            /**
             * 广告名称
             */
            @SerializedName("adName")
            public String adName;
            /**
             * 是否显示打勾按钮  0否 1是
             */
            @SerializedName("isShowCheck")
            public int isShowCheck;
            /**
             * 是否显示广告标识 0否 1是
             */
            @SerializedName("isShowMark")
            public int isShowMark;
            /**
             * 关联操作类型
             */
            @SerializedName("invokeTypeCode")
            public String invokeTypeCode;
            /**
             * 横版素材配置
             */
            @SerializedName("materialLandscapeConfig")
            public String materialLandscapeConfig;
            /**
             * 竖版素材配置
             */
            @SerializedName("materialVerticalConfig")
            public String materialVerticalConfig;
            /**
             * 广告内容配置
             */
            @SerializedName("adConfig")
            public String adConfig;
            /**
             * 设备展示量
             */
            @SerializedName("deviceViewCount")
            public int deviceViewCount;
            /**
             * 设备每日展示量
             */
            @SerializedName("deviceDayViewCount")
            public int deviceDayViewCount;
            /**
             * 设备点击量
             */
            @SerializedName("deviceClickCount")
            public int deviceClickCount;
            /**
             * 权重值
             */
            @SerializedName("weightValue")
            public int weightValue;
            /**
             * 展现类型
             */
            @SerializedName("showType")
            public int showType = SHOW_TYPE_WEIGTH;
            /**
             * 是否需要推荐管理
             */
            @SerializedName("isRecommend")
            public int isRecommend;
            /**
             * 单节目键值
             */
            @SerializedName("singleKey")
            public String singleKey;
            /**
             * 单节目ID
             */
            @SerializedName("singleID")
            public String singleID;
            /**
             * 专辑键值
             */
            @SerializedName("albumKey")
            public String albumKey;
            /**
             * 专辑ID
             */
            @SerializedName("albumID")
            public String albumID;
            /**
             * 素材类型
             * 2为视频
             */
            public static final int MATERIAL_TYPE_VIDEO = 2;
            /**
             * The JSON key is spelled materieType. It must match the server's key, or materialType
             * stays 0.
             */
            @SerializedName("materieType")
            public int materialType;
            /**
             * 音频链接
             */
            @SerializedName("audioLink")
            public String audioLink;
            /**
             * 点击链接
             */
            @SerializedName("clickUrl")
            public String clickUrl;
            /**
             * 跳转链接
             */
            @SerializedName("viewUrl")
            public String viewUrl;
            /**
             * 链接标题
             */
            @SerializedName("linkTitle")
            public String title;
            /**
             * 链接描述
             */
            @SerializedName("linkDesc")
            public String desc;
            /**
             * 图标
             */
            @SerializedName("icon")
            public String icon;
            /**
             * 按钮文本
             */
            @SerializedName("btnText")
            public String btnText;
            /**
             * 按钮图片
             */
            @SerializedName("btnPic")
            public String btnPic;
            /**
             * 音频时长
             */
            @SerializedName("audioDuration")
            public float audioDuration;
            /**
             * 开始日期
             */
            @SerializedName("startDate")
            public long startDate;
            /**
             * 结束日期
             */
            @SerializedName("endDate")
            public long endDate;
            /**
             * 自定义配置内容
             */
            @SerializedName("selfConfigValue")
            public String selfConfigValue;
            /**
             * 点击标签
             */
            @SerializedName("dotTag")
            public String dotTag;

            /**
             * Reads weightValue, so WeightHelper gives a creative with weightValue 0 a weight of
             * 0.
             */
            @Override
            public int getWeight() {
                return weightValue;
            }

            /**
             * Prints every field. startDate and endDate go through DateUtil.getTimeString, not as
             * raw longs.
             */
            @Override
            public String toString() {
                return "AdOwnData{" +
                        "adID=" + adID +
                        ", adName='" + adName + '\'' +
                        ", isShowCheck=" + isShowCheck +
                        ", isShowMark=" + isShowMark +
                        ", invokeTypeCode='" + invokeTypeCode + '\'' +
                        ", materialLandscapeConfig='" + materialLandscapeConfig + '\'' +
                        ", materialVerticalConfig='" + materialVerticalConfig + '\'' +
                        ", adConfig='" + adConfig + '\'' +
                        ", deviceViewCount=" + deviceViewCount +
                        ", deviceDayViewCount=" + deviceDayViewCount +
                        ", deviceClickCount=" + deviceClickCount +
                        ", weightValue=" + weightValue +
                        ", showType=" + showType +
                        ", isRecommend=" + isRecommend +
                        ", singleKey='" + singleKey + '\'' +
                        ", singleID='" + singleID + '\'' +
                        ", albumKey='" + albumKey + '\'' +
                        ", albumID='" + albumID + '\'' +
                        ", materialType=" + materialType +
                        ", audioLink='" + audioLink + '\'' +
                        ", clickUrl='" + clickUrl + '\'' +
                        ", viewUrl='" + viewUrl + '\'' +
                        ", title='" + title + '\'' +
                        ", desc='" + desc + '\'' +
                        ", icon='" + icon + '\'' +
                        ", btnText='" + btnText + '\'' +
                        ", btnPic='" + btnPic + '\'' +
                        ", audioDuration=" + audioDuration +
                        ", startDate=" + DateUtil.getTimeString(startDate) +
                        ", endDate=" + DateUtil.getTimeString(endDate) +
                        ", selfConfigValue='" + selfConfigValue + '\'' +
                        ", dotTag='" + dotTag + '\'' +
                        '}';
            }
        }
    }
}
