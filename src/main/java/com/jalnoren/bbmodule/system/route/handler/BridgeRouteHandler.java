/*
 * Dispatches a bridge route request by its method name to one private handler, which reads named
 * parameters through the inherited getters and calls the account, network, payment, shop or
 * agreement managers. Each handler answers either with a value through one of the reply helpers or
 * with a RouteResult through setResponse. Handlers that start asynchronous work (content checks,
 * account refresh, login, purchases) answer success as soon as the call is made. Where the outcome
 * is reported at all, it goes back later through GameCallbackManager events rather than through
 * this response.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.activity.CommonWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.plugins.pao.PayViewPao;
import com.jalnoren.plugins.pao.ShopPao;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 功能：通用Bridge请求处理器
 */
public class BridgeRouteHandler extends BaseRouteHandler {

    public BridgeRouteHandler(String with) {
        super(with);
    }

    @Override
    public void setRequest(RouteRequest request) {
        // The parent call runs before the switch, so whatever the base class sets up from the
        // request is in place before any handler reads its parameters.
        super.setRequest(request);
        // Each recognised method name calls one handler, and some names differ from the handler's
        // own name (for example updateBabyInfo runs saveBabyInfo and inAppPurchase runs
        // startInAppPurchase). An unrecognised name falls to default and sets no response here.
        switch (request.method) {
            case "getUserInfo":
                getUserInfo();
                break;
            case "getUserInfoForWeb":
                getUserInfoForWeb();
                break;
            case "getHeadInfo":
                getHeadInfo();
                break;
            case "getBaseHeadInfo":
                getBaseHeadInfo();
                break;
            case "getLoginInfo":
                getLoginInfo();
                break;
            case "getAccountId":
                getAccountId();
                break;
            case "getBabyInfoJson":
                getBabyInfo();
                break;
            case "updateBabyInfo":
                saveBabyInfo();
                break;
            case "checkContent":
                checkContent();
                break;
            case "login":
                login();
                break;
            case "loginOut":
                loginOut();
                break;
            case "refreshUserInfo":
                refreshUserInfo();
                break;
            case "showLogin":
                showLogin();
                break;
            case "loginByTokenSign":
                loginByTokenSign();
                break;
            case "isLogin":
                isLogin();
                break;
            case "showLogout":
                showLogout();
                break;
            case "showSetupPasswordDialog":
                showSetupPasswordDialog();
                break;
            case "showModifyPasswordDialog":
                showModifyPasswordDialog();
                break;
            case "isRegularMembers":
                isRegularMembers();
                break;
            case "isRegularMembersOverdue":
                isRegularMembersOverdue();
                break;
            case "isSuperRegularMembers":
                isSuperRegularMembers();
                break;
            case "isSuperRegularMembersOverdue":
                isSuperRegularMembersOverdue();
                break;
            case "isMembers":
                isMembers();
                break;
            case "showPay":
                showPay();
                break;
            case "sysInAppOrder":
                sysInAppOrder();
                break;
            case "toMemberCenter":
                toMemberCenter();
                break;
            case "showPrivacyAgreement":
                showPrivacyAgreement();
                break;
            case "showUserAgreement":
                showUserAgreement();
                break;
            case "showOverseaAgreement":
                showOverseaAgreement();
                break;
            case "setUnionVip":
                setUnionVip();
                break;
            case "isSupportInApp":
                isSupportInApp();
                break;
            case "inAppPurchase":
                startInAppPurchase();
                break;
            case "getSkuDetails":
                querySkuDetails();
                break;
            case "alreadyPayList":
                getAlreadyPayList();
                break;
            case "showPayServiceAgreement":
                showPayServiceAgreement();
                break;
            case "openGoodsPage":
                openGoodsPage();
                break;
            case "openGoodsDetail":
                openGoodsDetail();
                break;
            case "showVipOrderOut":
                showVipOrderOut();
                break;
            default:
                break;
        }
    }

    /**
     * 获取账号信息
     */
    private void getUserInfo() {
        replyJson(AccountManager.getUserData().getUserInfoJson());
    }

    /**
     * Web获取账号信息
     */
    private void getUserInfoForWeb() {
        // Unlike getUserInfo, this sends the web-specific user info through replyMaybeJson with a
        // false flag rather than through replyJson.
        replyMaybeJson(AccountManager.getUserData().getUserInfoForWeb(), false);
    }

    /**
     * 获取HeaderInfo
     */
    private void getHeadInfo() {
        replyMap(NetworkManager.getInstance().getHeadInfo());
    }

    /**
     * 获取BaseHeaderInfo
     */
    private void getBaseHeadInfo() {
        List<String> headKeys = getList("headKeys");
        // getBaseHeadInfo takes a String array, so the requested key list is converted. Passing a
        // zero-length array lets toArray allocate one of the exact size.
        String[] baseHeadKeys = headKeys.toArray(new String[0]);
        replyMap(NetworkManager.getInstance().getBaseHeadInfo(baseHeadKeys));
    }

    /**
     * 获取登录相关信息
     */
    private void getLoginInfo() {
        // Answers with the same user-info JSON that getUserInfo returns.
        replyJson(AccountManager.getUserData().getUserInfoJson());
    }

    /**
     * 获取账号ID
     */
    private void getAccountId() {
        replyLong(AccountManager.getUserData().getAccountId());
    }

    /**
     * 获取宝宝信息
     */
    private void getBabyInfo() {
        replyJson(AccountManager.getBabyData().getBabyInfoJson());
    }

    /**
     * 更新宝宝信息
     */
    private void saveBabyInfo() {
        String name = getString("name");
        // A missing birthday is stored as 0. The sex is read as a boxed Integer and passed to the
        // bean unchanged.
        Long birthday = getLongOrDefault("birthday", 0L);
        Integer sex = getInt("sex");
        BabyInfoBean babyInfo = new BabyInfoBean();
        babyInfo.setName(name);
        babyInfo.setBirthday(birthday);
        babyInfo.setSex(sex);
        // Both callbacks are null, so whether the update succeeds is never observed here.
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(babyInfo, null, null);
        // Success is reported as soon as the update is started, not when it finishes.
        setResponse(RouteResult.success());
    }

    /**
     * 检测内容是否合法回调
     */
    private void checkContent() {
        String content = getString("content");
        // The outcome goes back to the game as events: the success callback posts
        // CheckContentSuccess, and the failure callback posts CheckContentFail with the string it
        // receives.
        AccountManager.getBusiness().getBabyInfoBusiness().checkContent(content, () -> {
            GameCallbackManager.gameCallback("CheckContentSuccess", "成功");
            // These lambdas implement Kotlin function types that return Unit, so Java has to
            // return null explicitly.
            return null;
        }, (str) -> {
            GameCallbackManager.gameCallback("CheckContentFail", str);
            return null;
        });
        // The route answers success right away; the real result of the check arrives only through
        // the two game callback events above.
        setResponse(RouteResult.success());
    }

    /**
     * 调用登录
     */
    private void login() {
        AccountPao.showGameLogin();
        setResponse(RouteResult.success());
    }

    /**
     * 登出
     */
    private void loginOut() {
        // Logout runs with null callbacks, so the route reports success without knowing whether
        // logout completed.
        AccountManager.getBusiness().getLoginBusiness().logout(null, null);
        setResponse(RouteResult.success());
    }

    /**
     * 强制刷新账号数据
     */
    private void refreshUserInfo() {
        // After the account sync, an UpdateAccountData event is posted with an empty second
        // argument and "success" or "fail" as the third, depending on which callback runs.
        AccountManager.getAccountCore().synAccountData(() -> {
            GameCallbackManager.gameCallback("UpdateAccountData", "", "success");
            return null;
        }, () -> {
            GameCallbackManager.gameCallback("UpdateAccountData", "", "fail");
            return null;
        });
        setResponse(RouteResult.success());
    }

    /**
     * 公用自定义登录
     */
    private void showLogin() {
        // When the caller gives no style, style 1 is used; the same default applies to both
        // password dialogs below.
        int style = getIntOrDefault("style", 1);
        String gotoUrl = getString("gotoUrl");
        String locationName = getString("locationName");
        // getPlatform comes from the base handler and is passed along with the style and the
        // optional target URL and location name.
        CommonLoginManager.showLogin(getPlatform(), style, gotoUrl, locationName);
        setResponse(RouteResult.success());
    }

    /**
     * 通过token登录
     */
    private void loginByTokenSign() {
        String token = getString("token");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing token answers
        // paramEmpty and no login is attempted.
        if (TextUtils.isEmpty(token)) {
            setResponse(RouteResult.paramEmpty());
            return;
        }
        // Success here means only that the token login was started; its result is not passed back,
        // because both callbacks are null.
        AccountManager.getAccountCore().loginByTokenSign(token, null, null);
        setResponse(RouteResult.success());
    }

    /**
     * 是否为登录状态
     */
    private void isLogin() {
        replyBoolean(AccountManager.getUserData().isLogin());
    }

    /**
     * 注销
     */
    private void showLogout() {
        AccountPao.showLogout();
        setResponse(RouteResult.success());
    }

    /**
     * 设置密码弹窗
     */
    private void showSetupPasswordDialog() {
        int style = getIntOrDefault("style", 1);
        CommonLoginManager.showSetupPasswordDialog(style);
        setResponse(RouteResult.success());
    }

    /**
     * 修改密码弹窗
     */
    private void showModifyPasswordDialog() {
        int style = getIntOrDefault("style", 1);
        CommonLoginManager.showModifyPasswordDialog(style);
        setResponse(RouteResult.success());
    }

    /**
     * 是否为常规会员
     */
    private void isRegularMembers() {
        // Answers from the same member-data check that isSuperRegularMembers uses.
        replyBoolean(AccountManager.getMemberData().isMembers());
    }

    /**
     * 是否为会员
     */
    private void isMembers() {
        // This is true if either AppGlobal.isHasBeenPaid is set or the member data reports
        // membership. Because of the short-circuit, the member data is not read when the paid flag
        // is already true.
        replyBoolean(AppGlobal.isHasBeenPaid || AccountManager.getMemberData().isMembers());
    }

    /**
     * 常规会员是否过期
     */
    private void isRegularMembersOverdue() {
        replyBoolean(AccountManager.getMemberData().isMembersOverdue());
    }

    /**
     * 是否为超级会员
     */
    private void isSuperRegularMembers() {
        // Uses the same isMembers check as isRegularMembers, so both routes give the same answer.
        replyBoolean(AccountManager.getMemberData().isMembers());
    }

    /**
     * 超级会员是否过期
     */
    private void isSuperRegularMembersOverdue() {
        replyBoolean(AccountManager.getMemberData().isMembersOverdue());
    }

    /**
     * 支付系统，支付弹窗
     */
    private void showPay() {
        String id = getString("payPlansId");
        String sku = getString("payPlansSku");
        String price = getString("payPlansPrice");
        // When no price type is given, type 2 is used.
        int priceType = getIntOrDefault("payPlansPriceType", 2);
        String tipText = getString("paySuccessTip");
        String name = getString("payPlansName");

        // Only id, price and success tip are required; sku and name may be empty. For example,
        // payPlansId "" gives paramError and no pay view opens.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(price) || TextUtils.isEmpty(tipText)) {
            setResponse(RouteResult.paramError());
            return;
        }
        PayMethodData data = PayMethodData.createRouteTableData(name, id, price, tipText, sku, priceType);
        // The pay view is opened on whichever activity App reports as current, and the third
        // argument is null.
        PayViewPao.toPay(App.get().getCurAct(), data, null);
        setResponse(RouteResult.success());
    }

    /**
     * 系统InApp订单
     */
    private void sysInAppOrder() {
        String inAppData = getString("data");
        // Unlike loginByTokenSign, a missing value here answers paramError rather than paramEmpty.
        if (TextUtils.isEmpty(inAppData)) {
            setResponse(RouteResult.paramError());
            return;
        }
        AccountPao.sysInAppOrder(inAppData);
        setResponse(RouteResult.success());
    }

    /**
     * 会员中心
     */
    private void toMemberCenter() {
        String source = getString("source");
        // The member center is opened with the fixed callback name MEMBER_CENTER_CALLBACK and the
        // caller's source string.
        MemberCenterPao.toMemberCenter(App.get().getCurAct(), "MEMBER_CENTER_CALLBACK", source);
        setResponse(RouteResult.success());
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyAgreement() {
        // Without an isVertical flag the horizontal agreement is shown. The boolean that the
        // manager returns becomes the route's answer.
        boolean isVertical = getBooleanOrDefault("isVertical", false);

        Activity act = App.get().getCurAct();
        if (isVertical) {
            replyBoolean(WebAgreementManager.toPrivacyAgreementV(act));
        } else {
            replyBoolean(WebAgreementManager.toPrivacyAgreementH(act));
        }
    }

    /**
     * Opens the pay service agreement page in the current activity and replies with the boolean
     * result of WebAgreementManager.toAgreement.
     */
    private void showPayServiceAgreement() {
        String path;
        // Debug builds open the first agreement path and all other builds open the second; the
        // shown title is the same for both.
        if (BBHelper.isDebugApp()) {
            path = "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230019.html"; // 测试环境
        } else {
            path = "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230009.html"; // 正式环境
        }
        replyBoolean(WebAgreementManager.toAgreement(App.get().getCurAct(), path, "付费服务协议"));
    }

    /**
     * 显示用户协议弹窗
     */
    private void showUserAgreement() {
        // Same shape as showPrivacyAgreement: the default is horizontal, and the reply is the
        // manager's boolean.
        boolean isVertical = getBooleanOrDefault("isVertical", false);

        Activity act = App.get().getCurAct();
        if (isVertical) {
            replyBoolean(WebAgreementManager.toUserAgreementV(act));
        } else {
            replyBoolean(WebAgreementManager.toUserAgreementH(act));
        }
    }
    /**
     * 显示海外协议弹窗
     */
    private void showOverseaAgreement() {
        Activity act = App.get().getCurAct();
        // The manager call returns nothing that is checked, so this route always answers success.
        WebAgreementManager.showInternationalAgreement(act);
        setResponse(RouteResult.success());
    }

    /**
     * 设置联合合作Vip
     */
    private void setUnionVip() {
        boolean isVip = getBooleanOrDefault("isVip", false);
        // A missing isVip flag sets the union VIP state to false rather than leaving it unchanged.
        BBPayHelper.INSTANCE.setIsUnionVip(isVip);
        setResponse(RouteResult.success());
    }

    /**
     * 是否支持内购
     */
    private void isSupportInApp() {
        // In-app purchase counts as supported only when both purchase plugins are present;
        // startInAppPurchase repeats the same check.
        replyBoolean(GooglePlayPurchasesPao.INSTANCE.getPlugin() != null
                && JalnorenPayManager.INSTANCE.getPlugin() != null);
    }

    /**
     * 调用内购
     */
    private void startInAppPurchase() {
        String moduleId = getString("moduleId");
        if (TextUtils.isEmpty(moduleId)) {
            setResponse(RouteResult.paramEmpty());
            return;
        }
        // If either plugin is absent, the route answers notSupported before any pay data is built.
        if (JalnorenPayManager.INSTANCE.getPlugin() == null
                || GooglePlayPurchasesPao.INSTANCE.getPlugin() == null) {
            setResponse(RouteResult.notSupported());
            return;
        }
        // The pay manager is asked first for pay data built from the module id. If it returns
        // null, generic purchasing data for the same id is created, so pay always receives a
        // non-null value.
        PayMethodData payMethodData = JalnorenPayManager.INSTANCE.createPayMethodData(moduleId);
        if (payMethodData == null) {
            payMethodData = PayMethodData.createPurchasingData(moduleId);
        }
        JalnorenPayManager.INSTANCE.pay(payMethodData);
        // Success means the purchase flow was started, not that it completed.
        setResponse(RouteResult.success());
    }

    /**
     * 获取SKU
     */
    private void querySkuDetails() {
        List<String> moduleIDList = getList("moduleIDList");
        // The SKU details are not part of this response; the route answers success once the query
        // has been started.
        JalnorenPayManager.INSTANCE.getSkuDetails(moduleIDList);
        setResponse(RouteResult.success());
    }

    /**
     * 获取已购列表
     */
    private void getAlreadyPayList() {
        List<OwnPurchaseBean> list = JalnorenPayManager.INSTANCE.queryPurchases();
        // A null purchase list becomes an empty string, while an empty list is serialised by Gson
        // as "[]", so callers can tell the two apart.
        String json = list == null ? "" : new Gson().toJson(list);
        replyJson(json);
    }

    /**
     * 打开商城
     */
    private void openGoodsPage() {
        ShopPao.Companion.openShop(App.get().getCurAct());
        setResponse(RouteResult.success());
    }

    /**
     * 打开商品详情页
     */
    private void openGoodsDetail() {
        String moduleId = getString("moduleId");
        String showReward = getString("showReward");
        // The module id is read and checked before anything opens; showReward is optional.
        if (TextUtils.isEmpty(moduleId)) {
            setResponse(RouteResult.paramEmpty());
            return;
        }

        // Only the exact string "1" turns the reward display on: "true", "0" or a missing value
        // all give false, because TextUtils.equals tolerates null. An empty string is passed as
        // the third argument.
        ShopPao.Companion.openShopDetail(App.get().getCurAct(), moduleId, "", TextUtils.equals(showReward, "1"));
        setResponse(RouteResult.success());
    }

    /**
     * 显示VipOrderRefundUrl
     */
    private void showVipOrderOut() {
        // The refund page is opened at the domain from ApiManager, in a landscape web view on the
        // current activity.
        CommonWebViewActivity.toLandscapeActivity(App.get().getCurAct(), ApiManager.getRefundDomain());
        setResponse(RouteResult.success());
    }

}
