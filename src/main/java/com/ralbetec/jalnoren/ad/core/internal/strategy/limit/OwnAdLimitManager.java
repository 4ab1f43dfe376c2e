/*
 * Filters and caps house ads for an ad placement. chooseOwnAdInRecommend drops recommend-only ads
 * that do not match the current media, along with ads outside their start and end times, and
 * stores what remains as the unit's filtered list. Click and show counts per placement and ad id
 * live in shared preferences: the save methods increment them and the limit checks compare them
 * with each ad's caps. A unit counts as limited only when every one of its ads has reached its
 * cap. Daily show counts are stored as a "date:count" string, which restarts at zero on a new day.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.limit;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.util.DateUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OwnAdLimitManager {

    private static final String KEY = "OwnAdLimitManager";

    private static OwnAdLimitManager sInstance;

    public static OwnAdLimitManager getInstance() {
        if (sInstance == null) {
            sInstance = new OwnAdLimitManager();
        }
        return sInstance;
    }

    /**
     * An empty or null ad list returns early without touching the unit's filtered list.
     * adPlacementId must be a decimal integer string, because it is parsed to look up the current
     * media.
     */
    public void chooseOwnAdInRecommend(Context context, String adPlacementId, AdPlacement.AdUnit adUnit) {
        List<AdPlacement.AdUnit.AdOwnData> adOwnDataList = adUnit.getAdOwnDatatList();
        LogUtil.iP(adPlacementId, "Limit", () -> "chooseOwnAdInRecommend list:" + StringUtil.objectToString(adOwnDataList));
        if (adOwnDataList == null || adOwnDataList.isEmpty()) {
            return;
        }
        List<AdPlacement.AdUnit.AdOwnData> temp = new ArrayList<>();
        AdConfig.IApiClickCallBack client = JalnoRenAd.getInstance().getAdConfig().getApiClickCallBack();
        if (client != null) {
            AdMediaBean adMediaBean = client.getAdMediaBean(Integer.parseInt(adPlacementId));
            LogUtil.iP(adPlacementId, "Limit", () -> "chooseOwnAdInRecommend adMediaBean:" + (null != adMediaBean ? adMediaBean.toString() : ""));
            // Recommend filtering happens only when a click callback is configured and returns
            // media. Otherwise no ad is dropped for recommend reasons.
            if (adMediaBean != null) {
                for (AdPlacement.AdUnit.AdOwnData adOwnDatas : adOwnDataList) {
                    if (adOwnDatas == null) {
                        continue;
                    }
                    if (adOwnDatas.isRecommend == 1 && !inRecommend(adOwnDatas, adMediaBean)) {
                        LogUtil.iP(adPlacementId, "Limit", () -> "chooseOwnAdInRecommend delete:" + adOwnDatas.toString());
                        temp.add(adOwnDatas);
                    }
                }
            }
        }
        for (AdPlacement.AdUnit.AdOwnData adOwnDatas : adOwnDataList) {
            long currentTime = System.currentTimeMillis();
            if (adOwnDatas == null) {
                continue;
            }
            // Both bounds are inclusive and compared against epoch milliseconds. With startDate
            // 1000 and endDate 2000, an ad is kept at 2000 and dropped at 2001.
            if (currentTime < adOwnDatas.startDate || currentTime > adOwnDatas.endDate) {
                LogUtil.iP(adPlacementId, "Limit", () -> "chooseOwnAdInRecommend currentTime:" + DateUtil.getTimeString(currentTime) + ",not in period of validity :" + adOwnDatas.toString());
                temp.add(adOwnDatas);
            }
        }
        // Filtering works on a copy, so the unit's original list is left unchanged. Null entries
        // are never added to temp, so they stay in the filtered list.
        List<AdPlacement.AdUnit.AdOwnData> filterOwnAdDataList = new ArrayList<>();
        filterOwnAdDataList.addAll(adOwnDataList);
        if (!temp.isEmpty()) {
            filterOwnAdDataList.removeAll(temp);
        }
        adUnit.setFilterAdOwnDatatList(filterOwnAdDataList);
    }

    /**
     * Four rules are checked in order, and the first match returns true. Album and single ids must
     * equal one comma-separated entry exactly. Album and single keys only need to appear inside
     * the media's name. For example, albumKey "math,abc" matches the album name "Fun math songs".
     * An ad with all four fields empty never matches.
     */
    public boolean inRecommend(AdPlacement.AdUnit.AdOwnData adOwnData, AdMediaBean adMediaBean) {
        boolean isIn = false;
        String albumID = TextUtils.isEmpty(adOwnData.albumID) ? "" : adOwnData.albumID;
        String albumKey = TextUtils.isEmpty(adOwnData.albumKey) ? "" : adOwnData.albumKey;
        String singleID = TextUtils.isEmpty(adOwnData.singleID) ? "" : adOwnData.singleID;
        String singleKey = TextUtils.isEmpty(adOwnData.singleKey) ? "" : adOwnData.singleKey;
        if (!TextUtils.isEmpty(albumID)) {
            List<String> albumIdList = Arrays.asList(albumID.split(","));
            if (!TextUtils.isEmpty(adMediaBean.getAlbumId()) && albumIdList.contains(adMediaBean.getAlbumId())) {
                isIn = true;
                return isIn;
            }
        }
        if (!TextUtils.isEmpty(albumKey)) {
            String[] albumNameList = albumKey.split(",");
            boolean containAlbumNameList = false;
            if (!TextUtils.isEmpty(adMediaBean.getAlbumName())) {
                for (String name : albumNameList) {
                    if (adMediaBean.getAlbumName().contains(name)) {
                        containAlbumNameList = true;
                        break;
                    }
                }
            }
            if (containAlbumNameList) {
                isIn = true;
                return isIn;
            }
        }
        if (!TextUtils.isEmpty(singleID)) {
            List<String> singleIdList = Arrays.asList(singleID.split(","));
            if (!TextUtils.isEmpty(adMediaBean.getSingleId()) && singleIdList.contains(adMediaBean.getSingleId())) {
                isIn = true;
                return isIn;
            }
        }
        if (!TextUtils.isEmpty(singleKey)) {
            String[] singleNameList = singleKey.split(",");
            boolean containSingleNameList = false;
            if (!TextUtils.isEmpty(adMediaBean.getSingleName())) {
                for (String name : singleNameList) {
                    if (adMediaBean.getSingleName().contains(name)) {
                        containSingleNameList = true;
                        break;
                    }
                }
            }
            if (containSingleNameList) {
                isIn = true;
                return isIn;
            }
        }
        return isIn;
    }

    /**
     * A cap of zero or less means no click limit. The count is read from a key built from KEY,
     * "_click_", the placement id and the ad id.
     */
    public boolean isOwnAdClickInLimit(Context context, String adPlacementId, int ownAdId, int deviceClickCount) {
        if (deviceClickCount <= 0) {
            return false;
        }
        int clicks = SPUtil.getInt(context, "babybusadsdk", KEY + "_click_" + adPlacementId + "_" + ownAdId, 0);
        return clicks >= deviceClickCount;
    }

    /**
     * Returns true only when every ad has reached its click cap. A single ad with no cap, or one
     * still below it, leaves the unit unlimited. An empty list is never limited.
     */
    public boolean isOwnAdInClickLimit(Context context, String adPlacementId, AdPlacement.AdUnit adUnit) {
        List<AdPlacement.AdUnit.AdOwnData> adOwnDataList = adUnit.getAdOwnDatatList();
        if (adOwnDataList == null || adOwnDataList.isEmpty()) {
            return false;
        }
        for (AdPlacement.AdUnit.AdOwnData adOwnDatas : adOwnDataList) {
            if (!isOwnAdClickInLimit(context, adPlacementId, adOwnDatas.adID, adOwnDatas.deviceClickCount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the click check, applied to lifetime show counts: every ad must be at its view
     * cap.
     */
    public boolean isOwnAdInShowLimit(Context context, String adPlacementId, AdPlacement.AdUnit adUnit) {
        List<AdPlacement.AdUnit.AdOwnData> adOwnDataList = adUnit.getAdOwnDatatList();
        if (adOwnDataList == null || adOwnDataList.isEmpty()) {
            return false;
        }
        for (AdPlacement.AdUnit.AdOwnData adOwnDatas : adOwnDataList) {
            if (!isOwnAdShowInLimit(context, adPlacementId, adOwnDatas.adID, adOwnDatas.deviceViewCount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only today's count is compared. A count stored under an earlier date reads as 0, so the cap
     * applies again each new day.
     */
    public boolean isOwnAdShowDailyInLimit(Context context, String adPlacementId, int ownAdId, int deviceDayViewCount) {
        if (deviceDayViewCount <= 0) {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        int shows = readOldDailyShowLimit(context, adPlacementId, ownAdId, builder);
        return shows >= deviceDayViewCount;
    }

    /**
     * Returns true only when every ad has reached its daily view cap.
     */
    public boolean isOwnAdShowDailyInLimit(Context context, String adPlacementId, AdPlacement.AdUnit adUnit) {
        List<AdPlacement.AdUnit.AdOwnData> adOwnDataList = adUnit.getAdOwnDatatList();
        if (adOwnDataList == null || adOwnDataList.isEmpty()) {
            return false;
        }
        for (AdPlacement.AdUnit.AdOwnData adOwnDatas : adOwnDataList) {
            if (!isOwnAdShowDailyInLimit(context, adPlacementId, adOwnDatas.adID, adOwnDatas.deviceDayViewCount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A cap of zero or less means no lifetime show limit.
     */
    public boolean isOwnAdShowInLimit(Context context, String adPlacementId, int ownAdId, int deviceViewCount) {
        if (deviceViewCount <= 0) {
            return false;
        }
        int shows = SPUtil.getInt(context, "babybusadsdk", KEY + "_show_" + adPlacementId + "_" + ownAdId, 0);
        return shows >= deviceViewCount;
    }

    /**
     * 广告被点击时同步，保存广告点击次数
     */
    public void saveOwnAdClick(Context context, String adPlacementId, int ownAdId) {
        // The counter starts from 0 when the key is absent and is then stored plus one.
        String key = KEY + "_click_" + adPlacementId + "_" + ownAdId;
        int currentTime = SPUtil.getInt(context, "babybusadsdk", key, 0);
        SPUtil.putInt(context, "babybusadsdk", key, currentTime + 1);
    }

    /**
     * 广告展示时同步，保存广告展示次数
     */
    public void saveOwnAdShow(Context context, String adPlacementId, int ownAdId) {
        String key = KEY + "_show_" + adPlacementId + "_" + ownAdId;
        int currentTime = SPUtil.getInt(context, "babybusadsdk", key, 0);
        SPUtil.putInt(context, "babybusadsdk", key, currentTime + 1);

        // readOldDailyShowLimit fills builder with the daily key, so the write below goes to the
        // same key it read from. If today's stored count is 3, the new value is today's date with
        // 4. If the stored date is older, the count restarts and the new value is today's date
        // with 1.
        StringBuilder builder = new StringBuilder();
        int shows = readOldDailyShowLimit(context, adPlacementId, ownAdId, builder);
        String value = dailyShowValueDate() + ":" + (shows + 1);
        SPUtil.putString(context, "babybusadsdk", builder.toString(), value);
    }

    /**
     * outBuilder is appended to, so it must arrive empty for the key to be correct. A missing
     * value, a value that does not split into exactly two parts on ":", a different date or a
     * non-numeric count all give 0.
     */
    private int readOldDailyShowLimit(Context context, String adPlacementId, int ownAdId, StringBuilder outBuilder) {
        outBuilder.append(KEY).append("_daily_show_").append(adPlacementId).append("_").append(ownAdId);
        String value = SPUtil.getString(context, "babybusadsdk", outBuilder.toString(), "");
        String dateString = dailyShowValueDate();
        int shows = 0;
        if (null != value) {
            String[] components = value.split(":");
            if (components.length == 2) {
                String date = components[0];
                String num = components[1];
                if (date.compareTo(dateString) == 0) {
                    try {
                        shows = Integer.parseInt(num);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return shows;
    }

    /**
     * Formats today as yyyyMMdd in the device's default time zone, so daily counts roll over at
     * local midnight.
     */
    private static String dailyShowValueDate() {
        synchronized (dailyShowValueDateFormat) {
            return dailyShowValueDateFormat.format(new Date(System.currentTimeMillis()));
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so this shared static instance is only used while
     * holding its own lock.
     */
    private static final SimpleDateFormat dailyShowValueDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
}
