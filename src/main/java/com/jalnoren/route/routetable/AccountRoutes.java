/*
 * Exposes account, membership, purchase, agreement and goods-page operations as IPC route actions
 * in the "account" group, so callers reach them through BBRoute by action name. registerIPCActions
 * must run before any of these names can be dispatched. Each handler reads typed parameters, with
 * defaults, from the BBRouteRequest and hands them to a manager, bridge or launcher. It then wraps
 * the outcome in a BBRouteResponse. Handlers that open UI use whatever activity App reports as
 * current at call time, openGoodsDetail keeps shared throttling state through Once, and
 * inAppPurchase posts the actual purchase to the UI thread.
 */
package com.jalnoren.route.routetable;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jalnoren.activity.CommonWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.app.AppConfig;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.MembershipDialogHelper;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.managers.SubscribeTraceManager;
import com.jalnoren.managers.paymethod.PayPlanInfo;
import com.jalnoren.plugins.interfaces.GoodsDetailParams;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.plugins.pao.GoodsPageLauncher;
import com.jalnoren.plugins.pao.PaoAccountBridge;
import com.jalnoren.plugins.pao.PayViewPao;
import com.jalnoren.plugins.pao.SubscribeManager2;
import com.jalnoren.route.BBRouteUtil;
import com.jalnoren.utils.EventCallbackUtils;
import com.jalnoren.utils.downloadutils.DownloadUrls;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.List;

import jonathanfinerty.once.Once;

public class AccountRoutes {

    /**
     * 注册页面场景
     */
    public static void registerIPCActions() {
        // Callers match on the string key, not the method name, so renaming a handler method is
        // invisible to them while changing a key string is not.
        registerIPCAction("showLogin", AccountRoutes::showLogin);
        registerIPCAction("showPay", AccountRoutes::showPay);
        registerIPCAction("getUserInfo", AccountRoutes::getUserInfo);
        registerIPCAction("showLogout", AccountRoutes::showLogout);
        registerIPCAction("showPrivacyAgreement", AccountRoutes::showPrivacyAgreement);
        registerIPCAction("showUserAgreement", AccountRoutes::showUserAgreement);
        registerIPCAction("isMembers", AccountRoutes::isMembers);
        registerIPCAction("isLogin", AccountRoutes::isLogin);
        registerIPCAction("getSkuDetails", AccountRoutes::getSkuDetails);
        registerIPCAction("isRegularMembers", AccountRoutes::isRegularMembers);
        registerIPCAction("isRegularMembersOverdue", AccountRoutes::isRegularMembersOverdue);
        registerIPCAction("isSuperRegularMembers", AccountRoutes::isSuperRegularMembers);
        registerIPCAction("isSuperRegularMembersOverdue", AccountRoutes::isSuperRegularMembersOverdue);
        registerIPCAction("login", AccountRoutes::login);
        registerIPCAction("refreshUserInfo", AccountRoutes::refreshUserInfo);
        registerIPCAction("getLoginInfo", AccountRoutes::getLoginInfo);
        registerIPCAction("sysInAppOrder", AccountRoutes::sysInAppOrder);
        // loginOut and logout are separate keys bound to different handlers: loginOut calls logout
        // on the account business, and logout clears its user data.
        registerIPCAction("loginOut", AccountRoutes::loginOut);
        registerIPCAction("inAppPurchase", AccountRoutes::inAppPurchase);
        registerIPCAction("alreadyPayList", AccountRoutes::alreadyPayList);
        registerIPCAction("showPayServiceAgreement", AccountRoutes::showPayServiceAgreement);
        registerIPCAction("showOverseaAgreement", AccountRoutes::showOverseaAgreement);
        registerIPCAction("getHeadInfo", AccountRoutes::getHeadInfo);
        registerIPCAction("getBaseHeadInfo", AccountRoutes::getBaseHeadInfo);
        registerIPCAction("getUserInfoForWeb", AccountRoutes::getUserInfoForWeb);
        registerIPCAction("getBabyInfoJson", AccountRoutes::getBabyInfoJson);
        registerIPCAction("updateBabyInfo", AccountRoutes::updateBabyInfo);
        registerIPCAction("checkContent", AccountRoutes::checkContent);
        registerIPCAction("showSetupPasswordDialog", AccountRoutes::showSetupPasswordDialog);
        registerIPCAction("showModifyPasswordDialog", AccountRoutes::showModifyPasswordDialog);
        registerIPCAction("toMemberCenter", AccountRoutes::toMemberCenter);
        registerIPCAction("setUnionVip", AccountRoutes::setUnionVip);
        registerIPCAction("getAccountId", AccountRoutes::getAccountId);
        registerIPCAction("loginByTokenSign", AccountRoutes::loginByTokenSign);
        registerIPCAction("showVipOrderOut", AccountRoutes::showVipOrderOut);
        registerIPCAction("isSupportInApp", AccountRoutes::isSupportInApp);
        registerIPCAction("openGoodsPage", AccountRoutes::openGoodsPage);
        registerIPCAction("openGoodsDetail", AccountRoutes::openGoodsDetail);
        registerIPCAction("queryHistoryPurchasesAsync", AccountRoutes::queryHistoryPurchasesAsync);
        registerIPCAction("getUserCenterDomain", AccountRoutes::getUserCenterDomain);
        registerIPCAction("logout", AccountRoutes::logout);
    }

    /**
     * 注册路由
     *
     * @param function 路由执行方法
     */
    private static void registerIPCAction(String pageName, BBRouteFunction function) {
        // Every action in this table shares the "account" group and is added through addIPCAction,
        // unlike the custom and video tables, which use addAction.
        BBRoute.addIPCAction("account", pageName, function);
    }

    /**
     * 显示登录界面
     */
    public static BBRouteResponse showLogin(BBRouteRequest request) {
        // style defaults to 1 and gotoUrl and locationName to empty strings when absent. The
        // platform is turned into a String by concatenating it with an empty string before it goes
        // to CommonLoginManager.
        int style = request.getIntParam("style", 1);
        String gotoUrl = request.getStringParam("gotoUrl", "");
        String locationName = request.getStringParam("locationName", "");

        CommonLoginManager.showLogin(request.getPlatform() + "", style, gotoUrl, locationName);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 展示用户协议弹窗
     */
    public static BBRouteResponse showUserAgreement(BBRouteRequest request) {
        // The response carries the boolean MembershipDialogHelper returns. isVertical, false by
        // default, picks the vertical-layout variant of the same check.
        boolean isVertical = request.getBooleanParam("isVertical", false);
        Activity activity = App.getInstance().getCurrentActivity();
        if (isVertical) {
            return BBRoute.getRequestSuccess(MembershipDialogHelper
                    .isVerticalUserAgreementShown(activity));
        } else {
            return BBRoute.getRequestSuccess(MembershipDialogHelper.isUserAgreementShown(activity));
        }
    }

    /**
     * web支付
     */
    public static BBRouteResponse showVipOrderOut(BBRouteRequest request) {
        // Reads no request parameters; it opens the URL from DownloadUrls in a web view on the
        // current activity.
        Activity activity = App.getInstance().getCurrentActivity();
        CommonWebViewActivity.openUrl(activity, DownloadUrls.getUrl());
        return BBRoute.getRequestSuccess();
    }

    /**
     * 展示用户协议&隐私弹窗
     */
    public static BBRouteResponse showPrivacyAgreement(BBRouteRequest request) {
        // Same shape as showUserAgreement: isVertical chooses between the two
        // MembershipDialogHelper checks, and their boolean becomes the response payload.
        boolean isVertical = request.getBooleanParam("isVertical", false);
        Activity activity = App.getInstance().getCurrentActivity();
        if (isVertical) {
            return BBRoute.getRequestSuccess(MembershipDialogHelper.isVerticalPrivacyShown(activity));
        } else {
            return BBRoute.getRequestSuccess(MembershipDialogHelper.isPrivacyShown(activity));
        }
    }

    /**
     * 隐私弹窗密码配置
     */
    public static BBRouteResponse showSetupPasswordDialog(BBRouteRequest request) {
        // style defaults to 1 when the caller omits it, the same default showLogin uses.
        int style = request.getIntParam("style", 1);
        CommonLoginManager.showSetupPasswordDialog(style);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 隐私修改密码配置
     */
    public static BBRouteResponse showModifyPasswordDialog(BBRouteRequest request) {
        int style = request.getIntParam("style", 1);
        CommonLoginManager.showModifyPasswordDialog(style);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 显示登出
     */
    public static BBRouteResponse showLogout(BBRouteRequest request) {
        PaoAccountBridge.logout();
        return BBRoute.getRequestSuccess();
    }

    /**
     * 显示用户中心
     */
    public static BBRouteResponse toMemberCenter(BBRouteRequest request) {
        String source = request.getStringParam("source", "");
        String extra = request.getStringParam("extra", "");
        // The location name is read from the "name" parameter here, while showLogin reads it from
        // "locationName".
        String locationName = request.getStringParam("name", "");
        // Any non-zero int enables the reward, so 1, 2 or -1 all give true, and an absent value
        // defaults to 0, which gives false.
        boolean showReward = request.getIntParam("showReward", 0) != 0 ? true : false;
        Activity activity = App.getInstance().getCurrentActivity();
        // Platform, source, name and extra are folded into one SubscribeSourceRouteBean, which
        // SubscribeManager2 receives together with the current activity.
        SubscribeSourceRouteBean sourceBean = SubscribeTraceManager.INSTANCE.handleRouteData("" + request.getPlatform(), source, locationName, extra);
        SubscribeManager2.instance.showSubscribe(activity, sourceBean, showReward);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 显示会员商品
     */
    public static BBRouteResponse showPay(BBRouteRequest request) {
        String payPlansId = request.getStringParam("payPlansId", "");
        String payPlansSku = request.getStringParam("payPlansSku", "");
        String payPlansPrice = request.getStringParam("payPlansPrice", "");
        int payPlansPriceType = request.getIntParam("payPlansPriceType", 2);
        String paySuccessTip = request.getStringParam("paySuccessTip", "");
        String payPlansName = request.getStringParam("payPlansName", "");

        // Id, price and success tip are required, while sku, name and price type (default 2) may
        // be absent. Example: a request with payPlansId and payPlansPrice but an empty
        // paySuccessTip returns a param error, and no payment view opens.
        if (TextUtils.isEmpty(payPlansId)
                || TextUtils.isEmpty(payPlansPrice)
                || TextUtils.isEmpty(paySuccessTip)) {
            return BBRoute.getRequestParamError("");
        }
        PayPlanInfo payPlan = PayPlanInfo.create(payPlansName, payPlansId, payPlansPrice, paySuccessTip, payPlansSku, payPlansPriceType);
        Activity activity = App.getInstance().getCurrentActivity();
        PayViewPao.toPay(activity, payPlan.toPayMethodData(), null);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 是否为会员
     */
    public static BBRouteResponse isMembers(BBRouteRequest request) {
        // One fixed channel value short-circuits to true without consulting any membership state.
        if ("A024".equals(App.getInstance().channel)) {
            return BBRoute.getRequestSuccess(Boolean.TRUE);
        }
        // Otherwise the caller counts as a member if either the AppConfig.isVip flag or
        // BBPayHelper reports membership.
        boolean isMembers = AppConfig.isVip || BBPayHelper.isMembers();
        return BBRoute.getRequestSuccess(isMembers);
    }

    /**
     * 是否登录
     */
    public static BBRouteResponse isLogin(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AccountManager.getData().isLogin());
    }

    /**
     * 用户中心用户id
     */
    public static BBRouteResponse getAccountId(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AccountManager.getData().getAccountID());
    }

    /**
     * 获取产品信息
     */
    public static BBRouteResponse getSkuDetails(BBRouteRequest request) {
        // The id list is handed to PurchaseManager.setModuleIds. The response itself carries no
        // SKU data, only success.
        List<String> moduleIDList = request.getListParam("moduleIDList", new TypeToken<List<String>>() {
        }.getType());
        PurchaseManager.instance.setModuleIds(moduleIDList);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 普通会员
     */
    public static BBRouteResponse isRegularMembers(BBRouteRequest request) {
        // Uses BBPayHelper alone, without the channel shortcut and AppConfig.isVip check that
        // isMembers applies.
        boolean isMembers = BBPayHelper.isMembers();
        return BBRoute.getRequestSuccess(isMembers);
    }

    /**
     * 普通会员过期
     */
    public static BBRouteResponse isRegularMembersOverdue(BBRouteRequest request) {
        // Reads the isMembersOverdue flag from the account data, the same flag
        // isSuperRegularMembersOverdue returns.
        return BBRoute.getRequestSuccess(AccountManager.getData().isMembersOverdue());
    }

    /**
     * 超级会员
     */
    public static BBRouteResponse isSuperRegularMembers(BBRouteRequest request) {
        // Returns the same BBPayHelper.isMembers result that isRegularMembers returns.
        return BBRoute.getRequestSuccess(BBPayHelper.isMembers());
    }

    /**
     * 超级会员过期
     */
    public static BBRouteResponse isSuperRegularMembersOverdue(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AccountManager.getData().isMembersOverdue());
    }

    /**
     * 设置联合会员状态
     */
    public static BBRouteResponse setUnionVip(BBRouteRequest request) {
        // isVip defaults to false, so a request without it sets the union flag to false.
        BBPayHelper.setIsUnionVip(request.getBooleanParam("isVip", false));
        return BBRoute.getRequestSuccess();
    }


    /**
     * 刷新用户信息
     */
    public static BBRouteResponse refreshUserInfo(BBRouteRequest request) {
        // Starts an automatic login and returns success at once. The outcome arrives later as an
        // "UpdateAccountData" event carrying "success" or "fail". onCancel sends no event, so a
        // listener waiting on that event gets nothing when the login is cancelled.
        AccountManager.getAccountBusiness().loginAuto(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                EventCallbackUtils.sendEvent("UpdateAccountData", "", "success");
            }

            @Override
            public void onFail(@Nullable String message) {
                EventCallbackUtils.sendEvent("UpdateAccountData", "", "fail");
            }

            @Override
            public void onCancel() {
            }
        }, false);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 获取登录信息
     */
    public static BBRouteResponse getLoginInfo(BBRouteRequest request) {
        // Delegates to getUserInfo, so both keys return the same JSON payload.
        return getUserInfo(request);
    }

    /**
     * 系统游戏内订单
     */
    public static BBRouteResponse sysInAppOrder(BBRouteRequest request) {
        // The data string goes unchanged to PaoAccountBridge.setAccountData; a missing or empty
        // value gives a param error and nothing is set.
        String data = request.getStringParam("data", "");
        if (TextUtils.isEmpty(data)) {
            return BBRoute.getRequestParamError("");
        }
        PaoAccountBridge.setAccountData(data);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 游戏内登录
     */
    public static BBRouteResponse login(BBRouteRequest request) {
        PaoAccountBridge.login();
        return BBRoute.getRequestSuccess();
    }

    /**
     * 登录过期
     */
    public static BBRouteResponse loginByTokenSign(BBRouteRequest request) {
        return BBRoute.getRequestSuccess();
    }

    /**
     * 退出
     */
    public static BBRouteResponse loginOut(BBRouteRequest request) {
        AccountManager.getAccountBusiness().logout(null, null);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 支持游戏内购买
     */
    public static BBRouteResponse isSupportInApp(BBRouteRequest request) {
        // In-app purchase counts as supported only when both the agreement callback and the
        // purchase handler are set. inAppPurchase checks the same pair before buying.
        boolean isSupportInApp = AgreementLauncher.instance.getCallback() != null && PurchaseManager.instance.getPurchaseHandler() != null;
        return BBRoute.getRequestSuccess(isSupportInApp);
    }

    /**
     * 游戏内购买
     */
    public static BBRouteResponse inAppPurchase(BBRouteRequest request) {
        // An empty moduleId yields a format error, not the param error most other handlers here
        // return.
        String moduleId = request.getStringParam("moduleId", "");
        if (TextUtils.isEmpty(moduleId)) {
            return BBRoute.getRequestFormatError();
        }

        PurchaseManager purchaseManager = PurchaseManager.instance;
        // Fails with an empty message if either the purchase handler or the agreement callback is
        // missing, the same pair isSupportInApp reports on.
        if (purchaseManager.getPurchaseHandler() == null || AgreementLauncher.instance.getCallback() == null) {
            return BBRoute.getRequestFailed("");
        }

        // A plan PurchaseManager already holds for this module id is preferred; otherwise one is
        // built from the module id alone.
        PayPlanInfo payPlanInfo = purchaseManager.getPurchaseInfo(moduleId);
        if (payPlanInfo == null) {
            payPlanInfo = PayPlanInfo.fromModuleId(moduleId);
        }

        // Copied into an effectively final local so the lambda below can capture it.
        PayPlanInfo finalPayPlanInfo = payPlanInfo;
        // The purchase is posted to the UI thread, so the success returned here means the purchase
        // was scheduled, not that it completed.
        HandlerUtil.runOnUiThread(() -> {
            notifyPurchase(finalPayPlanInfo);
        });
        return BBRoute.getRequestSuccess();
    }

    /**
     * Runs on the UI thread for inAppPurchase and forwards the plan to PurchaseManager.purchase.
     */
    private static void notifyPurchase(PayPlanInfo payPlan) {
        PurchaseManager.instance.purchase(payPlan);
    }

    /**
     * 获取已购买列表
     */
    public static BBRouteResponse alreadyPayList(BBRouteRequest request) {
        GoodsPageLauncher.PurchaseListProvider provider = GoodsPageLauncher.instance;
        // When GoodsPageLauncher is enabled as a purchase-list provider, its list is used;
        // otherwise PurchaseManager's owned purchases are used.
        List<OwnPurchaseBean> purchases = provider.isEnabled() ? provider.getPurchases() : PurchaseManager.instance.getOwnPurchases();
        // A null list yields an empty string as the JSON result, while an empty list serializes as
        // "[]".
        return BBRoute.getJsonResult(purchases == null ? "" : new Gson().toJson(purchases));
    }

    /**
     * 支付协议
     */
    public static BBRouteResponse showPayServiceAgreement(BBRouteRequest request) {
        // AppContext.isOverseas picks which of two agreement pages is shown, under a fixed Chinese
        // dialog title. The response carries the boolean showAgreement returns.
        String url = AppContext.isOverseas() ? "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230019.html" :
                "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230009.html";
        boolean shown = MembershipDialogHelper.showAgreement(App.getInstance().getCurrentActivity(), url, "付费服务协议");
        return BBRoute.getRequestSuccess(shown);
    }

    /**
     * 海外协议
     */
    public static BBRouteResponse showOverseaAgreement(BBRouteRequest request) {
        MembershipDialogHelper.showOverseaAgreement(App.getInstance().getCurrentActivity());
        return BBRoute.getRequestSuccess();
    }

    /**
     * 会员中心用户信息
     */
    public static BBRouteResponse getHeadInfo(BBRouteRequest request) {
        // Returns NetworkManager's header info without reading any request parameter.
        return BBRoute.getRequestSuccess(NetworkManager.getInstance().getHeadInfo());
    }

    /**
     * 指定网络会员中心
     */
    public static BBRouteResponse getBaseHeadInfo(BBRouteRequest request) {
        List<String> headKeys = request.getListParam("headKeys", new TypeToken<List<String>>() {
        }.getType());
        // The key list becomes a String array for getBaseHeadInfo; for example ["a","b"] becomes a
        // two-element array in the same order.
        String[] keys = headKeys.toArray(new String[]{});
        return BBRoute.getRequestSuccess(NetworkManager.getInstance().getBaseHeadInfo(keys));
    }

    /**
     * 与web交互  用户信息
     */
    public static BBRouteResponse getUserInfoForWeb(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AccountManager.getData().getUserInfoForWeb());
    }

    /**
     * 与web交互  baby信息
     */
    public static BBRouteResponse getBabyInfoJson(BBRouteRequest request) {
        return BBRoute.getRequestSuccess();
    }

    /**
     * 与web交互 更改宝宝信息
     */
    public static BBRouteResponse updateBabyInfo(BBRouteRequest request) {
        return BBRoute.getRequestSuccess();
    }

    /**
     * 与web交互  获取用户信息
     */
    public static BBRouteResponse getUserInfo(BBRouteRequest request) {
        // When the account data has no user info, null is passed to getJsonResult instead of a
        // serialized value.
        Object info = AccountManager.getData().getUserInfo();
        return BBRoute.getJsonResult(info == null ? null : JsonUtil.toJson(info));
    }


    /**
     * 游戏与会员系统内容交互
     */
    public static BBRouteResponse checkContent(BBRouteRequest request) {
        return BBRoute.getRequestSuccess();
    }

    /**
     * 查询历史订单
     *
     * @param request type
     */
    public static BBRouteResponse queryHistoryPurchasesAsync(BBRouteRequest request) {
        // type defaults to "inapp". It is passed to AgreementLauncher.queryPurchases together with
        // the callback type and name that BBRouteUtil pulls from the request. This route returns
        // success immediately, with no purchase data.
        String type = request.getStringParam("type", "inapp");
        String appKey = BBRouteUtil.getCallBackType(request);
        String methodName = BBRouteUtil.getCallBackName(request);
        AgreementLauncher.instance.queryPurchases(type, appKey, methodName);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 获取弹窗用户中心
     */
    public static BBRouteResponse getUserCenterDomain(BBRouteRequest request) {
        // Wraps the account info from PaoAccountBridge in double quotes, so the success payload is
        // a quoted string.
        String json = "\"" + PaoAccountBridge.getAccountInfo() + "\"";
        return BBRoute.getRequestSuccess(json);
    }

    /**
     * 用户中心游戏内跳转到商城数据
     *
     * @param request params
     */
    public static BBRouteResponse openGoodsPage(BBRouteRequest request) {
        // Defaults are propsTotalNum 0, source "4" and empty configs. Each value is copied into a
        // GoodsDetailBuilder that GoodsPageLauncher opens on the current activity.
        int propsTotalNum = request.getIntParam("propsTotalNum", 0);
        String freeConfig = request.getStringParam("freeConfig", "");
        String source = request.getStringParam("source", "4");
        String giftConfig = request.getStringParam("giftConfig", "");
        Log.e("GameCallback", "giftConfig" + giftConfig);
        String productExtendConfig = request.getStringParam("productExtendConfig", "");
        GoodsDetailParams.GoodsDetailBuilder builder = new GoodsDetailParams.GoodsDetailBuilder();
        builder.setPropsTotalNum(propsTotalNum);
        builder.setFreeConfig(freeConfig);
        builder.setSource(source);
        builder.setGiftConfig(giftConfig);
        builder.setExtraConfig(productExtendConfig);
        GoodsPageLauncher.instance.openPage(App.getInstance().getCurrentActivity(), builder);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 用户中心游戏内跳转到商城详情界面
     *
     * @param request params
     */
    public static BBRouteResponse openGoodsDetail(BBRouteRequest request) {
        // 500毫秒内重复调用则拒绝
        boolean canOpenDetail = !Once.beenDone(500L, "openGoodsDetail");
        // beenDone checks whether the tag was marked within the last 500 ms. For example, a second
        // call 200 ms after a successful one fails with an empty message, while one 600 ms later
        // goes through.
        if (!canOpenDetail) {
            return BBRoute.getRequestFailed("");
        }
        // Marked before parameter validation, so a call later rejected for missing ids still
        // starts a new 500 ms window.
        Once.markDone("openGoodsDetail");
        String moduleId = request.getStringParam("moduleId", "");
        int propsTotalNum = request.getIntParam("propsTotalNum", 0);
        String goodsId = request.getStringParam("goodsId", "");
        String freeConfig = request.getStringParam("freeConfig", "");
        // showReward arrives as a string and only exactly "1" turns it on. source defaults to a
        // fixed Chinese label.
        String showReward = request.getStringParam("showReward", "0");
        String source = request.getStringParam("source", "其它");
        boolean showPreview = request.getBooleanParam("showPreview", false);
        // At least one of moduleId and goodsId must be non-empty; having both empty gives a format
        // error.
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return BBRoute.getRequestFormatError();
        }
        String productExtendConfig = "";
        // Extra config is built only when showPreview is true: a one-element JSON array such as
        // [{"moduleID":"m1","goodsID":"","showPreview":true}]. Otherwise it stays an empty string.
        if (showPreview) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("moduleID", moduleId);
            jsonObject.addProperty("goodsID", goodsId);
            jsonObject.addProperty("showPreview", showPreview);
            JsonArray extraConfigArray = new JsonArray();
            extraConfigArray.add(jsonObject);
            productExtendConfig = extraConfigArray.toString();
        }
        GoodsDetailParams.GoodsDetailBuilder builder = new GoodsDetailParams.GoodsDetailBuilder();
        builder.setGoodsId(goodsId);
        builder.setModuleId(moduleId);
        builder.setPropsTotalNum(propsTotalNum);
        builder.setFreeConfig(freeConfig);
        builder.setSource(source);
        builder.setExtraConfig(productExtendConfig);
        builder.setShowReward(TextUtils.equals(showReward, "1"));
        GoodsPageLauncher.instance.openDetail(App.getInstance().getCurrentActivity(), builder);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 用户中心退出登录
     */
    public static BBRouteResponse logout(BBRouteRequest request) {
        // Unlike loginOut, this clears the account business's user data instead of calling its
        // logout.
        AccountManager.getAccountBusiness().clearUserData();
        return BBRoute.getRequestSuccess();
    }
}
