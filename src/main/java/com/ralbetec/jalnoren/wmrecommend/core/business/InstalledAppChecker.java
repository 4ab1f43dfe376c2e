/*
 * Answers whether a package is installed. It uses a set of package names filled at start and kept
 * current by addToAPPList and removeToAPPList, and falls back to asking about the single package.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRApkUtil;
import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Which apps are installed: the installed list read at start (when the app allows the engine to
 * use it), kept up to date by the install receiver; otherwise each package is asked for.
 */
public class InstalledAppChecker {

    private static final InstalledAppChecker INSTANCE = new InstalledAppChecker();

    public final Set<String> installedApps = new CopyOnWriteArraySet<>();

    public static InstalledAppChecker getInstance() {
        return INSTANCE;
    }

    public void preload() {
        // If the app does not allow the installed list, the set stays empty and every check falls
        // back to the single-package query.
        if (!WMRCoreImpl.getInstance().getConfig().isAllowToUseInstalledAppList()) {
            return;
        }
        try {
            // Flag 0 asks only for basic package info. A failure keeps whatever names were added
            // before it.
            for (PackageInfo info : BBModuleManager.getContext().getPackageManager().getInstalledPackages(0)) {
                installedApps.add(info.packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Context context = BBModuleManager.getContext();
        // A hit in the set answers at once; otherwise WMRApkUtil asks about this one package.
        return installedApps.contains(packageName) || WMRApkUtil.isInstalled(context, packageName);
    }

    public void addToAPPList(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            installedApps.add(packageName);
        }
    }

    public void removeToAPPList(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            installedApps.remove(packageName);
        }
    }
}
