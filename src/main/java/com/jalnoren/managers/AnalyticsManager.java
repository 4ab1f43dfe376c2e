/*
 * Records analytics events through AnalysisManager.recordEvent. These are a one-time
 * launch-duration event, privacy-agreement entry, choice and dwell-time events, and public keys
 * for member-center events. Durations come from static timestamps: startLaunch stamps the app
 * start, which intoWelcomeScenes later subtracts from now. Likewise, sendPrivateExploreEvent
 * stamps page entry, which sendPrivateClickEvent measures against. Durations and available memory
 * are sent as coarse band labels, never as raw numbers.
 */
package com.jalnoren.managers;

import android.app.ActivityManager;
import android.content.Context;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * @desc : 用于区域玩法内的统计打点，比如：登录、隐私协议、进入会员中心等事件的打点等
 */
public class AnalyticsManager {

    /**数据收集_APP使用时长*/
    private static final String EVENT_KEY_LAUNCH_TIME = "SE983A9D4_14B1_E62B_01E1_17B2825C4C01";

    // 隐私协议界面级事件
    /**隐私协议-用户-进入协议页*/
    private static final String EVENT_KEY_PRIVATE_EXPLORE = "EAA289913_89F2_9D6F_7CBB_36DA997D2D8F";
    /**隐私协议-用户-点击隐私同意*/
    private static final String EVENT_KEY_PRIVATE_CLICK = "J38AD3FF8_69FA_E31A_86D7_B42BFBF79CDF";
    /**隐私协议-用户-停留时长*/
    private static final String EVENT_KEY_PRIVATE_DURATION = "FD33C4B45_C85E_CD57_F635_81D4CE420272";

    /**区域玩法会员中心主场景曝光事件的key*/
    public static final String MEMBER_CENTER_EXPOSURE = "R6BDE905F_FCF1_5A29_C87A_905AE3BD6F43";
    /**区域玩法会员中心主场景点击事件的key*/
    public static final String MEMBER_CENTER_CLICK = "BAF2962CF_6F96_2577_61A0_BEC986266FB0";

    // 是否已经发过 启动3秒到主场景 事件
    private static boolean mHasSendLaunchEvent;
    // App 启动时间
    private static long mLaunchTime;
    // 用户开始浏览 隐私协议的时间
    private static long mPrivateAgreementTime;

    /**
     * 获取可用内存大小，单位byte
     */
    private static long getAvailMemory() {
        ActivityManager am = (ActivityManager) (App.get().getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();// 创建MemoryInfo对象
        // A null service yields 0 bytes, which getAvailMemoryString reports in the lowest band.
        if (am == null) {
            return 0;
        }
        am.getMemoryInfo(mi);
        return mi.availMem;// 将可用内存 返回
    }

    /**
     * 将获取的可用内存（byte）转换划分成<500M、500M-1G、1-3G、3G-6G、>6G的 级别
     */
    private static String getAvailMemoryString() {
        // Bytes are divided twice by 1024 into whole megabytes, truncated, and then compared
        // against 500, 1024, 3072 and 6144, with each upper bound exclusive. For example,
        // 2,147,483,648 bytes gives 2048 MB, which falls in the 1-3G band.
        long availMemory = getAvailMemory() / 1024 / 1024;
        if (availMemory < 500) {
            return "500MB以下";
        } else if (availMemory < 1024) {
            return "500MB-1G";
        } else if (availMemory < 3072) {
            return "1-3G";
        } else if (availMemory < 6144) {
            return "3G-6G";
        } else {
            return "6G以上";
        }
    }


    /**
     * 将时长（long）转换划分成<20s、20s-60s、60s-120s、120s-300s、>300s的 级别
     */
    private static String getTimeString(long time) {
        // Milliseconds are truncated to whole seconds, so 19,999 ms becomes 19 s and lands in the
        // 0-20 band, while 20,000 ms goes to 20-60.
        time = time / 1000;
        if (time < 20) {
            return "0-20秒";
        } else if (time < 60) {
            return "20-60秒";
        } else if (time < 120) {
            return "60-120秒";
        } else if (time < 300) {
            return "120-300秒";
        } else {
            return "300秒以上";
        }
    }

    /*
     * 用户启动app后进入三秒启动页，网络正常情况下，自动进入activity_main.
     * 1、界面曝光：开始到指定按钮 App启动到进入activity_main的时间统计
     */
    public static void intoWelcomeScenes() {
        // The flag is set before the duration check, so only the first call can ever record, even
        // when that call drops the event.
        if (mHasSendLaunchEvent) {
            // 已经发送过事件，不多次发送
            return;
        }
        mHasSendLaunchEvent = true;

        long time = System.currentTimeMillis() - mLaunchTime;
        // A negative difference, from the clock moving back after startLaunch, drops the event
        // without sending it.
        if (time < 0) {
            return;
        }

        // The duration band and the memory band are sent as two separate parameters of the same
        // event.
        AnalysisManager.recordEvent(EVENT_KEY_LAUNCH_TIME, getTimeString(time), getAvailMemoryString());
    }


    /**
     * 隐私协议-用户-点击隐私同意	 点击确认或取消时自定义事件的参数
     */
    public static void sendPrivateClickEvent(boolean confirm) {
        // The choice is recorded before the dwell time, so the dwell time ends at the click, for
        // confirm and cancel alike.
        AnalysisManager.recordEvent(EVENT_KEY_PRIVATE_CLICK, confirm ? "确认" : "取消");

        // 发送点击后的停留时长事件
        sendPrivateExploreTimeEvent();
    }

    /**
     * 发送用户进入隐私协议页 的事件
     */
    public static void sendPrivateExploreEvent() {
        // The entry time is stamped after recording, so a second call restarts the dwell
        // measurement.
        AnalysisManager.recordEvent(EVENT_KEY_PRIVATE_EXPLORE);
        // 记录初始时间
        mPrivateAgreementTime = System.currentTimeMillis();
    }

    /**
     * 发送 进入隐私协议到点击事件之间的停留时长 事件
     */
    private static void sendPrivateExploreTimeEvent() {
        // This relies on sendPrivateExploreEvent having stamped the entry time; a negative
        // difference is dropped.
        long time = System.currentTimeMillis() - mPrivateAgreementTime;
        if (time < 0) {
            return;
        }
        AnalysisManager.recordEvent(EVENT_KEY_PRIVATE_DURATION, getTimeString(time));
    }

    /**
     * @desc : 开始计时 App 启动时间
     */
    public static void startLaunch() {
        // This must run before intoWelcomeScenes so that the launch duration is measured from this
        // point.
        mLaunchTime = System.currentTimeMillis();
    }
}
