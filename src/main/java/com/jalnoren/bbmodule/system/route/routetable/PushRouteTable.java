/*
 * Routes outbound-link requests: opening another app by key, a URL in the system browser or an
 * in-app web page, a campaign page, storing a game link, and handling a push message. Most
 * handlers reject a missing required url or key with a parameter error, start the target through
 * the platform or a Pao helper, and then set success. openPush differs: it records an analytics
 * event and sets success before deciding whether to forward the push uri to
 * PlatformSystem.openProtocol.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.webview.PushWebViewActivity;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.plugins.pao.WebViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.SpUtil;

/**
 * Function:外链模块
 */
public class PushRouteTable extends BBRouteTable {

    public PushRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "openApp":
                openApp();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "openActivity":
                openActivity();
                break;
            case "openWebView":
                openWebView();
                break;
            case "openGame":
                openGame();
                break;
            case "openPush":
                openPush();
                break;
        }
    }


    /**
     * 打开App
     */
    private void openApp() {

        String key = getStringParame("key");

        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        BusinessMarketUtil.openApp(key);

        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开浏览器
     */
    private void openBrowser() {

        String url = getStringParame("url");

        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity. Uri.parse does not validate, so any non-empty string reaches
        // ACTION_VIEW, and if no app handles it startActivity throws ActivityNotFoundException.
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setData(Uri.parse(url));
        App.get().startActivity(it);

        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开活动
     */
    private void openActivity() {

        String id = getStringParame("id");
        String url = getStringParame("url");
        String code = getStringParame("code");
        String img = getStringParame("img");
        String type = getStringParame("type");

        // Only url is required; id, code, img and type are copied into the CampaignBean as
        // received.
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        CampaignBean campaignBean = new CampaignBean();
        campaignBean.setId(id);
        campaignBean.setUrl(url);
        campaignBean.setCode(code);
        campaignBean.setImg(img);
        campaignBean.setType(type);
        WebViewPao.showCampaignWebviewActivity(campaignBean);

        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开WebView
     */
    private void openWebView() {

        String url = getStringParame("url");
        String external = getStringParame("external");

        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // Only the exact string "1" sends the link out through ApkUtil.openBrowser. A missing or
        // any other value opens PushWebViewActivity with the landscape and addHeader flags read
        // from the request.
        if (TextUtils.equals("1", external)) {
            ApkUtil.openBrowser(url, 0);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }

        PushWebViewActivity.toActivity(
                url,
                getBooleanParame("landscape"),
                getBooleanParame("addHeader")
        );

        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 游戏外链接入到首页
     */
    private void openGame() {

        // The url is not checked and is only logged and stored under SCHEME_URL_PARAMS; nothing is
        // opened by this handler.
        String url = getStringParame("url");

        BBLogUtil.d("url：" + url);
        SpUtil.putString("SCHEME_URL_PARAMS", url);

        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openHome() {
        // Builds this package's launch intent and adds FLAG_ACTIVITY_CLEAR_TOP, so activities
        // above an existing instance of the launch activity are closed.
        Intent newIntent = App.get().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(App.get().getPackageName());
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.get().startActivity(newIntent);

        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 推送
     */
    private void openPush() {
        String messageId = getStringParame("id");
        String type = getStringParame("type");
        String uri = getStringParame("uri");

        // The event is recorded before any check, using type and messageId as received.
        AiolosAnalytics.get().recordEvent("b99f7371-8ffd-4908-b30c-1cdab041e40c", type, messageId);

        // Success is set before the switch, so the caller sees success whether or not the uri is
        // forwarded.
        setResult(BBRouteConstant.getRequestSuccess());

        // Only type getui is acted on; other types only record the event.
        switch (type) {
            case "getui":
                BBLogUtil.d("getui: " + uri);
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                BBLogUtil.d("uri：" + uri);
                // 默认路由不交给协议处理
                if (uri.contains("jalnoren://push/openHome")) {
                    return;
                }
                PlatformSystem.openProtocol(uri);
                break;
        }

    }

}
