package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.android.base.BBModuleManager;

import java.io.File;

/**
 * Where the engine runs: the app (business id, package), its run environment (0 domestic, 1
 * Google, 2 overseas), the silent-download switches and the engine's folders. Filled by the
 * engine's init.
 */
public class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public int businessId;
    public int currentAppId;
    public int templateId;
    public int trafficPlatFormId;
    public long startTime;
    public int runEnvironment;
    public String packageName;
    public boolean disablePersonalData;
    public boolean huaweiSilentDownloadEnabled;
    public boolean xiaomiSilentDownloadEnabled;
    public String externalFilesDirPath;
    /** Folder of the engine's saved data (operational cache). */
    public String rootPath;
    /** Folder of the engine's default data. */
    public String baseDir;

    private AppEnvironment() {
        File files = BBModuleManager.getContext().getExternalFilesDir(null);
        if (files == null) {
            files = BBModuleManager.getContext().getFilesDir();
        }
        rootPath = files.getAbsolutePath() + "/wmr/";
        baseDir = rootPath;
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /** Google and overseas builds: package names get ".overseas", no APK downloads. */
    public boolean isOverseas() {
        return runEnvironment != 0;
    }

    public boolean isDownloadSupported() {
        return !isOverseas();
    }
}
