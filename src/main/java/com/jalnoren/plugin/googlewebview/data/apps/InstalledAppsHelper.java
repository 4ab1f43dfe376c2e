/*
 * Returns the installed-app list by delegating straight to ExtendApkUtil, with no filtering or
 * caching of its own.
 */
package com.jalnoren.plugin.googlewebview.data.apps;

import com.jalnoren.utils.ExtendApkUtil;

import java.util.List;

/**
 * Description：已安装 apk 数据帮助类
 */
public class InstalledAppsHelper {
    /**
     * 获取已安装列表
     *
     * @return 已安装应用列表
     */
    public static List<String> getInstalledAppList() {
        return ExtendApkUtil.getInstalledAppListWithJalnoren();
    }
}
