/*
 * Reports analytics events and builds lists of AnalysisBean records for the download and install
 * stages of pushes and ads. Session timing uses one static start time. startSession must run
 * before reportSessionDuration, which reports once and then clears that time. Network type and
 * status go out at once through AnalysisManager or UmengAnalytics, while the build methods only
 * return lists for a caller to send. Each builder fills beans in stage order with statuses "1" to
 * "4", cloning a first bean and overriding fields, and returns an empty list if building a bean
 * throws.
 */
package com.jalnoren.plugin.videool.analytics;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugin.videool.analytics.EventCodes.ActionKeys;
import com.jalnoren.plugin.videool.analytics.EventCodes.ProductKeys;
import com.jalnoren.plugin.videool.analytics.EventCodes.SessionKeys;
import com.jalnoren.plugin.videool.analytics.EventCodes.StatusKeys;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AnalysisStrUitl;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据报告工具。
 * 上报网络类型、使用时长和状态事件，并构建推送、广告相关的分析数据列表。
 */
public class AnalyticsReporter {

    // 会话开始时间，0 表示未开始
    private static long sessionStartTime = 0;

    /**
     * 记录会话开始时间，用于之后计算时长。
     */
    public static void startSession() {
        // Overwrites any earlier start, so a second call restarts timing; the static field is
        // shared by every caller.
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * 上报当前网络类型。
     */
    public static void reportNetworkType() {
        // isUseTraffic is checked first, so when it is true "数据网络" is reported whatever
        // isWiFiActive returns; WIFI_STRING is used only when traffic is off, and "无网络" when
        // neither check holds.
        String type = NetUtil.isUseTraffic() ? "数据网络" :
                (NetUtil.isWiFiActive() ? WIFI_STRING : "无网络");
        AnalysisManager.recordEvent(SessionKeys.NETWORK_KEY, type);
    }

    /**
     * 上报从 startSession 到现在的时长（秒）。
     */
    public static void reportSessionDuration() {
        // Integer division truncates to whole seconds, so 2999 ms gives 2, and anything under 1000
        // ms gives 0, which is not reported and keeps the start time. With no session started, the
        // start is 0 and the difference is the whole clock value, which the check below rejects.
        long duration = (System.currentTimeMillis() - sessionStartTime) / 1000;
        if (sessionStartTime != 0 && duration > 0) {
            String durationText = AnalysisStrUitl.getDuration4Analytics(duration);
            if (!TextUtils.isEmpty(durationText)) {
                AnalysisManager.recordEvent(ActionKeys.SESSION_DURATION_KEY, durationText);
                // The reset comes only after a report, so a later call without a new startSession
                // reports nothing; if the formatted text is empty, the start stays and a later
                // call can still report.
                sessionStartTime = 0; // 重置会话开始时间
            }
        }
    }

    // 事件ID
    public static final String PRE_AD_OPEN_MARKET_EVENT_ID = "7ccf2c83da4f4976a6c9325a119961e5";
    public static final String NETWORK_EVENT_ID = "dd96d8f98b7740199f5ed04f3cc45556";
    public static final String PAUSE_AD_OPEN_MARKET_EVENT_ID = "27de4c6a93984d359a16e9a4899a99aa";
    public static final String STATUS_EVENT_ID = "878a14f036134fa19e5586be0d60dd87";

    /**
     * 发送状态事件
     * @param status 状态信息
     */
    public static void sendStatusEvent(String status) {
        UmengAnalytics.get().sendEvent(STATUS_EVENT_ID, status);
    }

    /**
     * 发送网络状态事件
     * @param type 网络类型
     */
    public static void sendNetworkEvent(String type) {
        // Sends the caller's text to UmengAnalytics, unlike reportNetworkType, which works out the
        // type itself and records it through AnalysisManager.
        UmengAnalytics.get().sendEvent(NETWORK_EVENT_ID, type);
    }

    /**
     * 构建推送事件分析数据列表。
     *
     * @param bean 打开应用数据对象
     * @return 推送分析数据列表
     */
    public static List<AnalysisBean> buildPushAnalysis(OpenAppBean bean) {
        // All four entries are added only after they are built, so a failure such as a null bean
        // at the first field read leaves the list empty rather than partial.
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean b1 = new AnalysisBean();
            b1.status = "1";
            b1.apiTag = API_TAG_1;
            b1.str1 = StatusKeys.PUSH_DOWNLOAD_KEY;
            b1.str2 = bean.pushId;

            // Cloned from b1, so it keeps API_TAG_1 and only status and key change; str2 is set
            // again to the same pushId.
            AnalysisBean b2 = b1.clone();
            b2.status = "2";
            b2.str1 = StatusKeys.PUSH_DOWNLOAD_COMPLETE_KEY;
            b2.str2 = bean.pushId;

            AnalysisBean b3 = b1.clone();
            b3.status = "3";
            b3.str1 = StatusKeys.PUSH_INSTALL_KEY;
            b3.str2 = bean.pushId;

            AnalysisBean b4 = b1.clone();
            b4.status = "4";
            b4.str1 = StatusKeys.PUSH_INSTALL_COMPLETE_KEY;
            b4.str2 = bean.pushId;

            list.add(b1);
            list.add(b2);
            list.add(b3);
            list.add(b4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 构建暂停贴片广告事件分析数据列表。
     *
     * @param bean 打开应用数据对象
     * @return 广告分析数据列表
     */
    public static List<AnalysisBean> buildPauseAdAnalysis(OpenAppBean bean) {
        // Eight entries in stage pairs: each status from "1" to "4" appears first with API_TAG_1
        // and then with API_TAG_3, so the tags in list order are 1,3,1,3,1,3,1,3.
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean b1 = new AnalysisBean();
            b1.status = "1";
            b1.apiTag = API_TAG_1;
            b1.str1 = ActionKeys.PAUSE_AD_DOWNLOAD_KEY;
            b1.str2 = bean.adId;

            AnalysisBean b2 = b1.clone();
            b2.apiTag = API_TAG_3;

            AnalysisBean b3 = b1.clone();
            b3.status = "2";
            b3.str1 = ActionKeys.PAUSE_AD_DOWNLOAD_COMPLETE_KEY;

            // b4 is cloned from b3 so it keeps status "2" and PAUSE_AD_DOWNLOAD_COMPLETE_KEY and only
            // the tag differs.
            AnalysisBean b4 = b3.clone();
            b4.apiTag = API_TAG_3;

            // Later stages clone b1, not the bean before them, so each one starts from API_TAG_1
            // and the adId.
            AnalysisBean b5 = b1.clone();
            b5.status = "3";
            b5.str1 = ActionKeys.PAUSE_AD_INSTALL_KEY;

            AnalysisBean b6 = b5.clone();
            b6.apiTag = API_TAG_3;

            AnalysisBean b7 = b1.clone();
            b7.status = "4";
            b7.str1 = ActionKeys.PAUSE_AD_INSTALL_COMPLETE_KEY;

            AnalysisBean b8 = b7.clone();
            b8.apiTag = API_TAG_3;

            list.add(b1);
            list.add(b2);
            list.add(b3);
            list.add(b4);
            list.add(b5);
            list.add(b6);
            list.add(b7);
            list.add(b8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 构建广告描述分析数据列表。
     *
     * @param bean 打开应用数据对象
     * @return 广告描述分析数据列表
     */
    public static List<AnalysisBean> buildDescribeAnalysis(OpenAppBean bean) {
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean b1 = new AnalysisBean();
            b1.status = "1";
            // Unlike the ad lists, all four entries use API_TAG_2 and carry two values, the
            // describe text in str2 and the adId in str3, which each clone keeps.
            b1.apiTag = API_TAG_2;
            b1.str1 = ProductKeys.PRODUCT_DOWNLOAD_KEY;
            b1.str2 = bean.describe;
            b1.str3 = bean.adId;

            AnalysisBean b2 = b1.clone();
            b2.status = "2";
            b2.str1 = ProductKeys.PRODUCT_DOWNLOAD_COMPLETE_KEY;

            AnalysisBean b3 = b1.clone();
            b3.status = "3";
            b3.str1 = ProductKeys.PRODUCT_INSTALL_KEY;

            AnalysisBean b4 = b1.clone();
            b4.status = "4";
            b4.str1 = ProductKeys.PRODUCT_INSTALL_COMPLETE_KEY;

            list.add(b1);
            list.add(b2);
            list.add(b3);
            list.add(b4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 构建播放前贴片广告事件分析数据列表。
     *
     * @param bean 打开应用数据对象
     * @return 播放前贴片广告分析数据列表
     */
    public static List<AnalysisBean> buildPreAdAnalysis(OpenAppBean bean) {
        // This list has the same layout as buildPauseAdAnalysis, but with the pre-roll ad keys.
        List<AnalysisBean> list = new ArrayList<>();
        try {
            AnalysisBean b1 = new AnalysisBean();
            b1.status = "1";
            b1.apiTag = API_TAG_1;
            b1.str1 = ActionKeys.PRE_AD_DOWNLOAD_KEY;
            b1.str2 = bean.adId;

            AnalysisBean b2 = b1.clone();
            b2.apiTag = API_TAG_3;

            AnalysisBean b3 = b1.clone();
            b3.status = "2";
            b3.str1 = ActionKeys.PRE_AD_DOWNLOAD_COMPLETE_KEY;

            AnalysisBean b4 = b3.clone();
            b4.apiTag = API_TAG_3;

            AnalysisBean b5 = b1.clone();
            b5.status = "3";
            b5.str1 = ActionKeys.PRE_AD_INSTALL_KEY;

            AnalysisBean b6 = b5.clone();
            b6.apiTag = API_TAG_3;

            AnalysisBean b7 = b1.clone();
            b7.status = "4";
            b7.str1 = ActionKeys.PRE_AD_INSTALL_COMPLETE_KEY;

            AnalysisBean b8 = b7.clone();
            b8.apiTag = API_TAG_3;

            list.add(b1);
            list.add(b2);
            list.add(b3);
            list.add(b4);
            list.add(b5);
            list.add(b6);
            list.add(b7);
            list.add(b8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 分析数据常量
    private static final String API_TAG_1 = "1";
    /**
     * API_TAG_2 is used only by buildDescribeAnalysis, and API_TAG_3 marks the second entry of
     * each ad stage pair.
     */
    private static final String API_TAG_2 = "2";
    private static final String API_TAG_3 = "3";
    private static final String WIFI_STRING = "WIFI";
}
