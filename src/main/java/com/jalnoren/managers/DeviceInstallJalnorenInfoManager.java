/*
 * Reports for analytics whether other apps from the same publisher are installed, as listed by
 * ApkUtil.getJalnoRenInstalledAppList: "首款" when the list is empty, "非首款" otherwise. The result
 * comes from a holder-initialised single instance.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.ApkUtil;

/**
 * 用于设备安装BABYBUS APP情况的处理
 * 注：首次安装指的是安装BabyBus所有APP，非某一款游戏的首次安装
 */
public class DeviceInstallJalnorenInfoManager {
    /**
     * -1 means the apps have not been counted yet. The count is taken once and reused, so apps
     * installed later are not seen.
     */
    private int appQuantity = -1;

    private static class Holder {
        private static final DeviceInstallJalnorenInfoManager INSTANCE = new DeviceInstallJalnorenInfoManager();
    }

    /**
     * 单例的初始化方式
     *
     * @return 工具类示例
     */
    public static DeviceInstallJalnorenInfoManager get() {
        return DeviceInstallJalnorenInfoManager.Holder.INSTANCE;
    }

    /**
     * 用于统计，判断是否是首款安装BABYBUS APP
     *
     * @return 首款安装返回"首款"，否则返回"非首款"
     */
    public String isOnlyOneJalnorenAppStr() {
        if (appQuantity == -1) {
            appQuantity = ApkUtil.getJalnoRenInstalledAppList().size();
        }
        if (appQuantity == 0) {
            return "首款";
        } else {
            return "非首款";
        }
    }
}
