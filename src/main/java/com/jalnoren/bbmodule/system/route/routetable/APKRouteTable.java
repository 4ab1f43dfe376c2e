/*
 * Answers route requests about other apps on the device by running the handler that matches the
 * request's interface name, and writes each reply through setResult or setResultJsonString.
 * startMatchInterface hands the request to the base class first, then a string switch picks one
 * private handler. Most handlers read named parameters through the base getters. If a required
 * parameter is null or empty they reply with a parameter error and stop; otherwise they call
 * PlatformSystem, ApkUtil, BusinessMarketUtil, UserUtil or DownloadManagerPao. Several interface
 * names reply with a fixed parameter-error result and read no parameters.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UserUtil;

import java.util.List;

/**
 * 描述：安装APK
 */
public class APKRouteTable extends BBRouteTable {
    /**
     * The interface list string goes to the base class unchanged; this class keeps no fields of
     * its own.
     */
    public APKRouteTable(String mInterfaceListString) {
        super(mInterfaceListString);
    }

    /**
     * 判断APP是否安装
     */
    private void isAppInstalled() {
        // A null list and an empty list are treated alike, so the check below replies with a
        // parameter error in both cases.
        List<String> appKeys = getArrayParame("appKeys");

        if (appKeys == null || appKeys.size() == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // The reply is the JSON string from ApkUtil.isInstalleds over every key given, not a plain
        // boolean as in the other checks.
        setResultJsonString(ApkUtil.isInstalleds(appKeys));
    }

    /**
     * 安装APP
     */
    private void installApk() {
        String appKey = getStringParame("appKey");

        // TextUtils.isEmpty is true for both null and "", so a missing appKey and a blank one both
        // end here.
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // The call's outcome is not checked, so success only means the request was handed to
        // PlatformSystem.
        PlatformSystem.installApk(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 卸载APP
     */
    private void uninstallApp() {

        String appKey = getStringParame("appKey");

        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // As with installApk, success is set as soon as the call returns, whatever happened to the
        // uninstall.
        PlatformSystem.uninstallApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 判断该版本是否有下载市场
     */
    private void checkDownloadMarket() {

        // 平台"3"下，使用流量时也视为可下载
        if (TextUtils.equals("3", bbRouteRequest.platform)) {
            // The || short-circuits, so NetUtil.isUseTraffic runs only when no download market is
            // found. Example: no market but on traffic gives true; no market and no traffic gives
            // false.
            setResult(PlatformSystem.checkDownloadMarket() || NetUtil.isUseTraffic());
        } else {
            // Every platform other than "3", including a null platform, gets the market check
            // alone.
            setResult(PlatformSystem.checkDownloadMarket());
        }


    }

    /**
     * 判断多玩版本是否有小米市场
     */
    private void checkXiaoMiMarket() {
        // The boolean from PlatformSystem is passed straight through as the result; no parameters
        // are read.
        setResult(PlatformSystem.checkXiaoMiMarket());
    }

    /**
     * 判断多玩版本是否有三星市场
     */
    private void checkSamsungMarket() {
        setResult(PlatformSystem.checkSamsungMarket());
    }

    /**
     * 下载APK
     */
    private void downloadApk() {
        setResult(BBRouteConstant.getRequestParamError("功能移除，需配合6要素才能下载apk"));
    }

    /**
     * 获取下载进度
     */
    private void getApkDlProgress() {
        setResult(BBRouteConstant.getRequestParamError("功能移除"));
    }


    /**
     * 判断APK是否存在
     */
    private void existsApk() {
        setResult(BBRouteConstant.getRequestParamError("功能移除"));
    }

    /**
     * 加入QQ群
     */
    private void joinQQGroup() {

        String groupKey = getStringParame("groupKey");

        if (TextUtils.isEmpty(groupKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // Unlike most handlers here, this one maps the boolean outcome to two replies: true gives
        // success and false gives getRequestFinal.
        if (UserUtil.joinQQGroup(groupKey)) {
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFinal());
        }

    }

    /**
     * 下载apk(提供下载地址)
     */
    private void downloadFromServer() {
        String path = getStringParame("savePath");
        String url = getStringParame("url");
        String suffixName = getStringParame("suffixName");

        // All three parameters are required; one empty value is enough to reply with a parameter
        // error, and the download is not started.
        if (TextUtils.isEmpty(suffixName) || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(path)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        DownloadManagerPao.startDownloadFromServer(url, path, suffixName, null);
        // Success is set once startDownloadFromServer returns, so it tells the caller the download
        // was requested, not that it finished.
        setResult(BBRouteConstant.getRequestSuccess());

    }

    private void isQQInstalled() {
        // Both installed checks reply with PlatformSystem's boolean directly and read no
        // parameters.
        setResult(PlatformSystem.isQQInstalled());
    }

    private void isWXInstalled() {
        setResult(PlatformSystem.isWXInstalled());
    }

    /**
     * 跳转至商店(APP)
     */
    private void openOtherMarket() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // openOtherMarket, openMarketOrTip, openApp and openLink run the same steps: validate
        // appKey, call BusinessMarketUtil.openApp, then report success.
        BusinessMarketUtil.openApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void launchApp() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // isCleanup is read with getBooleanParame and passed through; its value for a missing key
        // depends on the base getter.
        PlatformSystem.launchApp(appKey, getBooleanParame("isCleanup"));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 跳转至商店（应用）
     */
    private void openMarketOrTip() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开应用
     */
    private void openApp() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 跳转至商店（应用）
     */
    private void openLink() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BusinessMarketUtil.openApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 安装APK
     */
    private void installApkWithInfo() {
        //该功能已经移除
        setResult(BBRouteConstant.getRequestParamError("功能移除"));
    }


    /**
     * 获取APP版本号
     */
    private void getApkVersionCode() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Only appKey is checked; the version code from PlatformSystem becomes the reply as is.
        setResult(PlatformSystem.getApkVersionCode(appKey));
    }

    /**
     * 安装App
     */
    private void install() {
        String filePath = getStringParame("filePath");
        String appKey = getStringParame("appKey");
        // filePath and appKey are required, but type is not checked and goes on to
        // PlatformSystem.install even when null or empty.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        PlatformSystem.install(filePath, appKey, getStringParame("type"));
        setResult(BBRouteConstant.getRequestSuccess());
    }


    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        // The base call comes before the switch, so base-class handling of the request is done
        // before any handler reads parameters or bbRouteRequest.platform.
        super.startMatchInterface(bbRouteRequest);
        // Switching on a String throws NullPointerException if interfaceName is null. A name that
        // matches no case falls out of the switch with no default, so no handler runs and this
        // class sets no result.
        switch (bbRouteRequest.interfaceName) {
            case "isAppInstalled":
                //判断APP是否安装
                isAppInstalled();
                break;
            case "installApk":
                //安装APP
                installApk();
                break;
            case "uninstallApp":
                //卸载APP
                uninstallApp();
                break;
            case "checkDownloadMarket":
                //判断该版本是否有下载市场
                checkDownloadMarket();
                break;
            case "checkXiaoMiMarket":
                //判断多玩版本是否有小米市场
                checkXiaoMiMarket();
                break;
            case "checkSamsungMarket":
                //判断多玩版本是否有三星市场
                checkSamsungMarket();
                break;
            case "downloadApk":
                //下载APK
                downloadApk();
                break;
            case "getApkDlProgress":
                //获取下载进度
                getApkDlProgress();
                break;
            case "existsApk":
                //判断APK是否存在
                existsApk();
                break;
            case "joinQQGroup":
                //加入QQ群
                joinQQGroup();
                break;
            case "downloadFromServer":
                //通过服务器地址下载
                downloadFromServer();
                break;
            case "isQQInstalled":
                //判断QQ是否安装
                isQQInstalled();
                break;
            case "isWXInstalled":
                //判断微信是否已安装
                isWXInstalled();
                break;
            case "openOtherMarket":
                //跳转至商店
                openOtherMarket();
                break;
            case "launchApp":
                //启动APP
                launchApp();
                break;
            case "openMarketOrTip":
                //跳转至商店
                openMarketOrTip();
                break;
            case "openApp":
                //打开应用
                openApp();
                break;
            case "openLink":
                //跳转至商店
                openLink();
                break;
            case "installApkWithInfo":
                //安装APK
                installApkWithInfo();
                break;
            case "getApkVersionCode":
                //获取APP版本号
                getApkVersionCode();
                break;
            case "install":
                //安装APP
                install();
                break;
        }

    }
}
