/*
 * Holds one batch of ad statistics for Gson serialization: per-placement stats, per-source stats,
 * error messages, batch request counters and a batch id taken from DateUtil when the bean is
 * created. The nested Key/Count classes each turn a raw value into a string bucket key: a loss
 * code, a price, error text, a fill status, a show level or a fill duration. Their equals and
 * hashCode look only at that key and ignore count. A lookup with a freshly built instance
 * therefore matches a list entry that already holds counts. AdPlacementStat and AdSourceStat copy
 * identifying fields from an AdTrackInfo and build a composite string key from them.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：广告统计相关实体类
 */

public class AdStatBean {

    /**
     * The three top-level lists are CopyOnWriteArrayLists. Each iteration runs over a snapshot, so
     * adding while another thread iterates does not throw ConcurrentModificationException. Each
     * write copies the backing array.
     */
    @SerializedName("AdPlaces")
    public CopyOnWriteArrayList<AdPlacementStat> adPlaces = new CopyOnWriteArrayList<>();
    @SerializedName("AdSources")
    public CopyOnWriteArrayList<AdSourceStat> adSources = new CopyOnWriteArrayList<>();
    @SerializedName("ErrorMessage")
    public CopyOnWriteArrayList<String> errorMessage = new CopyOnWriteArrayList<>();


    /**
     * The batch-wide request counters start at 0 and are serialized, but toString leaves them out.
     */
    @SerializedName("RequestCount")
    public int requestCount;
    @SerializedName("RequestSuccessCount")
    public int requestSuccessCount;
    @SerializedName("RequestFailCount")
    public int requestFailCount;
    /**
     * The id is fixed once, at construction, from DateUtil.getTimeString. Every bean created later
     * gets its own value from that call.
     */
    @SerializedName("BatchID")
    public String id = DateUtil.getTimeString();


    @Override
    public String toString() {
        // Prints the three lists and the id only. The request counters do not appear here.
        return "AdStatBean{" +
                "adPlaces=" + adPlaces +
                ", adSources=" + adSources +
                ", errorMessage=" + errorMessage +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * 开发者配置的主动拉取穿山甲广告的场景
     */
    public static class EntryAdSceneInfo {
        @SerializedName("Key")
        public String info;
        @SerializedName("Count")
        public int count;


        public EntryAdSceneInfo(String info) {
            this.info = info;
            this.count = 1;
        }

        /**
         * Equality depends only on info. Two scenes with the same text but different counts are
         * equal, and a null info equals another null info.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EntryAdSceneInfo errorInfo = (EntryAdSceneInfo) o;
            return Objects.equals(info, errorInfo.info);
        }

        @Override
        public int hashCode() {
            return Objects.hash(info);
        }

        @Override
        public String toString() {
            return "EntryAdSceneInfo{" +
                    "key='" + info + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Maps a loss code onto a fixed set of decimal-string keys, with Gson names Key and Count. The
     * count starts at 0.
     */
    public static class LossReasonInfo {
        public static final int LOSS_REASON_LOW_PRICE = 1; //广告主/底价竞争不过
        public static final int LOSS_REASON_TIME_OUT = 2; //广告竞争超时
        public static final int LOSS_REASON_NO_AD = 3; //广告没有填充
        public static final int LOSS_REASON_FLOORPRICE_LIMIT = 4;//底价限制 无法返回广告
        public static final int LOSS_REASON_REQUEST_PRICE_FAIL = 5;//信息流请求失败
        /**
         * Derived as 1 + 5 = 6, so this code does not collide with the base codes 1 to 5.
         */
        public static final int LOSS_REASON_REQUEST_PRICE_LOW_PRICE = LOSS_REASON_LOW_PRICE + LOSS_REASON_REQUEST_PRICE_FAIL;//信息流竞价带回价格低于底价
        /**
         * Derived as 2 + 5 = 7, one above the low-price variant. Adding a new base code of 6 or 7
         * would make it clash with these sums.
         */
        public static final int LOSS_REASON_REQUEST_PRICE_TIMEOUT = LOSS_REASON_TIME_OUT + LOSS_REASON_REQUEST_PRICE_FAIL;//信息流竞价获取价格超时

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * Codes 2 through 7 keep their own value. Code 1 and every other int, such as 0, -1 or 9,
         * fall into the default branch and become 1. For example, code 9 gives key "1" and code 6
         * gives key "6".
         */
        public LossReasonInfo(int code) {
            int key;
            switch (code) {
                case LOSS_REASON_TIME_OUT:
                    key = LOSS_REASON_TIME_OUT;
                    break;
                case LOSS_REASON_NO_AD:
                    key = LOSS_REASON_NO_AD;
                    break;
                case LOSS_REASON_FLOORPRICE_LIMIT:
                    key = LOSS_REASON_FLOORPRICE_LIMIT;
                    break;
                case LOSS_REASON_REQUEST_PRICE_LOW_PRICE:
                    key = LOSS_REASON_REQUEST_PRICE_LOW_PRICE;
                    break;
                case LOSS_REASON_REQUEST_PRICE_TIMEOUT:
                    key = LOSS_REASON_REQUEST_PRICE_TIMEOUT;
                    break;
                case LOSS_REASON_REQUEST_PRICE_FAIL:
                    key = LOSS_REASON_REQUEST_PRICE_FAIL;
                    break;
                case LOSS_REASON_LOW_PRICE:
                default:
                    key = LOSS_REASON_LOW_PRICE;
                    break;
            }
            // Appending an empty string turns the int into its decimal text. The key is therefore
            // never null.
            this.key = key + "";
        }

        /**
         * Compares only the key string, so two reasons built from codes 1 and 42 are equal, since
         * both become "1".
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LossReasonInfo errorInfo = (LossReasonInfo) o;
            return Objects.equals(key, errorInfo.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "LossReason{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Buckets a float price to one decimal place as its key. The count starts at 0.
     */
    public static class PriceInfo {
        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        public PriceInfo(float info) {
            // Math.round(float) returns an int and rounds halves up. For 3.14f, 31.4 rounds to 31,
            // and 31 / 10.0 gives "3.1". For 2.0f the result is "2.0", and for 2.25f, 22.5 rounds
            // to 23, giving "2.3". For -2.25f, -22.5 rounds to -22, giving "-2.2". NaN rounds to 0
            // and gives "0.0". Very large values saturate at Integer.MAX_VALUE before the
            // division.
            this.key = String.valueOf((double) (Math.round(info * 10)) / 10);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PriceInfo errorInfo = (PriceInfo) o;
            return Objects.equals(key, errorInfo.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "PriceInfo{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Uses the raw text as the key, with no normalization, so "Timeout" and "timeout" are separate
     * buckets.
     */
    public static class ErrorInfo {
        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * A null info is accepted. Objects.equals and Objects.hash both handle a null key, so all
         * null-keyed ErrorInfos fall into one bucket.
         */
        public ErrorInfo(String info) {
            this.key = info;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ErrorInfo errorInfo = (ErrorInfo) o;
            return Objects.equals(key, errorInfo.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "ErrorInfo{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Turns a small int status into a named key.
     */
    public static class FillStatus {
        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * Only 0, 1 and 2 map to names. Any other value leaves key null, and all such instances
         * compare equal to one another.
         */
        public FillStatus(int key) {
            switch (key) {
                case 0:
                    this.key = "normal";
                    break;
                case 1:
                    this.key = "sourceOver";
                    break;
                case 2:
                    this.key = "placeOver";
                    break;
                default:
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FillStatus fillStatus = (FillStatus) o;
            return Objects.equals(key, fillStatus.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "FillStatus{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * The key is the level's decimal text, so levels 3 and 03 both become "3".
     */
    public static class ShowLevel {
        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        public ShowLevel(int info) {
            this.key = String.valueOf(info);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ShowLevel showLevel = (ShowLevel) o;
            return Objects.equals(key, showLevel.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "ShowLevel{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Buckets a duration in milliseconds into a range label written in seconds. The count starts
     * at 0.
     */
    public static class FillTime {
        private static final int MS_200 = 200;
        private static final int MS_500 = 500;
        private static final int MS_1000 = 1000;
        private static final int MS_1500 = 1500;
        private static final int MS_2000 = 2000;
        private static final int MS_3000 = 3000;
        private static final int MS_5000 = 5000;
        private static final int MS_10000 = 10000;
        private static final int MS_15000 = 15000;
        private static final int MS_30000 = 30000;

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * 毫秒耗时
         *
         * @param info
         */
        public FillTime(long info) {
            // Each range includes its lower bound and excludes its upper bound, and the first
            // matching threshold wins. For example, 499 ms gives "0.2-0.5", 500 gives "0.5-1" and
            // 1999 gives "1.5-2". Negative durations land in "0-0.2". The thresholds must stay in
            // ascending order, or later branches become unreachable.
            if (info < MS_200) {
                key = "0-0.2";
            } else if (info < MS_500) {
                key = "0.2-0.5";
            } else if (info < MS_1000) {
                key = "0.5-1";
            } else if (info < MS_1500) {
                key = "1-1.5";
            } else if (info < MS_2000) {
                key = "1.5-2";
            } else if (info < MS_3000) {
                key = "2-3";
            } else if (info < MS_5000) {
                key = "3-5";
            } else if (info < MS_10000) {
                key = "5-10";
            } else if (info < MS_15000) {
                key = "10-15";
            } else if (info < MS_30000) {
                key = "15-30";
            } else {
                // Covers 30000 ms and above, including values beyond int range, because info is a
                // long.
                key = "30-";
            }
        }

        /**
         * Equality uses the label only, so 510 ms and 990 ms both become "0.5-1" and are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FillTime fillTime = (FillTime) o;
            return Objects.equals(key, fillTime.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "FillTime{" +
                    "key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * 代码位统计
     */
    public static class AdPlacementStat {
        /**
         * Set in the constructor as whole seconds since the epoch.
         */
        @SerializedName("LastTimeStamp")
        public long lastTimeStamp;
        @SerializedName("ABGroupNo")
        public String abGroupNo;
        @SerializedName("TemplateID")
        public int templateID;
        @SerializedName("TrafficGroupID")
        public int trafficGroupID;
        @SerializedName("PlaceID")
        public int placeID;
        @SerializedName("TrafficRequestCount")
        public int trafficRequestCount;
        @SerializedName("TrafficFillCount")
        public int trafficFillCount;
        @SerializedName("TrafficFillAdCount")
        public int trafficFillAdCount;
        /**
         * Holds FillTime buckets, one per distinct duration label.
         */
        @SerializedName("TrafficTimes")
        public List<FillTime> trafficTimes = new ArrayList<>();
        @SerializedName("ErrorInfo")
        public List<ErrorInfo> errorInfo = new ArrayList<>();

        @SerializedName("ShowLimitDayCount")
        public int showLimitDayCount;
        @SerializedName("ShowLimitHourCount")
        public int showLimitHourCount;
        @SerializedName("ShowIntervalCount")
        public int showIntervalCount;
        @SerializedName("ShowRequestCount")
        public int showRequestCount;//广告加载总次数
        @SerializedName("RequestFailCount")
        public int requestFailCount;
        @SerializedName("ShowCount")
        public int showCount;//广告展示次数
        @SerializedName("ClickCount")
        public int clickCount;
        @SerializedName("TrafficPlatFormID")
        public int trafficPlatFormID;
        @SerializedName("RewardVideoCompleteCount")
        public int rewardVideoCompleteCount;
        @SerializedName("ShowAdCount")
        public int showAdCount;
        @SerializedName("ManualCloseCount")
        public int manualCloseCount;

        @SerializedName("AdCanShowTime")
        public int adCanShowTime;
        @SerializedName("AdShowedTime")
        public int adShowedTime;
        @SerializedName("RequestFailureLimitHourCount")
        public int requestFailureLimitHourCount;
        @SerializedName("EntryAdScene")
        public int entryAdScene;//主动获取穿山甲广告
        @SerializedName("EntryAdSceneShowed")
        public int entryAdSceneShowed;//主动获取穿山甲广告展示数

        @SerializedName("EntryAdSceneInfo")
        public List<EntryAdSceneInfo> entryAdSceneInfo = new ArrayList<>();//主动获取展示广告信息

        /**
         * Reads info without a null check, so a null AdTrackInfo throws NullPointerException.
         * abGroupNo is copied by reference.
         */
        public AdPlacementStat(AdTrackInfo info) {
            // Integer division truncates the milliseconds. For example, 1700000000999 ms becomes
            // 1700000000.
            lastTimeStamp = System.currentTimeMillis() / 1000;
            this.abGroupNo = info.abGroupNo;
            this.templateID = info.templateID;
            this.trafficGroupID = info.trafficGroupID;
            this.trafficPlatFormID = info.trafficPlatFormID;
            // An empty or null placement id leaves placeID at 0. A non-numeric one such as "abc"
            // makes parseInt throw. That exception is caught and printed, and placeID also stays
            // 0.
            try {
                if (!TextUtils.isEmpty(info.getPlacementId())) {
                    this.placeID = Integer.parseInt(info.getPlacementId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Joins platform, template, group and place with underscores. For example, 3, 12, 5 and 0
         * give "3_12_5_0". The platform comes first here, while the source key begins with
         * template. Stats whose placement id failed to parse share place 0 in the key.
         */
        public String getStatPlacementKey() {
            return trafficPlatFormID + "_" + templateID + "_" + trafficGroupID + "_" + placeID;
        }

        /**
         * Covers only some fields. lastTimeStamp, abGroupNo, trafficPlatFormID, the entry-scene
         * fields and several counters are left out.
         */
        @Override
        public String toString() {
            return "AdPlacementStat{" +
                    "templateID=" + templateID +
                    ", trafficGroupID=" + trafficGroupID +
                    ", placeID=" + placeID +
                    ", trafficRequestCount=" + trafficRequestCount +
                    ", trafficFillCount=" + trafficFillCount +
                    ", trafficTimes=" + trafficTimes +
                    ", errorInfo=" + errorInfo +

                    ", showLimitDayCount=" + showLimitDayCount +
                    ", showLimitHourCount=" + showLimitHourCount +
                    ", showIntervalCount=" + showIntervalCount +
                    ", showRequestCount=" + showRequestCount +
                    ", requestFailCount=" + requestFailCount +
                    ", showCount=" + showCount +
                    ", clickCount=" + clickCount +
                    ", rewardVideoCompleteCount=" + rewardVideoCompleteCount +
                    '}';
        }
    }

    /**
     * 逻辑流广告统计
     */
    public static class AdSourceStat {
        @SerializedName("LastTimeStamp")
        public long lastTimeStamp;
        @SerializedName("SceneID")
        public int sceneID;
        @SerializedName("ABGroupNo")
        public String abGroupNo;
        @SerializedName("TemplateID")
        public int templateID;
        /**
         * Although private and without an accessor, this field is still written and read by Gson,
         * which works through reflection on fields. It is also used by getStatSourceKey.
         */
        @SerializedName("TrafficPlatFormID")
        private int trafficPlatFormID;
        @SerializedName("TrafficGroupID")
        public int trafficGroupID;
        @SerializedName("PlaceID")
        public int placeID;
        @SerializedName("SourceID")
        public int sourceID;
        @SerializedName("AdVertiserID")
        public int adVertiserID;
        @SerializedName("AdAppID")
        public String adAppID;
        @SerializedName("AdAppKey")
        public String adAppKey;
        @SerializedName("AdPlaceID")
        public String adPlaceID;
        @SerializedName("AdID")
        public int adID;
        @SerializedName("MaterialID")
        public int materialID;
        @SerializedName("ShowLevel")
        public int showLevel;
        @SerializedName("ObjectType")
        public String objectType;
        @SerializedName("ObjectID")
        public String objectID;
        @SerializedName("ObjectTwoID")
        public String objectTwoID;

        @SerializedName("RequestCount")
        public int requestCount;
        @SerializedName("FillCount")
        public int fillCount;
        @SerializedName("ShowRequestCount")
        public int showRequestCount;
        @SerializedName("ShowCount")
        public int showCount;
        /**
         * Holds PriceInfo buckets rounded to one decimal, so revenues of 1.04 and 0.96 both go
         * under "1.0".
         */
        @SerializedName("ShowRevenue")
        public List<PriceInfo> showRevenue = new ArrayList<>();
        @SerializedName("ClickCount")
        public int clickCount;
        @SerializedName("FillTimes")
        public List<FillTime> fillTimes = new ArrayList<>();
        @SerializedName("FillStatus")
        public List<FillStatus> fillStatus = new ArrayList<>();
        @SerializedName("ErrorInfo")
        public List<ErrorInfo> errorInfo = new ArrayList<>();

        @SerializedName("ShowLimitDayCount")
        public int showLimitDayCount;
        @SerializedName("ShowLimitHourCount")
        public int showLimitHourCount;
        @SerializedName("ShowIntervalCount")
        public int showIntervalCount;
        @SerializedName("AdVertiserErrorCount")
        public int adVertiserErrorCount;
        @SerializedName("RequestFailLimitCount")
        public int requestFailLimitCount;
        @SerializedName("RequestFailCount")
        public int requestFailCount;
        @SerializedName("RewardVideoCompleteCount")
        public int rewardVideoCompleteCount;

        @SerializedName("WinCount")
        public int winCount;
        @SerializedName("ShowAfterWinCount")
        public int showAfterWinCount;
        @SerializedName("LossCount")
        public int lossCount;
        @SerializedName("ShowFailCount")
        public int showFailCount;
        @SerializedName("ManualCloseCount")
        public int manualCloseCount;
        @SerializedName("RequestPriceCount")
        public int requestPriceCount;//信息流请求竞价总次数
        @SerializedName("RequestPriceSuccessCount")
        public int requestPriceSuccessCount;//信息流请求竞价成功次数
        @SerializedName("RequestPriceFailCount")
        public int requestPriceFailCount;//信息流请求竞价失败次数 可能是价格失败/广告失败/超时等


        /**
         * The four price lists all use PriceInfo's one-decimal bucketing, each keyed
         * independently.
         */
        @SerializedName("PriceInfo")
        public List<PriceInfo> priceInfo = new ArrayList<>();//广告的价格信息
        @SerializedName("WinPriceInfo")
        public List<PriceInfo> winPriceInfo = new ArrayList<>();//赢得分价格信息
        @SerializedName("SecondPriceInfo")
        public List<PriceInfo> secondPriceInfo = new ArrayList<>();//次价格信息
        @SerializedName("LossPriceInfo")
        public List<PriceInfo> lossPriceInfo = new ArrayList<>();//失败者价格


        /**
         * Both loss-reason lists hold LossReasonInfo buckets. Unknown codes are folded into key
         * "1".
         */
        @SerializedName("LossReasonInfo")
        public List<LossReasonInfo> lossReasonInfo = new ArrayList<>();
        @SerializedName("RequestPriceLossReasonInfo")
        public List<LossReasonInfo> requestPriceLossReasonInfo = new ArrayList<>();

        @SerializedName("RequestFailureLimitHourCount")
        public int requestFailureLimitHourCount;
        @SerializedName("ShowFailureLimitHourCount")
        public int showFailureLimitHourCount;

        /**
         * Uses the same null and parse rules for placeID as AdPlacementStat. It then also copies
         * the source, advertiser, scene, app, ad-unit, ad and material identifiers.
         */
        public AdSourceStat(AdTrackInfo info) {
            lastTimeStamp = System.currentTimeMillis() / 1000;
            this.abGroupNo = info.abGroupNo;
            this.templateID = info.templateID;
            this.trafficPlatFormID = info.trafficPlatFormID;
            this.trafficGroupID = info.trafficGroupID;
            try {
                if (!TextUtils.isEmpty(info.getPlacementId())) {
                    this.placeID = Integer.parseInt(info.getPlacementId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.sourceID = info.sourceID;
            this.adVertiserID = info.adVertiserID;
            this.sceneID = info.sceneID;
            this.adAppID = info.adAppID;
            this.adAppKey = info.adAppKey;
            // adPlaceID comes from getAdUnitId, not from the placement id that was parsed into
            // placeID above.
            this.adPlaceID = info.getAdUnitId();
            this.adID = info.adID;
            this.materialID = info.materialID;
        }

        /**
         * Concatenates eleven identifiers with underscores, starting with template and ending with
         * material. Null strings appear as the text "null". For example, template 12, platform 3,
         * group 5, place 7, source 9, advertiser 2, scene 1, app "a", key null, unit "u" and
         * material 4 give "12_3_5_7_9_2_1_a_null_u_4". adID, showLevel and the object fields are
         * not part of the key.
         */
        public String getStatSourceKey() {
            return templateID + "_" +
                    trafficPlatFormID + "_" +
                    trafficGroupID + "_" +
                    placeID + "_" +
                    sourceID + "_" +
                    adVertiserID + "_" +
                    sceneID + "_" +
                    adAppID + "_" +
                    adAppKey + "_" +
                    adPlaceID + "_" +
                    materialID;
        }

        /**
         * Prints identifiers and most counters. lastTimeStamp, abGroupNo, the bidding, price and
         * loss-reason fields, and the failure-limit-hour counters are omitted.
         */
        @Override
        public String toString() {
            return "AdSourceStat{" +
                    "templateID=" + templateID +
                    "trafficPlatFormID=" + trafficPlatFormID +
                    ", trafficGroupID=" + trafficGroupID +
                    ", placeID=" + placeID +
                    ", sourceID=" + sourceID +
                    ", adVertiserID=" + adVertiserID +
                    ", sceneID=" + sceneID +
                    ", adAppID='" + adAppID + '\'' +
                    ", adAppKey='" + adAppKey + '\'' +
                    ", adPlaceID='" + adPlaceID + '\'' +
                    ", adID=" + adID +
                    ", materialID=" + materialID +
                    ", showLevel=" + showLevel +
                    ", objectType='" + objectType + '\'' +
                    ", objectID='" + objectID + '\'' +
                    ", objectTwoID='" + objectTwoID + '\'' +

                    ", requestCount=" + requestCount +
                    ", fillCount=" + fillCount +
                    ", showRequestCount=" + showRequestCount +
                    ", showCount=" + showCount +
                    ", showRevenue=" + showRevenue +
                    ", clickCount=" + clickCount +
                    ", fillTimes=" + fillTimes +
                    ", fillStatus=" + fillStatus +
                    ", errorInfo=" + errorInfo +
                    ", showLimitDayCount=" + showLimitDayCount +
                    ", showLimitHourCount=" + showLimitHourCount +
                    ", showIntervalCount=" + showIntervalCount +
                    ", adVertiserErrorCount=" + adVertiserErrorCount +
                    ", requestFailLimitCount=" + requestFailLimitCount +
                    ", requestFailCount=" + requestFailCount +
                    ", rewardVideoComplte=" + rewardVideoCompleteCount +
                    '}';
        }
    }
}
