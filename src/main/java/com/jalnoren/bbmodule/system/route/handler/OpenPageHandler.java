/*
 * Handles page-opening requests. setRequest stores the request through the base class, then maps
 * its action to one step. A step may open a web view, a campaign page, a recommended app or a view
 * intent, record a push-open event, or save a launch URL into shared preferences. Steps that need
 * a URL fail the request when it is empty and otherwise reply success once the launch call
 * returns.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.webview.PushWebViewActivity;
import com.jalnoren.bbmodule.system.analysis.GameBusAnalysis;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugins.pao.WebViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开界面协议
 */
public class OpenPageHandler extends BaseRouteHandler {
    public OpenPageHandler(String moduleName) {
        super(moduleName);
    }

    /**
     * 保存协议 url
     */
    private void saveSchemeUrl() {
        // The url is stored under SCHEME_URL_PARAMS without validation and overwrites any earlier
        // value; the openGame action lands here.
        String url = getString("url");
        BBLogUtil.d("url：" + url);
        SpUtil.putString("SCHEME_URL_PARAMS", url);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 打开 MainApp
     */
    private void launchMainApp() {
        Context context = App.get().getBaseContext();
        PackageManager pm = context.getPackageManager();
        // Looks up the launcher intent of this app's own package; CLEAR_TOP brings an existing
        // instance forward and drops activities above it.
        Intent intent = pm.getLaunchIntentForPackage(App.get().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.get().startActivity(intent);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 显示廣告弹窗
     */
    private void showCampaign() {
        String id = getString("id");
        String url = getString("url");
        String code = getString("code");
        String img = getString("img");
        String type = getString("type");

        // Only url is required; id, code, img and type may be empty and are copied into the
        // CampaignBean as given.
        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.failResponse());
            return;
        }

        CampaignBean campaignBean = new CampaignBean();
        campaignBean.setId(id);
        campaignBean.setUrl(url);
        campaignBean.setCode(code);
        campaignBean.setImg(img);
        campaignBean.setType(type);

        // 调用公共库显示webview广告
        WebViewPao.showCampaignWebviewActivity(campaignBean);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 推送打开后事件打点
     */
    private void recordPushEvent() {
        String id = getString("id");
        String type = getString("type");
        String uri = getString("uri");

        //[b99f7371-8ffd-4908-b30c-1cdab041e40c]推送打开
        AiolosAnalytics.get().recordEvent("b99f7371-8ffd-4908-b30c-1cdab041e40c", type, id);
        // Success is sent before the protocol is handled, so the caller's reply does not depend on
        // the getui branch below.
        setResponse(RouteResult.successResponse());

        switch (type) {
            case "getui":
                BBLogUtil.d("getui: " + uri);
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                BBLogUtil.d("uri：" + uri);
                // 打开主页时，不走协议
                if (uri.contains("jalnoren://push/openHome")) {
                    return;
                }
                // 交由平台方法处理协议
                PlatformSystem.openProtocol(uri);
                break;
            default:
                break;
        }
    }

    /**
     * 启动推荐应用
     */
    private void openRecommendApp() {
        String key = getString("key");
        String name = getString("name");
        String url = getString("url");

        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.failResponse());
            return;
        }

        OpenAppBean openAppBean = new OpenAppBean();
        openAppBean.appKey = key;
        openAppBean.appName = name;
        openAppBean.url = url;
        // Type 6 and ad type selfad are fixed for every recommended-app launch; the analysis list
        // is built from the filled bean, so key, name and url are set first.
        openAppBean.type = "6";
        openAppBean.adType = "selfad";
        openAppBean.analysisBeanList = GameBusAnalysis.getPushAnalysisList(openAppBean);
        // Tracks ZMT010 with a one-entry map from the app key to its click-operation code, before
        // the market open is attempted.
        String verlinesCode = BusinessAdUtil.getClickOperation(openAppBean.appKey);
        Map<String, String> map = new HashMap<>();
        map.put(openAppBean.appKey, verlinesCode);
        AiolosAnalytics.get().startTrack("ZMT010", map);

        MarketUtil.openRecommendApp(openAppBean);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 加载 URL 或打开浏览器
     */
    private void openUrl() {
        // The url is read decoded here, while the other steps read their url raw.
        String url = getDecodedString("url");
        String external = getString("external");

        // external 为 1 表示用外部浏览器打开
        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.failResponse());
        } else {
            // Only the exact string 1 selects the external browser; any other value, including
            // empty, opens the in-app web view with the landscape and addHeader flags.
            if (TextUtils.equals("1", external)) {
                ApkUtil.openBrowser(url, 0);
                setResponse(RouteResult.successResponse());
            } else {
                PushWebViewActivity.toActivity(url, getBoolean("landscape"), getBoolean("addHeader"));
                setResponse(RouteResult.successResponse());
            }
        }
    }

    /**
     * 隐式打开 Uri
     */
    private void openUriIntent() {
        String uri = getString("url");
        if (TextUtils.isEmpty(uri)) {
            setResponse(RouteResult.failResponse());
        } else {
            Intent intent = new Intent();
            // ACTION_VIEW with the parsed URI lets the system choose a handler; NEW_TASK is needed
            // because the start comes from the application object rather than an activity.
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(uri));
            App.get().startActivity(intent);
            setResponse(RouteResult.successResponse());
        }
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        // Action names do not match method names: openBrowser goes to the implicit view intent,
        // openActivity shows a campaign, and openWebView loads a URL.
        switch (request.action) {
            case "openPush":
                recordPushEvent();
                break;
            case "openActivity":
                showCampaign();
                break;
            case "openBrowser":
                openUriIntent();
                break;
            case "openApp":
                openRecommendApp();
                break;
            case "openWebView":
                openUrl();
                break;
            // 记录 Scheme 启动参数
            case "openGame":
                saveSchemeUrl();
                break;
            default:
                break;
        }
    }
}
