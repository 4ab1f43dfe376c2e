package com.jalnoren.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.activity.CommonActivePageActivity;
import com.jalnoren.app.App;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.plugins.pao.ShopPao;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;

/**
 * Rules the ad code shares: ad types, open types, show times, the network that third-party ads
 * need, the region the ads were located in, and the campaign pages.
 */
public class BusinessAdUtil {

    /**
     * The server's switch (saved by the ad core): "1" lets third-party ads load on any network,
     * otherwise only on Wi-Fi.
     */
    private static final String THIRD_AD_NETWORK_STATE = "thirdad_network_state";
    private static final String PROVINCE_KEY = "ad_region_province";
    private static final String CITY_KEY = "ad_region_city";
    private static final String DOWNLOAD_IMAGE_EVENT = "google_ad_image_download";

    public static boolean isRightNet4ThirdAd() {
        if (!NetUtil.isNetActive()) {
            return false;
        }
        return "1".equals(SpUtil.getString(THIRD_AD_NETWORK_STATE, "0")) || NetUtil.isWiFiActive();
    }

    /**
     * A direct (sold) ad.
     */
    public static boolean isAd(String adType) {
        return "ad".equals(adType);
    }

    /**
     * A built-in ad of the app.
     */
    public static boolean isDefaultAd(String adType) {
        return "default".equals(adType);
    }

    /**
     * The app (package) that the self ad recommends.
     */
    public static String getAppKeyWithChannel(DefaultDataBean bean) {
        return bean == null || bean.getAppKey() == null ? "" : bean.getAppKey();
    }

    /**
     * Open type "0" does nothing on a click.
     */
    public static boolean isNoAction(String openType) {
        return "0".equals(openType);
    }

    /**
     * The open type as a letter for the statistics: "1" gives "A", "2" gives "B", and so on; any
     * other value is reported as it is.
     */
    public static String getOpenTypeString(String openType) {
        if (openType != null && openType.length() == 1 && openType.charAt(0) >= '1' && openType.charAt(0) <= '9') {
            return String.valueOf((char) ('A' + openType.charAt(0) - '1'));
        }
        return openType == null ? "" : openType;
    }

    public static boolean isHaveToParentVerify(String isParentVerify) {
        return "1".equals(isParentVerify);
    }

    /**
     * Whether now (in milliseconds) lies between the start and end times; unreadable times are
     * not in time.
     */
    public static boolean inTime(String startTime, String endTime) {
        try {
            long now = System.currentTimeMillis();
            return Long.parseLong(startTime) <= now && now <= Long.parseLong(endTime);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean notStarted(String startTime) {
        try {
            return System.currentTimeMillis() < Long.parseLong(startTime);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setProvinceData(String province) {
        SpUtil.putString(PROVINCE_KEY, province);
    }

    public static String getProvinceData() {
        return SpUtil.getString(PROVINCE_KEY, "");
    }

    public static void setCityData(String city) {
        SpUtil.putString(CITY_KEY, city);
    }

    public static String getCityData() {
        return SpUtil.getString(CITY_KEY, "");
    }

    public static void sendUmeng4DownloadImageCount(String channel) {
        UmengAnalysisManager.getInstance().recordEvent(DOWNLOAD_IMAGE_EVENT, channel, "start");
    }

    public static void sendUmeng4DownloadImageSuccess(String channel) {
        UmengAnalysisManager.getInstance().recordEvent(DOWNLOAD_IMAGE_EVENT, channel, "success");
    }

    public static void sendUmeng4DownloadImageFauilt(String channel, String error) {
        UmengAnalysisManager.getInstance().recordEvent(DOWNLOAD_IMAGE_EVENT, channel, "fail_" + error);
    }

    /**
     * What a click on a recommended app does: "open" when it is installed, else "download".
     */
    public static String getClickOperation(String appKey) {
        return !TextUtils.isEmpty(appKey) && ApkUtil.isInstalled(appKey) ? "open" : "download";
    }

    /**
     * Campaign pages: type "1" opens the page at the address (landscape when isLandscape), type
     * "2" opens the address in the browser, type "3" opens the shop.
     */
    public static void openActivePage(String type, String data, boolean isLandscape) {
        Activity activity = App.get() == null ? null : App.get().getCurAct();
        if ("1".equals(type)) {
            CommonActivePageActivity.toActivity(!isLandscape, activity, data);
        } else if ("2".equals(type)) {
            ApkUtil.openBrowser(data, 0);
        } else if ("3".equals(type) && activity != null) {
            ShopPao.Companion.openShop(activity);
        }
    }
}
