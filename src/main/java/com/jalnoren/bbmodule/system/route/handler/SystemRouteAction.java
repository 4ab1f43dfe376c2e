/*
 * Serves app, download, install and market requests by method name. setRequest first hands the
 * request to the base class and then switches on routeRequest.method to one private handler. Each
 * handler reads its parameters through inherited getters (getString, getList, getBoolean,
 * getNewValue, getPlatform), replies with RouteResult.paramError() when a required value is null
 * or empty, and otherwise calls PlatformSystem or a utility and answers through setResponse or a
 * reply* helper. Several handlers parse the JSON from getNewValue into an OpenAppBean and may
 * attach a list of tracking records before passing it on.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.analysis.BaseWebViewAnalysis;
import com.jalnoren.bbmodule.system.analysis.GameBusAnalysis;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.DownloadAndInstallApkManager;
import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UserUtil;
import com.jalnoren.utils.downloadutils.SystemDownloadInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * 处理系统相关（应用安装、下载、市场等）的路由请求
 */

public class SystemRouteAction extends BaseRouteHandler {

    /**
     * The service name is only forwarded to the base handler.
     */
    public SystemRouteAction(String service) {
        super(service);
    }

    @Override
    public void setRequest(RouteRequest routeRequest) {
        // The base class receives the request before the switch, so the handlers below work on
        // this request.
        super.setRequest(routeRequest);
        // A string switch compares with equals, so names are case-sensitive, and a null method
        // throws NullPointerException. An unknown name hits default and sets no response here.
        switch (routeRequest.method) {
            case "isAppInstalled":
                checkAppsInstalled();
                break;
            case "existsApk":
                checkApksDownloaded();
                break;
            case "isWXInstalled":
                isWXInstalled();
                break;
            case "isQQInstalled":
                isQQInstalled();
                break;
            case "checkSamsungMarket":
                checkSamsungMarket();
                break;
            case "checkXiaoMiMarket":
                checkXiaoMiMarket();
                break;
            case "checkDownloadMarket":
                checkDownloadMarket();
                break;
            case "getApkVersionCode":
                getApkVersionCode();
                break;
            case "openOtherMarket":
                openOtherMarket();
                break;
            case "openLink":
                openLink();
                break;
            case "openMarketOrTip":
                openMarketOrTip();
                break;
            case "downloadApk":
                downloadApk();
                break;
            case "downloadFromServer":
                downloadFromServer();
                break;
            case "getApkDlProgress":
                getApkDlProgress();
                break;
            case "installApkWithInfo":
                installApkWithInfo();
                break;
            case "install":
                installFromFile();
                break;
            case "installApk":
                installApk();
                break;
            case "launchApp":
                //启动 App
                launchApp();
                break;
            case "uninstallApp":
                uninstallApp();
                break;
            case "openApp":
                openApp();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
            default:
                break;
        }
    }

    /**
     * 获取APK versionCode
     */
    private void getApkVersionCode() {
        String appKey = getString("appKey");
        // TextUtils.isEmpty treats null and "" alike, so a missing appKey gets paramError.
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            replyInt(PlatformSystem.getApkVersionCode(appKey));
        }
    }

    /**
     * 下载应用
     */
    private void downloadApk() {
        String appKey = getString("appKey");
        String url = getString("url");
        String shortName = getString("shortName");
        // All three values are required, and any one that is missing or empty gives paramError
        // before a download starts.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url) || TextUtils
                .isEmpty(shortName)) {
            setResponse(RouteResult.paramError());
        } else {
            // 各下载方式目前均未单独处理，统一走下面的下载
            if (getPlatform() != null) {
                if (getPlatform().equals("1")) {
                } else if (getPlatform().equals("2")) {
                } else if (getPlatform().equals("3")) {
                }
            }
            // The bean built from url, appKey and shortName is what gets downloaded; the second
            // argument is null.
            SystemDownloadInfo systemDownloadInfo = new SystemDownloadInfo(url, appKey, shortName);
            BaseDownloadManagerPao.downloadApkForSystem(systemDownloadInfo.getOpenAppBean(), null);
            // Success is set once downloadApkForSystem returns, so the reply carries no download
            // result.
            setResponse(RouteResult.success());
        }
    }

    /**
     * 根据下载来的本地包进行安装
     */
    private void installFromFile() {
        String filePath = getString("filePath");
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            // type is optional: it is read only after the two required values pass, and it is
            // forwarded even when null or empty.
            String type = getString("type");
            PlatformSystem.install(filePath, appKey, type);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 根据 appKey 安装本地包
     */
    private void installApk() {
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            PlatformSystem.installApk(appKey);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 根据传入的 App 信息安装
     */
    private void installApkWithInfo() {
        // The appKey check uses the request parameter, not the parsed JSON, so a JSON body with no
        // appKey still passes this check.
        String openAppJSON = getNewValue();
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(openAppJSON) || TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            // Gson throws JsonSyntaxException on malformed JSON, and nothing in this method
            // catches it.
            OpenAppBean openAppBean = new Gson().fromJson(openAppJSON, OpenAppBean.class);
            // Only type "33" gets the six GameBus tracking records. For other types,
            // analysisBeanList keeps whatever Gson filled in from the JSON.
            if (TextUtils.equals("33", openAppBean.type)) {
                openAppBean.analysisBeanList = GameBusAnalysis.getGameBusAnalysisList(openAppBean);
            }
            DownloadAndInstallApkManager.get().installPublicApk(openAppBean);
            setResponse(RouteResult.success());
        }

    }

    /**
     * 从服务器下载文件
     */
    private void downloadFromServer() {
        String savePath = getString("savePath");
        String url = getString("url");
        String suffixName = getString("suffixName");
        // savePath, url and suffixName are all required.
        if (TextUtils.isEmpty(suffixName) || TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            setResponse(RouteResult.paramError());
        } else {
            DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 检查多个 APK 是否已经安装
     */
    private void checkAppsInstalled() {
        List<String> appKeys = getList("appKeys");
        // A null list and an empty list are both rejected, so ApkUtil only ever gets at least one
        // key.
        if (appKeys == null || appKeys.size() == 0) {
            setResponse(RouteResult.paramError());
        } else {
            // The utility's result is sent back unchanged as text.
            replyText(ApkUtil.isInstalleds(appKeys));
        }
    }

    /**
     * 检查是否有市场
     */
    private void checkDownloadMarket() {
        // TextUtils.equals handles a null platform, which falls to the else branch. On platform
        // "3", || short-circuits, so NetUtil.isUseTraffic() runs only when no download market is
        // found. For example, no market and isUseTraffic true replies true.
        if (TextUtils.equals("3", getPlatform())) {
            replyBoolean(PlatformSystem.checkDownloadMarket() || NetUtil.isUseTraffic());
        } else {
            replyBoolean(PlatformSystem.checkDownloadMarket());
        }
    }

    /**
     * 检查多个 APK 是否已经下载
     */
    private void checkApksDownloaded() {
        List<String> appKeys = getList("appKeys");
        if (appKeys == null || appKeys.size() == 0) {
            setResponse(RouteResult.paramError());
        } else {
            // This has the same null and empty rule as checkAppsInstalled, but the result reports
            // whether each package is downloaded.
            replyText(ApkUtil.isDownloadeds(appKeys));
        }
    }

    /**
     * 启动第三方 App
     */
    private void launchApp() {
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            // isCleanup comes straight from the request's boolean parameter.
            PlatformSystem.launchApp(appKey, getBoolean("isCleanup"));
            setResponse(RouteResult.success());
        }
    }

    /**
     * 打开市场的第三方 App
     */
    private void openApp() {
        String openAppJSON = getNewValue();
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(openAppJSON) || TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            OpenAppBean openAppBean = new Gson().fromJson(openAppJSON, OpenAppBean.class);
            // The parsed bean's own appKey is checked as well, because the request-level appKey
            // check above does not cover the JSON. The return stops the open after paramError is
            // set.
            if (TextUtils.isEmpty(openAppBean.appKey)) {
                setResponse(RouteResult.paramError());
                return;
            }
            // These two assignments override any values in the JSON: traffic use to open a market
            // is always enabled, and the tracking list is always replaced by the eight web-view
            // records.
            openAppBean.isNetUseTrafficToOpenMarket = true;
            openAppBean.analysisBeanList =
                    BaseWebViewAnalysis.getBaseWebViewAnalysisList(openAppBean);
            BusinessMarketUtil.openApp(openAppBean);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 判断三星市场是否存在
     */
    private void checkSamsungMarket() {
        // This and the other parameterless checks (QQ, WeChat, Xiaomi) reply with PlatformSystem's
        // boolean directly, without validation.
        replyBoolean(PlatformSystem.checkSamsungMarket());
    }

    /**
     * 打开链接
     */
    private void openLink() {
        String openAppJSON = getNewValue();
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(openAppJSON) || TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            OpenAppBean openAppBean = new Gson().fromJson(openAppJSON, OpenAppBean.class);
            // This has the same type "33" rule as installApkWithInfo, but the bean goes to
            // MarketUtil.openRecommendApp instead of installation.
            if (TextUtils.equals("33", openAppBean.type)) {
                openAppBean.analysisBeanList = GameBusAnalysis.getGameBusAnalysisList(openAppBean);
            }
            MarketUtil.openRecommendApp(openAppBean);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 打开相应市场
     */
    private void openMarketOrTip() {
        String openAppJSON = getNewValue();
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(openAppJSON) || TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            // Unlike openLink and openApp, this checks no type and attaches no tracking records;
            // the bean is passed on as parsed.
            OpenAppBean openAppBean = new Gson().fromJson(openAppJSON, OpenAppBean.class);
            BusinessMarketUtil.openMarketOrTip(openAppBean);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 打开其他应用市场
     */
    private void openOtherMarket() {
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            PlatformSystem.openOtherMarket(appKey);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 判断是否安装了 QQ
     */
    private void isQQInstalled() {
        replyBoolean(PlatformSystem.isQQInstalled());
    }

    /**
     * 卸载 App
     */
    private void uninstallApp() {
        String appKey = getString("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
        } else {
            PlatformSystem.uninstallApp(appKey);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 获取下载进度
     */
    private void getApkDlProgress() {
        String appKey = getString("appKey");
        String url = getString("url");
        String dirPath = getString("dirPath");
        // dirPath is optional and is passed even when null or empty, while appKey and url are
        // required.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url)) {
            setResponse(RouteResult.paramError());
        } else {
            // The progress value from PlatformSystem is sent back as JSON without changes.
            replyJson(PlatformSystem.getApkDlProgress(url, appKey, dirPath));
        }
    }

    /**
     * 判断是否安装微信
     */
    private void isWXInstalled() {
        replyBoolean(PlatformSystem.isWXInstalled());
    }

    /**
     * 检查小米商店
     */
    private void checkXiaoMiMarket() {
        replyBoolean(PlatformSystem.checkXiaoMiMarket());
    }


    /**
     * 加入QQ群
     */
    private void joinQQGroup() {
        String groupKey = getString("groupKey");
        if (TextUtils.isEmpty(groupKey)) {
            setResponse(RouteResult.paramError());
        } else {
            // This is the one handler that reports failure based on a call's result: a false from
            // joinQQGroup gives RouteResult.failure() rather than success.
            if (UserUtil.joinQQGroup(groupKey)) {
                setResponse(RouteResult.success());
            } else {
                setResponse(RouteResult.failure());
            }
        }
    }

}
