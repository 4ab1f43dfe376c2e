package com.jalnoren.utils.downloadutils;

import android.content.pm.PackageInfo;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs of other apps: the installed list, and the record of a cancelled install.
 */
public class InstallUtil {
    private static InstallUtil instance;

    public static synchronized InstallUtil get() {
        if (instance == null) {
            instance = new InstallUtil();
        }
        return instance;
    }

    public List<String> getInstalledApps() {
        List<String> apps = new ArrayList<>();
        for (PackageInfo info : BBHelper.getAppContext().getPackageManager().getInstalledPackages(0)) {
            apps.add(info.packageName);
        }
        return apps;
    }

    /**
     * The user cancelled an install that the app started.
     */
    public void analytics4InstallCancel() {
        AnalysisManager.recordEvent("install_cancel");
    }

    /**
     * Drops this tool; the next get() makes a new one.
     */
    public void destory() {
        synchronized (InstallUtil.class) {
            instance = null;
        }
    }
}
