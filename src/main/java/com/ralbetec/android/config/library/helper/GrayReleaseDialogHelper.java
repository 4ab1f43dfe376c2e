/*
 * Decides whether the gray-release dialog may show, using the server's gray-release config and
 * state kept in "appGlobalConfig". The update dialog takes priority: whenever UpdateDialogHelper
 * allows its own dialog, this one is refused. After that come a time window, a version check, a
 * one-time random percentage roll per target version, a mandatory-update override, a "no remind"
 * flag and a show limit. DialogFactory calls releaseRemindTimesAdd after each showing.
 */
package com.ralbetec.android.config.library.helper;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.GrayReleaseConfigBean;
import com.ralbetec.android.config.library.bean.ServerButtonBean;
import com.ralbetec.android.util.AppUtils;
import com.ralbetec.android.util.TimeUtils;

import java.util.Random;

class GrayReleaseDialogHelper {

    private static final String TAG = "GrayReleaseDialogHelper";

    private UpdateDialogHelper mUpdateDialogHelper;

    public GrayReleaseDialogHelper(UpdateDialogHelper updateDialogHelper) {
        mUpdateDialogHelper = updateDialogHelper;
    }

    public boolean isCanShowGrayReleaseDialog() {
        GrayReleaseConfigBean grayReleaseConfig = BBConfig.getInstance().getGrayReleaseConfig();
        if (grayReleaseConfig == null) {
            L.i(TAG, " [showGrayDialog] gray dialog bean is null ");
            return false;
        }

        if (mUpdateDialogHelper == null) {
            mUpdateDialogHelper = new UpdateDialogHelper();
        }
        // 更新弹窗是否可显示
        if (mUpdateDialogHelper.isCanShowUpdateDialog()) {
            // 更新弹窗优先，灰度发布需要拦截
            return false;
        }
        // A new target version clears the counter, lifts "no remind" and marks the percentage as
        // not yet rolled. This reset runs before the time and version checks, so it happens even
        // when the dialog is then refused.
        if (grayReleaseConfig.getTargetUpdateVersion() != SpUtil.getInstance("appGlobalConfig").get("grayReleaseRemindVer", 0)) {
            // 下发版本号已改变，存储最新版本号
            SpUtil.getInstance("appGlobalConfig").set("grayReleaseRemindVer", grayReleaseConfig.getTargetUpdateVersion());
            // 版本变化重置值
            SpUtil.getInstance("appGlobalConfig").set("grayReleaseRemindTimes", 0);
            SpUtil.getInstance("appGlobalConfig").set("grayReleaseIsRemind", true);
            // 在版本号不一样的情况下，每个版本只需要概算一次
            SpUtil.getInstance("appGlobalConfig").set("grayReleasePercent", false);
            SpUtil.getInstance("appGlobalConfig").set("grayReleasePercentValue", true);
        }
        // 判断灰度发布时间是否有效
        boolean isValid = TimeUtils.compareTimeCurrentStamp(grayReleaseConfig.getStartTime(), grayReleaseConfig.getEndTime());
        if (!isValid) {
            // 未到灰度时间范围内
            L.i(TAG, " [showGrayDialog] gray dialog time is out ");
            return false;
        }
        // For example, with target 120 and installed version 118 the checks continue. With target
        // 118 or lower, the check stops here.
        int newVer = grayReleaseConfig.getTargetUpdateVersion();
        int curVer = AppUtils.getAppVersionCode();
        // 服务器下发的目标版本号是否小于当前版本号
        if (newVer <= curVer) {
            // 下发的新版本号小于等于当前版本号，不弹出灰度弹框
            L.i(TAG, " [showGrayDialog] gray dialog version is little ");
            return false;
        }
        // A true result means the stored or freshly rolled percentage keeps this device out of the
        // gray release.
        boolean isShowByPercent = calculatePercentIntercept(grayReleaseConfig);
        if (isShowByPercent) {
            // 百分比不给显示
            L.i(TAG, " [showGrayDialog] calculate dialog percent is no allow");
            return false;
        }
        boolean isForceShow = false;
        // The mandatory override is checked only after the percentage. A device that the roll
        // excluded never sees even a mandatory gray release.
        for (ServerButtonBean serverButtonBean : grayReleaseConfig.getButtonList()) {
            if ("MandatoryUpdate".equals(serverButtonBean.getActionCode())) {
                if (serverButtonBean.getIsShow() == 1) {
                    // 配置强更且强更按钮显示
                    isForceShow = true;
                }
            }
        }
        if (isForceShow) {
            // 包含强更按钮且有效
            L.i(TAG, " [showUpdateDialog] update dialog mandatory update ");
            return true;
        }
        // Unlike the update helper, this check defaults to false when the flag is absent. It is
        // written as true by the version-change reset above.
        if (!SpUtil.getInstance("appGlobalConfig").get("grayReleaseIsRemind", false)) {
            // 灰度发布已设置 不再提醒
            L.i(TAG, " [showGrayDialog] has set no remind ");
            return false;
        }
        int remindTimes = SpUtil.getInstance("appGlobalConfig").get("grayReleaseRemindTimes", 0);
        // The limit is inclusive: with notifyCount 2, the dialog shows at counts 0 and 1 and stops
        // at 2.
        if (remindTimes >= grayReleaseConfig.getNotifyCount()) {
            // 灰度发布弹窗显示次数超过限制
            L.i(TAG, " [showGrayDialog] dialog remind count has limited ");
            return false;
        }

        return true;
    }

    /**
     * Returns true when the dialog should be blocked. The roll is made only once per target
     * version. Its outcome is stored in grayReleasePercentValue (true means show), so every later
     * call repeats the same decision until the target version changes.
     */
    private boolean calculatePercentIntercept(GrayReleaseConfigBean grayReleaseConfig) {
        // 每个版本只计算一次百分比
        boolean isCalculateGrayPercent = SpUtil.getInstance("appGlobalConfig").get("grayReleasePercent", false);
        if (isCalculateGrayPercent) {
            boolean isCalculateGrayPercentValue = SpUtil.getInstance("appGlobalConfig").get("grayReleasePercentValue", true);
            if (isCalculateGrayPercentValue) {
                L.i(TAG, " [calculateGrayDialog] has calculate percent value show");
                return false;
            } else {
                L.i(TAG, " [calculateGrayDialog] has calculate percent value intercept");
                return true;
            }
        } else {
            // 未曾计算，则在此计算
            boolean isShowByPercent = isShowByPercent(grayReleaseConfig.getShowPersent());
            if (isShowByPercent) {
                // 随机数在百分比以内，显示
                L.i(TAG, " [calculateGrayDialog] random number is low persent ");
                SpUtil.getInstance("appGlobalConfig").set("grayReleasePercent", true);
                SpUtil.getInstance("appGlobalConfig").set("grayReleasePercentValue", true);
                return false;
            } else {
                L.i(TAG, " [calculateGrayDialog] random number is big persent ");
                SpUtil.getInstance("appGlobalConfig").set("grayReleasePercent", true);
                SpUtil.getInstance("appGlobalConfig").set("grayReleasePercentValue", false);
                return true;
            }
        }
    }

    /**
     * 弹出次数加1
     */
    protected void releaseRemindTimesAdd() {
        int oldTimes = SpUtil.getInstance("appGlobalConfig").get("grayReleaseRemindTimes", 0);
        SpUtil.getInstance("appGlobalConfig").set("grayReleaseRemindTimes", ++oldTimes);
    }

    /**
     * 随机数计算是否出现
     * 0-99 的随机数小于 showPercent 时出现
     */
    public static boolean isShowByPercent(int showPercent) {
        // nextInt(100) gives 0 to 99. With showPercent 30, values 0 to 29 show, a 30 in 100
        // chance. With 0 the dialog never shows, and with 100 or more it always shows.
        Random rand = new Random();
        int n2 = rand.nextInt(100);
        L.i("isShowByPercent", " n2 = " + n2);
        if (n2 < showPercent) {
            return true;
        }
        return false;
    }

}
