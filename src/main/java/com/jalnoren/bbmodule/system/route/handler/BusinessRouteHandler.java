/*
 * Turns business route requests into calls on the app's ad, update, parental-center, config,
 * run-time and store components, then answers the caller. setRequest hands the request to the base
 * class and then switches on its action name. Each branch reads its own parameters through
 * inherited getters such as getString and getIntOrDefault, and checks the ones it requires. It
 * then calls one component and replies once, either with a value through replyJson, replyText,
 * replyLong, replyInt, replyBoolean or replyCollection, or with a RouteResult status. Several
 * branches choose between two ad providers through ApkUtil.isInternationalApp.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.CommonActionRxBean;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.managers.AppRunTimeManager;
import com.jalnoren.managers.RecommendNetManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.JalnorenUpdatePao;
import com.jalnoren.plugins.pao.BoxPao;
import com.jalnoren.plugins.pao.GoogleDownloadSoundPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.ParentCenterInsertPao;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.plugins.pao.RewardedVideoPao;
import com.jalnoren.plugins.pao.ShopPao;
import com.jalnoren.plugins.pao.ShutdownPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;

import org.json.JSONObject;

import vip.purchase.parent.check.flow.ParentCheckHandler;

public class BusinessRouteHandler extends BaseRouteHandler {

    /**
     * The route source string goes unchanged to the base class.
     */
    public BusinessRouteHandler(String routeSrc) {
        super(routeSrc);
    }

    @Override
    public void setRequest(RouteRequest routeRequest) {
        // The base class receives the request before the switch runs, ahead of every branch that
        // reads parameters through its getters.
        super.setRequest(routeRequest);
        // Action names are matched exactly and case-sensitively. An action with no case here runs
        // no handler and sets no response in this method. Several names differ from their methods:
        // "isPlayInspireVideo" goes to isRewardVideoReady, "showParentCenterInfixPage" to
        // showParentCenterInsert, and the all-lowercase "exitgameanalytics" to exitGameAnalytics.
        switch (routeRequest.action) {
            case "getTrafficProtectionState":
                getTrafficProtectionState();
                break;
            case "getTrafficMegabit":
                getTrafficMegabit();
                break;
            case "setLittleFriendAppear":
                setLittleFriendAppear();
                break;
            case "startToRecordAppRunTime":
                startToRecordAppRunTime();
                break;
            case "stopToRecordAppRunTime":
                stopToRecordAppRunTime();
                break;
            case "getSingleRunTime":
                getSingleRunTime();
                break;
            case "getSingleDayRunTime":
                getSingleDayRunTime();
                break;
            case "getAge4Umeng":
                getAge4Umeng();
                break;
            case "getAppAge":
                getAppAge();
                break;
            case "getSoundPath":
                getSoundPath();
                break;
            case "getLangGroup":
                getLangGroup();
                break;
            case "requestAdList":
                requestAdList();
                break;
            case "getADData":
                getADData();
                break;
            case "handleLocalData":
                handleLocalData();
                break;
            case "getDefaultData":
                getDefaultData();
                break;
            case "showRest":
                showRest();
                break;
            case "showVerify":
                showVerify();
                break;
            case "showParentCenter":
                showParentCenter();
                break;
            case "isOpenLocalBox":
                isOpenLocalBox();
                break;
            case "openLocalBox":
                openLocalBox();
                break;
            case "exitgameanalytics":
                exitGameAnalytics();
                break;
            case "subsClick":
                reportSubsClick();
                break;
            case "inAppDetail":
                inAppDetail();
                break;
            case "openWebNavigator":
                openWebNavigator();
                break;
            case "incentiveVideoPreload":
                preloadIncentiveVideo();
                break;
            case "isPlayInspireVideo":
                isRewardVideoReady();
                break;
            case "allowInspireVideo":
                allowInspireVideo();
                break;
            case "rejectedInspireVideo":
                rejectedInspireVideo();
                break;
            case "showInspireVideo":
                showInspireVideo();
                break;
            case "stopIncentiveVideoSound":
                stopIncentiveVideoSound();
                break;
            case "getAppUpdateStatus":
                getAppUpdateStatus();
                break;
            case "getAppUpdateDownloadStatus":
                getAppUpdateDownloadStatus();
                break;
            case "handleAppUpdate":
                handleAppUpdate();
                break;
            case "showWebPrivacyAgreement":
                showWebPrivacyAgreement();
                break;
            case "showWebUserAgreement":
                showWebUserAgreement();
                break;
            case "webViewGoBack":
                webViewGoBack();
                break;
            case "openFeedback":
                openFeedback();
                break;
            case "buyVip":
                buyVip();
                break;
            case "updateBlackListWithLittleTrain":
                updateBlackListWithLittleTrain();
                break;
            case "showRecommendAd":
                showRecommendAd();
                break;
            case "showParentCenterInfixPage":
                showParentCenterInsert();
                break;
            case "openActivePage":
                openActivePage();
                break;
            case "getConfig":
                getConfig();
                break;
            case "getConfigList":
                getConfigList();
                break;
            case "getConfigEndTime":
                getConfigEndTime();
                break;
            case "isConfigEffectiveTime":
                isConfigEffectiveTime();
                break;
            case "isInspireOpen":
                isInspireOpen();
                break;
            case "isDomesticChannelInternationalApp":
                isDomesticChannelInternationalApp();
                break;
        }
    }

    /**
     * 获取当前日流量
     */
    public void getTrafficMegabit() {
        // No parameters are read; the manager's value is replied as a long.
        replyLong(RecommendNetManager.getTrafficMegabit());
    }

    /**
     * 获取流量保护状态
     */
    public void getTrafficProtectionState() {
        replyInt(ParentCenterPao.getTrafficProtectionState());
    }

    /**
     * 会员上报点击订阅按钮
     */
    public void reportSubsClick() {
        // A missing plan name falls back to "unknown", but a missing plan id stays null and is
        // still put into the bean under "plansID". The bean goes out on RxBus under
        // CommonActionRxBean.TAG with action code 3841. Success is replied right after posting,
        // without waiting for any subscriber.
        String plansName = getStringOrDefault("payPlansName", "unknown");
        String plansId = getStringOrDefault("payPlansId", null);
        CommonActionRxBean bean = new CommonActionRxBean();
        bean.setAction(3841);
        bean.setStringValue("plansName", plansName);
        bean.setStringValue("plansID", plansId);
        RxBus.get().post(CommonActionRxBean.TAG, bean);
        setResponse(RouteResult.success());
    }

    private void openFeedback() {
        // "data" gets no emptiness check, so a missing value reaches ParentCenterPao.openFeedback
        // as whatever getString returns.
        String data = getString("data");
        ParentCenterPao.openFeedback(data);
        setResponse(RouteResult.success());
    }

    private void openWebNavigator() {
        PlatformSystem.openWebNavigator("", 0);
        setResponse(RouteResult.success());
    }

    private void handleAppUpdate() {
        JalnorenUpdatePao.INSTANCE.handleAppUpdate();
        setResponse(RouteResult.success());
    }

    private void getAppUpdateDownloadStatus() {
        // Concatenating with "" turns the status from getUpdateDownloadStatus into its string form
        // for replyJson.
        replyJson(JalnorenUpdatePao.INSTANCE.getUpdateDownloadStatus() + "");
    }

    private void getAppUpdateStatus() {
        boolean isUpdate = JalnorenUpdatePao.INSTANCE.isUpdate();
        boolean isForceUpdate = JalnorenUpdatePao.INSTANCE.isForceUpdate();
        // Encodes the update state as "0" for no update, "1" for an optional update and "2" for a
        // forced one. isForceUpdate only counts when isUpdate is true, so isUpdate false with
        // isForceUpdate true still gives "0".
        String data = isUpdate ? (isForceUpdate ? "2" : "1") : "0";
        replyJson(data);
    }

    private void webViewGoBack() {
        // Going back is only an RxBus event named "GOBACK_ACTION". Success means the event was
        // posted, not that any page went back.
        RxBus.get().post("GOBACK_ACTION");
        setResponse(RouteResult.success());
    }

    private void showWebUserAgreement() {
        // A missing "isVertical" defaults to false, so callers that omit it get the horizontal
        // agreement page. The current activity from App is passed as is.
        boolean isScreenVertical = getBooleanOrDefault("isVertical", false);
        Activity curAct = App.get().getCurAct();
        if (isScreenVertical) {
            WebAgreementManager.toUserAgreementV(curAct);
        } else {
            WebAgreementManager.toUserAgreementH(curAct);
        }
        setResponse(RouteResult.success());
    }

    private void showWebPrivacyAgreement() {
        // The same orientation rule as the user agreement applies: the vertical privacy page opens
        // only when "isVertical" is true.
        boolean isScreenVertical = getBooleanOrDefault("isVertical", false);
        Activity curAct = App.get().getCurAct();
        if (isScreenVertical) {
            WebAgreementManager.toPrivacyAgreementV(curAct);
        } else {
            WebAgreementManager.toPrivacyAgreementH(curAct);
        }
        setResponse(RouteResult.success());
    }

    private void preloadIncentiveVideo() {
        AdManagerPao.preloadRewordVideo();
        setResponse(RouteResult.success());
    }

    private void setLittleFriendAppear() {
        // -1 marks a missing value, so an explicit time of -1 is rejected with failure just like
        // an absent one. Any other value, including 0 or a negative, is stored.
        int time = getIntOrDefault("time", -1);
        if (time == -1) {
            setResponse(RouteResult.failure());
            return;
        }
        // The time is persisted in SpUtil under "QQ_WAIT_SHOW_TIME" rather than applied here.
        SpUtil.putInt("QQ_WAIT_SHOW_TIME", time);
        setResponse(RouteResult.success());
    }

    private void startToRecordAppRunTime() {
        String sign = getString("sign");
        // An empty or missing sign gives invalidParams, where many other checks in this class
        // reply failure.
        if (TextUtils.isEmpty(sign)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        AppRunTimeManager.get().startToRecordAppRunTime(sign);
        setResponse(RouteResult.success());
    }

    private void stopToRecordAppRunTime() {
        AppRunTimeManager.get().stopToRecordAppRunTime();
        setResponse(RouteResult.success());
    }

    private void getSingleRunTime() {
        replyLong(AppRunTimeManager.get().getSingleRunTime());
    }

    private void getSingleDayRunTime() {
        replyLong(AppRunTimeManager.get().getSingleDayRunTime());
    }

    private void showInspireVideo() {
        // Both validation flags default to true but only reach AdManagerPao.showRewordVideo; the
        // international path through RewardedVideoPao.playRewardedVideo does not receive them.
        // Success is replied on either path, without reporting whether a video played.
        boolean isOpenNetworkValidation = getBooleanOrDefault("isOpenNetworkValidation", true);
        boolean isOpenTrafficValidation = getBooleanOrDefault("isOpenTrafficValidation", true);
        if (ApkUtil.isInternationalApp()) {
            RewardedVideoPao.playRewardedVideo();
        } else {
            AdManagerPao.showRewordVideo(isOpenNetworkValidation, isOpenTrafficValidation);
        }
        setResponse(RouteResult.success());
    }

    private void stopIncentiveVideoSound() {
        // Only the non-international path calls AdManagerPao.stopRewardVideoSound; international
        // apps skip it yet still get success.
        if (!ApkUtil.isInternationalApp()) {
            AdManagerPao.stopRewardVideoSound();
        }
        setResponse(RouteResult.success());
    }

    /**
     * 打开商品详情页
     */
    private void inAppDetail() {
        // The product id comes from the "GoodsID" key, and an empty one gives failure. The detail
        // page opens on the current activity with an empty second argument and false as the last
        // one.
        String productID = getString("GoodsID");
        if (TextUtils.isEmpty(productID)) {
            setResponse(RouteResult.failure());
            return;
        }
        ShopPao.Companion.openShopDetail(App.get().getCurAct(), "", productID, false);
        setResponse(RouteResult.success());
    }

    private void allowInspireVideo() {

    }

    private void rejectedInspireVideo() {

    }

    /**
     * 检查广告是否准备
     */
    private void isRewardVideoReady() {
        // Readiness is read from the same provider that showInspireVideo would use, chosen by the
        // same international check, so the answer refers to that provider's video.
        if (ApkUtil.isInternationalApp()) {
            replyBoolean(RewardedVideoPao.isPlayRewardedVideo());
        } else {
            replyBoolean(AdManagerPao.isRewordVideoReady());
        }
    }

    private void showParentCenter() {
        PlatformSystem.showParentCenter();
        setResponse(RouteResult.success());
    }

    private void isOpenLocalBox() {
        replyBoolean(PlatformSystem.isOpenLocalBox());
    }

    private void openLocalBox() {
        PlatformSystem.openLocalBox();
        setResponse(RouteResult.success());
    }

    private void showRest() {
        RestPao.showRest();
        setResponse(RouteResult.success());
    }

    private void getADData() {
        // The reply goes out through replyJson, while getDefaultData, with the same "kind" key,
        // replies through replyText.
        String kind = getString("kind");
        if (TextUtils.isEmpty(kind)) {
            setResponse(RouteResult.failure());
            return;
        }
        replyJson(PlatformSystem.getADData(kind));
    }

    private void handleLocalData() {
        String type = getString("type");
        // Only success or failure is replied; nothing returned from PlatformSystem.handleLocalData
        // reaches the caller.
        if (TextUtils.isEmpty(type)) {
            setResponse(RouteResult.failure());
            return;
        }
        PlatformSystem.handleLocalData(type);
        setResponse(RouteResult.success());
    }

    private void getDefaultData() {
        String kind = getString("kind");
        if (TextUtils.isEmpty(kind)) {
            setResponse(RouteResult.failure());
            return;
        }
        replyText(PlatformSystem.getDefaultData(kind));
    }

    private void getLangGroup() {
        replyJson(PlatformSystem.getLangGroup());
    }

    private void getSoundPath() {
        replyJson(GoogleDownloadSoundPao.gameGetSoundPath());
    }

    /**
     * 退出App 进行统计
     */
    private void exitGameAnalytics() {
        // "type" is read into appName and defaults to -1. A value of -1 or an empty "var1" gives
        // failure, while "var2" and "var3" are passed on even when missing or empty.
        int appName = getIntOrDefault("type", -1);
        String userId = getString("var1");
        String time = getString("var2");
        String remark = getString("var3");
        if (appName == -1 || TextUtils.isEmpty(userId)) {
            setResponse(RouteResult.failure());
            return;
        }
        ShutdownPao.setExitGameAnalysis(appName, userId, time, remark);
        setResponse(RouteResult.success());
    }

    /**
     * 弹出家长中心插页
     */
    private void showParentCenterInsert() {
        // The insert page is shown from a task posted through UIUtil.postTaskSafely. Success is
        // replied straight after posting, before the page appears.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                ParentCenterInsertPao.showParentCenterInsert();
            }
        });
        setResponse(RouteResult.success());
    }

    /**
     * 推广页的活动展示
     */
    private void openActivePage() {
        String type = getString("type");
        // A missing type gives invalidParams before any other key is read.
        if (TextUtils.isEmpty(type)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        // Type "3" needs no "param" and opens with an empty string and landscape false.
        if ("3".equals(type)) {
            BusinessAdUtil.openActivePage(type, "", false);
            setResponse(RouteResult.success());
            return;
        }
        String data = getString("param");
        boolean isLandscape = getBoolean("isLandscape");
        // Type "1" needs a non-empty "param" and is the only type that honours "isLandscape".
        if ("1".equals(type) && !TextUtils.isEmpty(data)) {
            BusinessAdUtil.openActivePage(type, data, isLandscape);
            setResponse(RouteResult.success());
            return;
        }

        // Type "2" also needs "param" but forces landscape to false. For example, type "2", param
        // "x" and isLandscape true opens with false.
        if ("2".equals(type) && !TextUtils.isEmpty(data)) {
            BusinessAdUtil.openActivePage(type, data, false);
            setResponse(RouteResult.success());
            return;
        }
        // Reached by any other type, or by "1" or "2" without "param".
        setResponse(RouteResult.invalidParams());
    }

    /**
     * 弹出家长验证
     */
    private void showVerify() {
        // The int "kind" defaults to -1 as the missing marker, and "place" must be non-empty. Both
        // go to PlatformSystem.showVerify in that order.
        int type = getIntOrDefault("kind", -1);
        String data = getString("place");
        if (type == -1 || TextUtils.isEmpty(data)) {
            setResponse(RouteResult.failure());
            return;
        }
        PlatformSystem.showVerify(type, data);
        setResponse(RouteResult.success());
    }

    /**
     * 请求广告列表
     */
    private void requestAdList() {
        // The ad place comes from the "type" key. Success only reports that the request was
        // issued, not that a list arrived.
        String place = getString("type");
        if (TextUtils.isEmpty(place)) {
            setResponse(RouteResult.failure());
            return;
        }
        PlatformSystem.requestAdList(place);
        setResponse(RouteResult.success());
    }

    /**
     * 小火车上传黑名单
     */
    private void updateBlackListWithLittleTrain() {
        String strData = getString("data");
        // An empty value gives invalidParams; otherwise the string is passed to BoxPao as is.
        if (TextUtils.isEmpty(strData)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        BoxPao.updateBlackListWithLittleTrain(strData);
        setResponse(RouteResult.success());
    }

    private void showRecommendAd() {
        // Unlike requestAdList, this replies the boolean that BBAdSystemPao.showRecommendAd
        // returns for the place in "type".
        String place = getString("type");
        if (TextUtils.isEmpty(place)) {
            setResponse(RouteResult.failure());
            return;
        }
        replyBoolean(BBAdSystemPao.showRecommendAd(place));
    }

    /**
     * 购买会员
     */
    private void buyVip() {
        String sku = getString("packageId");
        String receiveEventName = getString("callbackName");
        JSONObject parentCheckData = getJsonObject("parentCheck");
        // The SKU check runs before the login check, so a request without "packageId" gets
        // invalidParams even when logged out. "callbackName" and "parentCheck" are not checked and
        // may be null.
        if (TextUtils.isEmpty(sku)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        if (!AccountManager.getUserData().isLogin()) {
            setResponse(RouteResult.notLoggedIn());
            return;
        }
        // Success means the parent check flow started with the SKU, the callback name and the JSON
        // data, not that a purchase completed.
        new ParentCheckHandler().check(sku, receiveEventName, parentCheckData);
        setResponse(RouteResult.success());
    }

    /**
     * 判断激励视频是否可用
     */
    private void isInspireOpen() {
        // The video counts as open only when the ad manager has it on, the app is not a
        // domestic-channel international build, and GooglePlayPurchasesPao.isAllow is false. For
        // example, with it on and not domestic-channel but isAllow true, isNoAd is false and the
        // reply is false.
        boolean isInspireOpen = AdManagerPao.isInspireOpen();

        boolean isDomesticChannelInternationalApp = ApkUtil.isDomesticChannelInternationalApp();
        boolean isNoAd = !GooglePlayPurchasesPao.INSTANCE.isAllow();
        //激励视频广告是否展示
        boolean isOpen = isInspireOpen && !isDomesticChannelInternationalApp && isNoAd;
        BBLogUtil.d("isInspireOpen isInspireOpen:" + isInspireOpen
                + " isDomesticChannelInternationalApp:" + isDomesticChannelInternationalApp
                + " isNoAd:" + isNoAd
                + " isOpen:" + isOpen);
        replyBoolean(isOpen);
    }

    /**
     * 获取用户年龄
     */
    private void getAge4Umeng() {
        replyJson(PlatformSystem.getAge4Umeng());
    }

    /**
     * 获取应用年龄
     */
    private void getAppAge() {
        replyJson(PlatformSystem.getAppAge());
    }

    private void isDomesticChannelInternationalApp() {
        replyBoolean(ApkUtil.isDomesticChannelInternationalApp());
    }


    /**
     * 获取配置列表
     * <p>
     * key：String 配置id;
     */
    private void getConfigList() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
        } else {
            // An empty key gives failure. Otherwise a null or empty list is answered with
            // replyJson("") and a non-empty list with replyCollection.
            List<String> data = ConfigManager.getInstance().getAllJsonConfig(key, null);
            if (data == null || data.isEmpty()) {
                replyJson("");
            } else {
                replyCollection(data);
            }
        }
    }

    /**
     * 获取配置信息
     * <p>
     * key：String 配置id;
     */
    private void getConfig() {
        String key = getString("key");
        // "param" and "defaultValue" are optional and passed through even when missing; only an
        // empty key fails.
        String param = getString("param");
        String defaultValue = getString("defaultValue");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
        } else {
            replyJson(ConfigManager.getInstance().getConfig(key, param, defaultValue));
        }
    }

    private void getConfigEndTime() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
        } else {
            // For a non-empty key, the end time from ConfigManager is replied as a long.
            replyLong(ConfigManager.getInstance().getEndTime(key));
        }
    }

    private void isConfigEffectiveTime() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
        } else {
            // For a non-empty key, 0L is passed as the second argument of isEffectiveTime and its
            // boolean is replied.
            replyBoolean(ConfigManager.getInstance().isEffectiveTime(key, 0L));
        }
    }
}
