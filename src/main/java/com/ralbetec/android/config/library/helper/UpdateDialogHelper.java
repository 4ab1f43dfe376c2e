/*
 * Decides whether the update dialog may show, based on the server's update config and a "no
 * remind" flag kept in "appGlobalConfig".
 */
package com.ralbetec.android.config.library.helper;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.ServerButtonBean;
import com.ralbetec.android.config.library.bean.UpdateConfigBean;
import com.ralbetec.android.util.AppUtils;
import com.ralbetec.android.util.TimeUtils;

class UpdateDialogHelper {

    private static final String TAG = "UpdateDialogHelper";

    public boolean isCanShowUpdateDialog() {
        UpdateConfigBean updateConfig = BBConfig.getInstance().getUpdateConfig();
        if (updateConfig == null) {
            L.i(TAG, " [showUpdateDialog] update dialog bean is null");
            return false;
        }
        // A new target version re-enables reminders that an earlier "NoRemind" click turned off.
        if (updateConfig.getTargetUpdateVersion() != SpUtil.getInstance("appGlobalConfig").get("SoftUpdateRemindVer", 0)) {
            // 下发版本号已改变，存储最新版本号
            SpUtil.getInstance("appGlobalConfig").set("SoftUpdateRemindVer", updateConfig.getTargetUpdateVersion());
            SpUtil.getInstance("appGlobalConfig").set("SoftUpdateIsRemind", true);
        }
        // 判断更新时间是否有效
        boolean isValid = TimeUtils.compareTimeCurrentStamp(updateConfig.getStartTime(), updateConfig.getEndTime());
        if (!isValid) {
            // 未到更新时间范围内
            L.i(TAG, " [showUpdateDialog] update dialog time is out ");
            return false;
        }
        // For example, with target 120 and installed version 118 the checks continue. With target
        // 118 or lower, no dialog is shown.
        int newVer = updateConfig.getTargetUpdateVersion();
        int curVer = AppUtils.getAppVersionCode();
        // 服务器下发的目标版本号是否小于当前版本号
        if (newVer <= curVer) {
            // 下发的新版本号小于等于当前版本号，不弹出更新弹框
            L.i(TAG, " [showUpdateDialog] update dialog version is little ");
            return false;
        }
        boolean isForceShow = false;
        // A visible "MandatoryUpdate" button (isShow 1) makes the dialog show even after
        // "NoRemind".
        for (ServerButtonBean serverButtonBean : updateConfig.getButtonList()) {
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
        // With no mandatory button, only the "NoRemind" flag decides. It defaults to true, and
        // there is no count limit for this dialog.
        return SpUtil.getInstance("appGlobalConfig").get("SoftUpdateIsRemind", true);
    }
}
