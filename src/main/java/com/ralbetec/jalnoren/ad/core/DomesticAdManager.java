/*
 * Requests ad configuration and algorithm data from the ad service and passes each reply to the
 * plugin handlers. Each public request first checks that the network is active, subscribes on the
 * RxJava io scheduler, parses the JSON body with Gson and branches on its status. Status 1 hands
 * the data to BBAdSystemPao or GoogleAdPao; status 0, any other status, a parse exception or a
 * transport failure falls back to locally cached data instead. Requests and failures are reported
 * to the analytics backend that ApkUtil.isInternationalApp selects. The single instance is created
 * lazily and keeps no state of its own.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.bean.AdDetailBean;
import com.jalnoren.bean.AlgorithmDataBean;
import com.jalnoren.bean.DomesticDataBean;
import com.jalnoren.bean.GoogleDataBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.admanager.bean.RequestGoogleJsonBean;
import com.jalnoren.plugin.admanager.bean.RequestJsonBean;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.GoogleAdPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.UserUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * describe ：广告数据请求管理器
 */

public class DomesticAdManager {
    /**
     * Holder idiom: the instance is built once, by JVM class initialization, the first time
     * getInstance touches this class.
     */
    private static class AdManagerHolder {
        private static final DomesticAdManager instance = new DomesticAdManager();
    }

    public static DomesticAdManager getInstance() {
        return DomesticAdManager.AdManagerHolder.instance;
    }

    /**
     * describe: 上报广告事件
     */
    private void reportAdEvent(String pAdType) {
        // International builds always record one fixed event, whatever the type; other builds send
        // the type-tagged event only for a non-empty type, so a null type reports nothing there.
        if (ApkUtil.isInternationalApp()) {
            AiolosAnalytics.get().recordEvent("638B09EBED74EC990B04258AB7E0DA8F");
        } else if (!TextUtils.isEmpty(pAdType)) {
            UmengAnalytics.get().sendEvent("56a1b8e20fd5430d99f1963ce0111b4f", pAdType);
        }
    }

    /**
     * describe: 请求国外广告
     * param pAdType：广告类型
     */
    public void requestGoogleAds(final String pAdType) {
        // Offline or paid users return before any report or request, so no cached-data fallback
        // runs either.
        if (!NetUtil.isNetActive()) {
            return;
        }
        if (BBPayHelper.INSTANCE.isPaid()) {
            return;
        }
        // Passes null, so only international builds record the request event.
        reportAdEvent(null);
        AdApi.getAdService().requestGoogleAdList(UrlUtil.getUrl4Json(), pAdType)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            BBLogUtil.d("自媒体请求", "requestGoogleAdList = " + response);
                            RequestGoogleJsonBean requestJsonBean = new Gson().fromJson(response, RequestGoogleJsonBean.class);
                            BBLogUtil.d("自媒体请求", "requestGoogleAdList bean.getStatus() = " + requestJsonBean.getStatus());
                            // The status is turned into text for the switch; for example, status 2
                            // falls to default and reports "-996_2".
                            switch (requestJsonBean.getStatus() + "") {
                                case "1":
                                    BBLogUtil.d("requestGoogleAdList SUCCESS");
                                    handleGoogleData(requestJsonBean.getData(), pAdType);
                                    break;
                                case "0":
                                    BBLogUtil.d("requestGoogleAdList FAIL");
                                    // With a null type, reportFailure records only in
                                    // international builds.
                                    reportFailure(null, "-994");
                                    handleLocalData(pAdType);
                                    break;
                                default:
                                    reportFailure(null, "-996_" + requestJsonBean.getStatus());
                                    handleLocalData(pAdType);
                                    break;

                            }
                        } catch (Exception e) {
                            // A Gson or handler exception is reported as "-995" and still falls
                            // back to the cached ads.
                            reportFailure(null, "-995");
                            handleLocalData(pAdType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Response<String> response, Throwable t) {
                        super.onFail(response, t);
                        // The cached ads are used before the error is reported, so the fallback
                        // does not depend on the report step.
                        handleLocalData(pAdType);
                        String error = t.getMessage();
                        BBLogUtil.d("自媒体请求", "onFail === " + error);
                        // The reported code is the message text before its first underscore; for
                        // example, "-1001_timeout" becomes "-1001".
                        reportFailure(null, error.substring(0, error.indexOf("_")));
                    }

                });
    }

    /**
     * describe: 构造函数
     */
    private DomesticAdManager() {
    }

    /**
     * describe: 请求自媒体广告
     * param pAdType：广告类型
     */
    public void requestDomesticAds(final String pAdType) {
        if (!NetUtil.isNetActive()) {
            // Only type "32" sends its outcomes to AnalysisManager, including this offline case.
            if (TextUtils.equals(pAdType, "32")) {
                recordAnalysisEvent("失败", "网络不可用");
            }
            return;
        }
        // Stores the current self-ad age under a per-type key before the request, e.g. "32_ad_age"
        // for type 32.
        AppGlobal.setString(pAdType + "_ad_age", UserUtil.getAge4SelfAd());
        reportAdEvent(pAdType);

        // Type "32" sends gcode "1"; every other type sends "0".
        String gcode = (TextUtils.equals(pAdType, "32") ? "1" : "0");
        AdApi.getAdService().requestDomesticAdList(UrlUtil.getUrl4Json(), pAdType, gcode)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            BBLogUtil.d("自媒体请求", "requestDomicAdList = " + pAdType);
                            BBLogUtil.d("自媒体请求", "requestDomicAdList = " + response);
                            RequestJsonBean requestJsonBean = new Gson().fromJson(response, RequestJsonBean.class);
                            BBLogUtil.d("自媒体请求", "requestDomicAdList bean.getStatus() = " + requestJsonBean.getStatus());
                            switch (requestJsonBean.getStatus() + "") {
                                case "1":
                                    BBLogUtil.d("requestDomicAdList SUCCESS");
                                    // The data is handled first; the success outcome is recorded
                                    // afterwards, and only for type 32.
                                    handleDomesticData(requestJsonBean.getData(), pAdType);
                                    if (TextUtils.equals(pAdType, "32")) {
                                        recordAnalysisEvent("成功", "未定义");
                                    }
                                    break;
                                case "0":
                                    BBLogUtil.d("requestDomicAdList FAIL");
                                    reportFailure(pAdType, "-994");
                                    handleLocalData(pAdType);
                                    if (TextUtils.equals(pAdType, "32")) {
                                        recordAnalysisEvent("失败", "服务端返回失败");
                                    }
                                    break;
                                default:
                                    // Unknown statuses report "-996_" plus the status, fall back
                                    // to cached ads and, for type 32, record the status in the
                                    // detail.
                                    reportFailure(pAdType, "-996_" + requestJsonBean.getStatus());
                                    handleLocalData(pAdType);
                                    if (TextUtils.equals(pAdType, "32")) {
                                        recordAnalysisEvent("失败", "未定义的状态码：" + requestJsonBean.getStatus());
                                    }
                                    break;

                            }
                        } catch (Exception e) {
                            reportFailure(pAdType, "-995");
                            handleLocalData(pAdType);
                            if (TextUtils.equals(pAdType, "32")) {
                                recordAnalysisEvent("失败", "异常：" + e.getMessage());
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Response<String> response, Throwable t) {
                        super.onFail(response, t);
                        String error = t.getMessage();
                        handleLocalData(pAdType);
                        BBLogUtil.d("自媒体请求", "onFail === " + error);
                        // Same code extraction as the other request: the message text before its
                        // first underscore is reported.
                        reportFailure(pAdType, error.substring(0, error.indexOf("_")));
                        if (TextUtils.equals(pAdType, "32")) {
                            recordAnalysisEvent("失败", error);
                        }
                    }
                });
    }

    /**
     * Every type-32 outcome goes through here, with a result label and a detail text under one
     * fixed event key.
     */
    private void recordAnalysisEvent(String result, String detail) {
        AnalysisManager.recordEvent("M51C062C3_EE4A_4FCD_3377_1EC9FD94C114", result, detail);
    }

    /**
     * describe: 使用本地缓存广告数据
     */
    private void handleLocalData(String pAdType) {
        // The cache handler is chosen by build flavour, not by which request failed.
        if (ApkUtil.isInternationalApp()) {
            GoogleAdPao.handleLocalData(pAdType);
        } else {
            BBAdSystemPao.handleLocalData(pAdType);
        }
    }

    private void handleDomesticData(DomesticDataBean data, String pAdType) {
        // An empty type drops the data, and the success event is not sent.
        if (TextUtils.isEmpty(pAdType)) {
            return;
        }
        BBAdSystemPao.onHandleData(data, pAdType);
        UmengAnalytics.get().sendEvent("6beab1ac83544f1e8bd71f1ca3f656eb", pAdType);

    }

    private void reportFailure(String pAdType, String error) {
        // International builds record the error whatever the type; other builds send it only when
        // a type is given.
        if (ApkUtil.isInternationalApp()) {
            AiolosAnalytics.get().recordEvent("343EA1D44C7481F635EF26419EE3FEB9", error);
        } else if (!TextUtils.isEmpty(pAdType)) {
            UmengAnalytics.get().sendEventWithMap("14ea418caa1941b6aafbd34f3d966dee", pAdType, error);
        }
    }

    /**
     * Fetches algorithm data with no analytics reporting; every non-success path uses the local
     * algorithm data.
     */
    public void requestAlgorithmData() {
        if (!NetUtil.isNetActive()) {
            return;
        }
        BBLogUtil.d("自媒体请求", "requestAlgorithmData = start");
        AdApi.getAdService().requestAlgorithmData(UrlUtil.getAlgorithmData())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            BBLogUtil.d("自媒体请求", "requestAlgorithmData = " + response);
                            AlgorithmDataBean requestJsonBean = new Gson().fromJson(response, AlgorithmDataBean.class);
                            BBLogUtil.d("自媒体请求", "requestAlgorithmData bean.getStatus() = " + requestJsonBean.getStatus());

                            // Only status 1 uses the server list; 0, any other status or an
                            // exception all go to the local data.
                            switch (requestJsonBean.getStatus() + "") {
                                case "1":
                                    BBLogUtil.d("requestAlgorithmData SUCCESS");
                                    handleAlgorithmData(requestJsonBean.getData());
                                    break;
                                case "0":
                                    BBLogUtil.d("requestGoogleAdList FAIL");
                                    useLocalAlgorithmData();
                                    break;
                                default:
                                    useLocalAlgorithmData();
                                    break;
                            }
                        } catch (Exception e) {
                            useLocalAlgorithmData();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Response<String> response, Throwable t) {
                        super.onFail(response, t);
                        useLocalAlgorithmData();
                        BBLogUtil.d("自媒体请求", "onFail === " + t.getMessage());
                    }

                });
        // Logged right after subscribing, without waiting for the reply to arrive.
        BBLogUtil.d("自媒体请求", "requestAlgorithmData = end");
    }

    /**
     * describe: 处理国外广告数据
     * param pAdType：广告类型
     * param bean：数据体
     */
    private void handleGoogleData(GoogleDataBean bean, String pAdType) {
        // An empty type discards the data and skips the success event.
        if (TextUtils.isEmpty(pAdType)) {
            return;
        }
        GoogleAdPao.onHandleGoogleData(bean, pAdType);
        AiolosAnalytics.get().recordEvent("1412D5C906AC3C4A0B8F0C8DE2CB92E8");
    }

    private void useLocalAlgorithmData() {
        BBAdSystemPao.handleLocalAlgorithmData();
    }

    private void handleAlgorithmData(List<AdDetailBean> datas) {
        BBAdSystemPao.onHandleAlgorithmData(datas);
    }
}
