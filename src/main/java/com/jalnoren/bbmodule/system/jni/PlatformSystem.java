/*
 * Answers the game's native calls with Android services. A route string goes through openProtocol
 * to a BBRoute built for one platform (the 2D game unless another is given), and that route's
 * result JSON goes back to the game. The other static methods do the work behind those routes.
 * They share the app context from BBHelper, two private preference files (general values and the
 * key chain) and static state for sounds, recording, playback and the camera, which the
 * synchronized methods guard with the class lock. A camera, a recording or a sound holds its
 * resource until the matching stop or close call; a non-looping sound also ends itself when it
 * completes.
 */
package com.jalnoren.bbmodule.system.jni;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.plugin.downloadmanager.helper.ApkDownloadHelper;
import com.jalnoren.bean.ShareDataBean;
import com.jalnoren.interfaces.IAlbumPickListener;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.AlbumPao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.GoogleAdPao;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.pao.BoxPao;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.plugins.pao.UmengSharePao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.plugins.pao.WebViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.GameCallbackManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;
import com.ralbetec.jalnoren.pc.core.ParentCenterManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * des：游戏（JNI）调用原生的入口：openProtocol 把 jalnoren://区分标识/接口名称?JSON参数 交给路由表，
 * 其余静态方法供路由表调用，用 Android 接口完成设备、文件、声音、录音、相机等功能
 */
public class PlatformSystem {
    private static final String TAG = "PlatformSystem";
    /**
     * General preferences: the GUID, app_age, the dl_ keys that map download keys to file paths,
     * and the native_time_ ad times.
     */
    private static final String SP_NAME = "bb_platform_system";
    /**
     * Key chain values live in their own preference file, apart from SP_NAME.
     */
    private static final String SP_KEYCHAIN = "bb_platform_keychain";
    private static final String KEY_GUID = "guid";
    /**
     * 相册选图结果回调游戏的方法名（路由未给回调名时）
     */
    public static final String ALBUM_CALLBACK = "openAlbumResult";

    // ---------------------------------------------------------------- route

    /**
     * 游戏调用原生：返回路由结果 JSON（status、data、message）
     */
    public static String openProtocol(String url) {
        // Uses the 2D game platform when the caller names none.
        return openProtocol(url, BBRouteConstant.PLATFORM_GAME_2D);
    }

    public static String openProtocol(String url, String platform) {
        // Each call builds a fresh route for the platform, links the URL to it and returns what go
        // yields.
        return new BBRoute(platform).link(url).go();
    }

    // ---------------------------------------------------------------- common

    private static Context context() {
        // Every helper below uses this application context, not an activity.
        return BBHelper.getAppContext();
    }

    private static SharedPreferences sp(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static boolean hasPermission(String permission) {
        // Checks the permission for this app's own process and user; only the granted result
        // counts.
        return context().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean startActivity(Intent intent) {
        try {
            // The application context is not an activity, so a screen started from it needs a new
            // task. launchApp's clear-task flag only works together with this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no activity for " + intent);
            return false;
        }
    }

    // ---------------------------------------------------------------- device and app info

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android ID becomes "", which getDeviceId treats as absent.
        return id == null ? "" : id;
    }

    /**
     * 设备 ID：Android ID，取不到时为本机生成的 GUID
     */
    public static String getDeviceId() {
        String id = getAndroidId();
        // With an empty Android ID, the stored GUID is used instead, so the value stays the same
        // across calls.
        return TextUtils.isEmpty(id) ? getGUID() : id;
    }

    /**
     * 本机 GUID：首次生成后保存
     */
    public static String getGUID() {
        SharedPreferences sp = sp(SP_NAME);
        String guid = sp.getString(KEY_GUID, null);
        // Made once and saved under guid; every later call reads the same value back from SP_NAME.
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    public static String getDeviceInfo() {
        // Gson turns the map into a flat JSON object of strings with no fixed key order. Numbers
        // and flags are strings too, e.g. "sdkInt":"33", "isTablet":"false".
        Map<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("deviceId", getDeviceId());
        info.put("language", getLanguage());
        info.put("country", getCountry());
        info.put("isTablet", String.valueOf(isTablet()));
        return new Gson().toJson(info);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLocalMacAddress() {
        try {
            // Any failure here, or no connection info, ends with "".
            WifiManager wifiManager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 运营商名称
     */
    public static String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static boolean getDebug() {
        return BBHelper.isDebug();
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Chinese is split by script or region: zh_TW, zh_HK, zh_MO or the Hant script give
        // "zh-Hant", and any other Chinese locale such as zh_CN gives "zh-Hans". Other languages
        // pass through, e.g. "en".
        if ("zh".equals(language)) {
            // 繁体：zh-Hant（台湾、香港、澳门），简体：zh-Hans
            String script = locale.getScript();
            String country = locale.getCountry();
            boolean hant = "Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return hant ? "zh-Hant" : "zh-Hans";
        }
        return language;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 语言分组：zh（中文）或 en（其他语言）
     */
    public static String getLangGroup() {
        // "zh-Hant" and "zh-Hans" both give "zh"; any other language, e.g. "fr", gives "en".
        return getLanguage().startsWith("zh") ? "zh" : "en";
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName or a failed lookup both give "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isTablet() {
        // Large and extra-large screen layouts count as tablets; small and normal ones do not.
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 应用记录的儿童年龄（家长设置），未设置时为空串
     */
    public static String getAppAge() {
        // Read from SP_NAME under app_age; nothing in this class writes it.
        return sp(SP_NAME).getString("app_age", "");
    }

    /**
     * 统计用年龄段：未设置年龄时为 "0"
     */
    public static String getAge4Umeng() {
        String age = getAppAge();
        // An empty age becomes "0"; a stored age such as "5" passes through.
        return TextUtils.isEmpty(age) ? "0" : age;
    }

    /**
     * 游戏要求退出：应用退出
     */
    public static void exit() {
        App.get().exitGame();
    }

    // ---------------------------------------------------------------- sd card

    private static File storageDir() {
        // Prefers the app's external files folder and falls back to the internal one when external
        // storage is unavailable. The space figures and getSDCardPath all measure this same
        // folder.
        File dir = context().getExternalFilesDir(null);
        return dir == null ? context().getFilesDir() : dir;
    }

    /**
     * 可用空间（字节）
     */
    public static String getSDAvailableSize() {
        // The byte count is returned as a decimal string.
        return String.valueOf(new StatFs(storageDir().getAbsolutePath()).getAvailableBytes());
    }

    /**
     * 总空间（字节）
     */
    public static String getSDTotalSize() {
        return String.valueOf(new StatFs(storageDir().getAbsolutePath()).getTotalBytes());
    }

    public static String getSDCardPath() {
        return storageDir().getAbsolutePath() + File.separator;
    }

    public static boolean isCurrentHaveSDCardPermission() {
        // Storage must be mounted. From Android Q on that is enough; before Q the write permission
        // must also be granted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public static boolean isExistInSDCard(String path) {
        // An empty or null path gives false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteDir4SDCard(String path) {
        removeDirectory(path);
    }

    // ---------------------------------------------------------------- key chain

    public static String getKeyChain(String key) {
        // A missing key reads as "".
        return sp(SP_KEYCHAIN).getString(key, "");
    }

    public static void setKeyChain(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // immediate getKeyChain sees it.
        sp(SP_KEYCHAIN).edit().putString(key, value).apply();
    }

    public static void deleteKeyChain(String key) {
        sp(SP_KEYCHAIN).edit().remove(key).apply();
    }

    // ---------------------------------------------------------------- apk

    private static boolean isInstalled(String packageName) {
        // An empty name is not installed. A package the manager cannot find
        // (NameNotFoundException) is not installed either.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled() {
        // Answers by checking one fixed package name through isInstalled.
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWXInstalled() {
        return isInstalled("com.tencent.mm");
    }

    /**
     * 已安装应用的版本号，未安装时为 -1
     */
    public static int getApkVersionCode(String packageName) {
        try {
            // The long version code is cut to an int. Any failure, including a package that is not
            // installed, gives -1.
            return (int) context().getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 安装已下载的 apk（按包名找下载记录）
     */
    public static void installApk(String packageName) {
        // Finds the download record through the package's download key and installs only when that
        // record's state is 5; otherwise nothing happens.
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfo(ApkDownloadHelper.getDownloadKey(packageName));
        if (info != null && info.getState() == 5) {
            install(info.getFilePath(), packageName, null);
        }
    }

    public static void install(String filePath, String packageName, String type) {
        ApkDownloadHelper.install(filePath);
    }

    public static void uninstallApp(String packageName) {
        // An ACTION_DELETE intent with a package: URI opens the system's uninstall prompt; the
        // user still has to confirm.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /**
     * 启动应用；isCleanup 为 true 时清掉该应用原有的界面栈
     */
    public static boolean launchApp(String packageName, boolean isCleanup) {
        // An empty name, a package that is not installed or one with no launcher screen gives no
        // intent, and the method returns false.
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (isCleanup) {
            // This flag clears the target app's existing task before its launch screen opens. It
            // relies on the new-task flag that startActivity adds.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return startActivity(intent);
    }

    public static void openOtherMarket(String packageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * 去应用市场评价
     */
    public static void giveMePraise(String packageName) {
        // With no package given, the market page is this app's own.
        openOtherMarket(TextUtils.isEmpty(packageName) ? getPackageName() : packageName);
    }

    /**
     * 是否有可打开 market:// 的应用市场
     */
    public static boolean checkDownloadMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        return !context().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean checkXiaoMiMarket() {
        return isInstalled("com.xiaomi.market");
    }

    public static boolean checkSamsungMarket() {
        return isInstalled("com.sec.android.app.samsungapps");
    }

    public static void joinQQGroup() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group")));
    }

    // ---------------------------------------------------------------- download (old interfaces)

    /**
     * 下载 apk；rightNow 为 true 时下载完成后安装
     */
    public static void dlApk(String url, String packageName, String adType, boolean rightNow) {
        DownloadManagerPao.startDownloadApk(url, "", null, null, packageName, rightNow, false, false, adType, null);
    }

    /**
     * apk 下载进度 JSON：state、progress、filePath；已安装时 state 为 "installed"
     */
    public static String getApkDlProgress(String url, String packageName) {
        return getApkDlProgress(url, packageName, null);
    }

    public static String getApkDlProgress(String url, String packageName, String filePath) {
        // The record is searched in this order: by the package's download key, then by filePath if
        // one is given, then by URL.
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfo(ApkDownloadHelper.getDownloadKey(packageName));
        if (info == null && !TextUtils.isEmpty(filePath)) {
            info = DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
        }
        if (info == null) {
            info = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
        }
        JSONObject json = downloadJson(info);
        try {
            // For an installed package, the numeric state is replaced by the string "installed",
            // so callers must handle either type.
            if (isInstalled(packageName)) {
                json.put("state", "installed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static JSONObject downloadJson(DownloadInfo info) {
        JSONObject json = new JSONObject();
        try {
            // With no record the JSON is just state 0 and progress 0, with no path or byte counts.
            json.put("state", info == null ? 0 : info.getState());
            json.put("progress", info == null ? 0 : info.getProgress());
            if (info != null) {
                json.put("filePath", info.getFilePath());
                json.put("soFarBytes", info.getDownloadSize());
                json.put("totalBytes", info.getTotalSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 下载到 savePath 目录，后缀为 suffixName
     */
    public static void download(String url, String savePath, String suffixName) {
        DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
    }

    /**
     * 下载到 filePath，spKey 用于查询进度（getDownloadProcess）；installation 为 true 时下载完成后安装
     */
    public static void downloadFile(String url, String filePath, String spKey, String packageName, boolean installation) {
        // Saves the path under "dl_" + spKey so later calls can find it by key. E.g. spKey "k1"
        // and "/x/a.zip" store dl_k1 = /x/a.zip.
        sp(SP_NAME).edit().putString("dl_" + spKey, filePath).apply();
        if (installation) {
            // With installation on, the file goes through the apk download, which installs it when
            // done; otherwise it is a plain file download.
            DownloadManagerPao.startDownloadApk(url, "", filePath, null, packageName, true, false, false, null, null);
        } else {
            DownloadManagerPao.startSimpleDownload(url, filePath, false, null);
        }
    }

    private static String filePathOf(String keyOrPath) {
        // A key that was saved maps to its path. Anything else is taken as the path itself, so
        // getDownloadProcess("k1") and getDownloadProcess("/x/a.zip") reach the same record.
        String filePath = sp(SP_NAME).getString("dl_" + keyOrPath, null);
        return TextUtils.isEmpty(filePath) ? keyOrPath : filePath;
    }

    public static String getDownloadProcess(String spKey) {
        return downloadJson(DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePathOf(spKey))).toString();
    }

    public static void pauseDownloadFile(String keyOrPath) {
        DownloadManagerPao.pauseByFilePath(filePathOf(keyOrPath));
    }

    public static void cancelDownloadFile(String keyOrPath, String spKey) {
        // spKey takes the lead when given; otherwise keyOrPath is resolved.
        String filePath = filePathOf(TextUtils.isEmpty(spKey) ? keyOrPath : spKey);
        DownloadManagerPao.cancelByFilePath(filePath, false);
        DownloadManagerPao.cancelByFilePath(filePathOf(keyOrPath), false);
    }

    /**
     * 取消下载：参数为包名（apk）或文件路径
     */
    public static void cancel(String packageNameOrPath) {
        // The argument is tried first as a package's download key, and only when that has no
        // record is it resolved as a key or a path.
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfo(ApkDownloadHelper.getDownloadKey(packageNameOrPath));
        if (info != null) {
            DownloadManager.cancel(info.getKey());
        } else {
            DownloadManagerPao.cancelByFilePath(filePathOf(packageNameOrPath), false);
        }
    }

    // ---------------------------------------------------------------- files

    /**
     * 复制 assets 中的文件或目录到 dir；fileName 为空时保留原名
     */
    public static boolean copyAssets(String assetsPath, String dir, String fileName) {
        try {
            // list gives children only for a folder; a plain file lists none and falls through to
            // the single copy. E.g. "sounds" holding a.mp3, copied to /d, ends as /d/sounds/a.mp3.
            String[] children = context().getAssets().list(assetsPath);
            if (children != null && children.length > 0) {
                // The folder is recreated under dir with its own name, or with fileName when
                // given; its children always keep their own names.
                File dirFile = new File(dir, TextUtils.isEmpty(fileName) ? new File(assetsPath).getName() : fileName);
                for (String child : children) {
                    copyAssets(assetsPath + "/" + child, dirFile.getAbsolutePath(), null);
                }
                return true;
            }
            File dest = new File(dir, TextUtils.isEmpty(fileName) ? new File(assetsPath).getName() : fileName);
            return BBFileUtil.copy(context().getAssets().open(assetsPath), dest);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean existsAssets(String path) {
        // try-with-resources closes the probe stream. A folder cannot be opened, so the listing
        // fallback decides, and an empty folder reads as absent.
        try (InputStream ignored = context().getAssets().open(path)) {
            return true;
        } catch (Exception e) {
            try {
                String[] children = context().getAssets().list(path);
                return children != null && children.length > 0;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * assets 目录下的文件名列表（JSON 数组）
     */
    public static String filepathes(String dirPath) {
        JSONArray array = new JSONArray();
        try {
            // Null lists the root of the assets.
            String[] children = context().getAssets().list(dirPath == null ? "" : dirPath);
            if (children != null) {
                for (String child : children) {
                    array.put(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * 应用 files 目录下是否有该文件（相对路径）
     */
    public static boolean checkFileInFilesDir(String filePath) {
        // The path is relative to the internal files folder, not the storageDir folder that
        // getSDCardPath reports.
        return !TextUtils.isEmpty(filePath) && new File(context().getFilesDir(), filePath).exists();
    }

    public static boolean removeFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A file that does not exist counts as removed, so the result is true.
        return !file.exists() || file.delete();
    }

    public static void removeDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            // deleteDir's result is dropped; any part that cannot be deleted simply stays.
            deleteDir(new File(path));
        }
    }

    public static void removeDirectoryThread(final String path) {
        // Each call starts a new thread and returns before the deletion is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeDirectory(path);
            }
        }).start();
    }

    private static boolean deleteDir(File file) {
        // Depth first: the children are deleted before the folder, so the folder is empty when its
        // own delete runs. A null listing (unreadable folder) skips straight to that delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 解压 zip 到 dest 目录
     */
    public static boolean unzip(String src, String dest) {
        return DownloadFileUtil.unzip(src, dest);
    }

    /**
     * PNG 文件是否完整：以 PNG 签名开头、以 IEND 块结尾
     */
    public static boolean isCompletePng(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // 20 bytes is the smallest file with both checks: an 8-byte signature plus the 12-byte
            // IEND chunk (4-byte length, 4-byte type, 4-byte CRC).
            if (file.length() < 20) {
                return false;
            }
            byte[] head = new byte[8];
            file.readFully(head);
            byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
            for (int i = 0; i < 8; i++) {
                if (head[i] != signature[i]) {
                    return false;
                }
            }
            byte[] tail = new byte[12];
            // The last 12 bytes are the IEND chunk, whose type sits at offsets 4 to 7.
            file.seek(file.length() - 12);
            file.readFully(tail);
            return tail[4] == 'I' && tail[5] == 'E' && tail[6] == 'N' && tail[7] == 'D';
        } catch (Exception e) {
            // A file that cannot be read counts as incomplete.
            return false;
        }
    }

    // ---------------------------------------------------------------- sound

    private static final Map<Integer, MediaPlayer> soundMap = new HashMap<>();
    /**
     * Ids that pauseAllSound paused. resumeAllSound restarts only these, so a sound the game
     * paused on its own stays paused.
     */
    private static final List<Integer> pausedByAll = new ArrayList<>();
    /**
     * Ids start at 1 and go up with each successful play; they are never reused, and -1 stays free
     * to mean failure.
     */
    private static int nextSoundId = 1;

    private static String resolvePath(String name) {
        // An empty name is returned unchanged and an absolute path is used as a file. Any other
        // name gives null, which setSource reads from assets.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        if (name.startsWith("/")) {
            return name;
        }
        return null;
    }

    /**
     * 播放声音（文件路径或 assets 中的文件），返回声音 id，失败时为 -1
     */
    public static synchronized int playSound(String name, boolean isLoop) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            // The map only gets the player after start succeeds, so a failed play leaves no entry
            // behind.
            setSource(player, name);
            player.setLooping(isLoop);
            player.prepare();
            player.start();
            final int id = nextSoundId++;
            soundMap.put(id, player);
            // When a non-looping sound ends, it is stopped, which releases it and frees its id.
            // Looping sounds never complete and stay until stopSound or stopAllSound.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!mp.isLooping()) {
                        stopSound(id);
                    }
                }
            });
            return id;
        } catch (Exception e) {
            // The player that failed is released here, because nothing else holds it.
            if (player != null) {
                player.release();
            }
            LogUtil.e(TAG, "playSound failed: " + name);
            return -1;
        }
    }

    /** A sound's source: a file path when the name resolves to one, else an asset. */
    private static void setSource(MediaPlayer player, String name) throws java.io.IOException {
        String path = resolvePath(name);
        if (path != null) {
            player.setDataSource(path);
        } else {
            // Assets are opened through a file descriptor, which only works for assets stored
            // uncompressed. The player keeps its own reference, so the descriptor can be closed
            // right after.
            android.content.res.AssetFileDescriptor fd = context().getAssets().openFd(name);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        }
    }

    public static synchronized void pauseSound(int id) {
        MediaPlayer player = soundMap.get(id);
        // An unknown id, or a sound that is already paused, is left alone.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static synchronized void resumeSound(int id) {
        MediaPlayer player = soundMap.get(id);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static synchronized void stopSound(int id) {
        // The entry is removed before the release, so a second stop, or one from the completion
        // listener, finds nothing.
        MediaPlayer player = soundMap.remove(id);
        if (player != null) {
            player.release();
        }
    }

    /**
     * 声音时长（秒），失败时为 0
     */
    public static double soundDuration(String name) {
        MediaPlayer player = new MediaPlayer();
        try {
            setSource(player, name);
            player.prepare();
            // Milliseconds become seconds, e.g. 2500 gives 2.5. On any failure the result is 0,
            // and the probe player is released in both cases.
            return player.getDuration() / 1000.0;
        } catch (Exception e) {
            return 0;
        } finally {
            player.release();
        }
    }

    public static synchronized void changeAudioVolume(String id, float volume) {
        try {
            // The id comes as text. Non-numeric text is logged and ignored, and the same volume
            // goes to the left and right channels.
            MediaPlayer player = soundMap.get(Integer.parseInt(id));
            if (player != null) {
                player.setVolume(volume, volume);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void stopAllSound() {
        // Every player is released. pausedByAll is cleared as well, so a later resumeAllSound has
        // nothing to restart.
        for (MediaPlayer player : soundMap.values()) {
            player.release();
        }
        soundMap.clear();
        pausedByAll.clear();
    }

    public static synchronized void pauseAllSound() {
        for (Map.Entry<Integer, MediaPlayer> entry : soundMap.entrySet()) {
            // Only sounds playing right now are paused and recorded; ones already paused stay out
            // of the list.
            if (entry.getValue().isPlaying()) {
                entry.getValue().pause();
                pausedByAll.add(entry.getKey());
            }
        }
    }

    public static synchronized void resumeAllSound() {
        // An id stopped since the pause is no longer in soundMap, and resumeSound skips it.
        for (Integer id : pausedByAll) {
            resumeSound(id);
        }
        pausedByAll.clear();
    }

    // ---------------------------------------------------------------- record

    private static MediaRecorder recorder;
    /**
     * The single player for recordings, kept apart from soundMap, so the sound calls never touch
     * it.
     */
    private static MediaPlayer recordPlayer;

    public static boolean canRecord() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 开始录音到 path（AAC）；其余参数为游戏的分贝检测设置，录音本身不使用
     */
    public static synchronized void startRecord(String path, int sampleRate, int channel, float tempo1, float tempo2, float tempo3) {
        // Stopping any earlier recording first keeps one recording at a time.
        stopRecord();
        if (TextUtils.isEmpty(path) || !canRecord()) {
            return;
        }
        try {
            File file = new File(path);
            // Missing parent folders are created so the output file can be written.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that failed is released and cleared, so recordAveragePower reads 0 and
            // stopRecord has nothing to do.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    public static synchronized void stopRecord() {
        if (recorder != null) {
            try {
                // stop can throw, for example when called right after start; the recorder is still
                // released and cleared.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 当前录音音量（0~1），未录音时为 0
     */
    public static synchronized double recordAveragePower() {
        if (recorder == null) {
            return 0;
        }
        try {
            // getMaxAmplitude gives the peak since the last call, scaled by the 16-bit maximum:
            // 16384 gives about 0.5, and 32767 gives 1.
            return recorder.getMaxAmplitude() / 32767.0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static synchronized void playRecord(String path) {
        // Any earlier playback is ended and released first.
        stopPlayRecord();
        try {
            recordPlayer = new MediaPlayer();
            recordPlayer.setDataSource(path);
            recordPlayer.prepare();
            recordPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the half-built player is released and cleared.
            stopPlayRecord();
        }
    }

    public static synchronized void stopPlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.release();
            recordPlayer = null;
        }
    }

    // ---------------------------------------------------------------- mute listen

    private static boolean muteListening;

    /**
     * 开始监听静音：之后 isMuteListen 返回设备是否处于静音（或媒体音量为 0）
     */
    public static void startMuteListen() {
        muteListening = true;
    }

    public static void stopMuteListen() {
        muteListening = false;
    }

    public static boolean isMuteListen() {
        // Until startMuteListen, the answer is always false, whatever the device state.
        if (!muteListening) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate ringer mode counts as muted, and so does a music volume of 0.
        return audioManager != null && (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
    }

    // ---------------------------------------------------------------- camera

    private static Camera camera;
    /**
     * Set to 1 for front or 2 for back when a camera opens, and -1 before the first open. It is
     * not reset on close; getCamarePosition checks the camera instead.
     */
    private static int cameraPosition = -1;

    public static boolean hasCamera() {
        // Counts cameras through the legacy Camera API.
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean canSwitchCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    public static synchronized boolean isCameraOpen() {
        return camera != null;
    }

    /**
     * 当前相机：1 前置，2 后置，未打开时为 -1
     */
    public static synchronized int getCamarePosition() {
        return camera == null ? -1 : cameraPosition;
    }

    /**
     * 打开相机：position 1 前置，2 后置
     */
    public static synchronized void openCamera(int position, int width, int height) {
        // Without permission or a camera, the method returns before closeCamera, so an open camera
        // stays open.
        if (!hasPermission(Manifest.permission.CAMERA) || !hasCamera()) {
            return;
        }
        // The current camera is closed before the search. If no camera faces the wanted way, none
        // is open afterwards.
        closeCamera();
        // Any position other than 1, including 0 or 3, means the back camera.
        int facing = position == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    // Only the first camera facing the right way is tried; if it fails to open,
                    // the camera stays null and the loop still ends.
                    camera = Camera.open(i);
                    cameraPosition = position == 1 ? 1 : 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public static synchronized void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 切换相机：position 0 换到另一个，1 前置，2 后置；相机未打开时不处理
     */
    public static synchronized void switchCamera(int position) {
        if (camera == null) {
            return;
        }
        // Position 0 flips the side: 3 - 1 gives 2, and 3 - 2 gives 1. Width and height are passed
        // as 0.
        openCamera(position == 0 ? 3 - cameraPosition : position, 0, 0);
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // One 200 ms vibration, only on devices that have a vibrator.
            vibrator.vibrate(200);
        }
    }

    // ---------------------------------------------------------------- pages and logs

    public static void openBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            // An empty URL does nothing. Otherwise any app that can view the URL may open it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * 用系统播放器播放本地视频
     */
    public static void playBoxMovie(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "video/*");
        startActivity(intent);
    }

    /**
     * 游戏日志：type 0 调试，1 信息，2 警告，其余为错误
     */
    public static void addGameLog(String content, String tag, int type) {
        // The log tag includes the game's tag when one is given, e.g. "GameLog_ui". Types 0 and 1
        // both log at debug level.
        String logTag = "GameLog" + (TextUtils.isEmpty(tag) ? "" : "_" + tag);
        switch (type) {
            case 0:
            case 1:
                LogUtil.d(logTag, content);
                break;
            case 2:
                LogUtil.w(logTag, content);
                break;
            default:
                LogUtil.e(logTag, content);
                break;
        }
    }

    private static Activity currentActivity() {
        // Null when there is no App or no current screen; callers then skip the page.
        return App.get() == null ? null : App.get().getCurAct();
    }

    // ---------------------------------------------------------------- business and pages

    /**
     * 家长中心
     */
    public static void showParentCenter() {
        Activity activity = currentActivity();
        if (activity != null) {
            // Without a current screen the parent center is not shown.
            ParentCenterManager.INSTANCE.showParentCenter(activity, null);
        }
    }

    /**
     * 家长验证：kind 验证标题类型，place 验证位置
     */
    public static void showVerify(int kind, String place) {
        VerifyPao.showVerify(kind, 0, place);
    }

    /**
     * 网页导航（type 为导航类型）
     */
    public static void openWebNavigator(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL opens the navigator chosen by type; a URL opens in the browser instead.
            WebViewPao.openWebNavigator(type);
        } else {
            openBrowser(url);
        }
    }

    /**
     * 分享：platform 分享平台，imagePath 本地图片
     */
    public static void shareOne(int platform, String title, String text, String imagePath, String url, int width, int height) {
        ShareDataBean bean = new ShareDataBean();
        bean.setPlatform(String.valueOf(platform));
        bean.setContentTitle(title);
        bean.setDescription(text);
        bean.setImageUrl(imagePath);
        bean.setUrl(url);
        UmengSharePao.share(bean);
    }

    /**
     * 从相册选图（isScale 为 true 时按 targetLength 缩放），选好后回调游戏 callbackName（图片路径；未给时为 ALBUM_CALLBACK）
     */
    public static void openAlbum(final boolean isScale, final int targetLength, final String callbackName) {
        // The game hears back under callbackName, or under ALBUM_CALLBACK when none is given.
        final String callback = TextUtils.isEmpty(callbackName) ? ALBUM_CALLBACK : callbackName;
        AlbumPao.openAlbum(new IAlbumPickListener() {
            @Override
            public void onSucceed(String path) {
                // The image is scaled in place before the callback, so the game reads the scaled
                // file at the same path.
                if (isScale) {
                    scaleToLength(path, targetLength);
                }
                GameCallbackManager.gameCallback(callback, path);
            }

            @Override
            public void onFail() {
                // A failed pick still calls back, with an empty path.
                GameCallbackManager.gameCallback(callback, "");
            }
        });
    }

    /**
     * 图片最长边大于 targetLength 时按比例缩小到 targetLength
     */
    private static void scaleToLength(String path, int targetLength) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, not the pixels. An unreadable file leaves both sizes at -1,
        // so longest is below any positive target and nothing is scaled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (targetLength <= 0 || longest <= targetLength) {
            return;
        }
        try {
            // E.g. a 4000x3000 image with target 1000 has factor 1000/4000 = 0.25, giving 1000x750
            // and overwriting the original file.
            BitmapUtil.scaleImage(App.get(), path, path, targetLength / (float) longest);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地宝盒
     */
    public static void openLocalBox() {
        BoxPao.openLocalBox();
    }

    public static boolean isOpenLocalBox() {
        return BoxPao.isOpenLocalBox();
    }

    // ---------------------------------------------------------------- ads

    /**
     * 广告位 kind 的本地广告数据（JSON）：国际版为自家推广（GoogleAdPao），国内版为自家广告系统
     */
    public static String getADData(String kind) {
        // The international build serves ads from GoogleAdPao; other builds ask BBAdSystemPao.
        if (ApkUtil.isInternationalApp()) {
            List<ADMediaBean> list = GoogleAdPao.getADData(kind);
            // A null list becomes ""; otherwise Gson turns the list into a JSON array.
            return list == null ? "" : new Gson().toJson(list);
        }
        return BBAdSystemPao.getADData(kind);
    }

    /**
     * 广告位 kind 的默认广告数据（JSON）
     */
    public static String getDefaultData(String kind) {
        return AdManagerPao.getDefaultSelfAdData(kind);
    }

    /**
     * 使用广告位 type 的本地缓存广告数据
     */
    public static void handleLocalData(String type) {
        if (ApkUtil.isInternationalApp()) {
            GoogleAdPao.handleLocalData(type);
        } else {
            BBAdSystemPao.handleLocalData(type);
        }
    }

    /**
     * 预请求广告位 type 的广告列表：本应用的广告位数据来自本机缓存（服务端列表请求属于未接入的旧广告核心），
     * 所以准备该广告位的缓存广告
     */
    public static void requestAdList(String type) {
        // Asking for the list only prepares the local cached data for that slot.
        handleLocalData(type);
    }

    /**
     * 插屏（原生）广告是否已加载
     */
    public static boolean isNativeLoaded(String from) {
        // Reports the shared interstitial's loaded state.
        return AdManager.interstitial.isLoaded();
    }

    /**
     * 记录游戏请求展示插屏（原生）广告的位置与时间
     */
    public static void marketNativeTime(String from) {
        // Stores the current time in milliseconds per position, e.g. under native_time_home.
        sp(SP_NAME).edit().putLong("native_time_" + from, System.currentTimeMillis()).apply();
    }

    /**
     * 展示已加载的插屏（原生）广告
     */
    public static void showNative(boolean isLoading) {
        // Passes isLoading on to the shared interstitial's show call.
        AdManager.interstitial.show(isLoading);
    }
}
