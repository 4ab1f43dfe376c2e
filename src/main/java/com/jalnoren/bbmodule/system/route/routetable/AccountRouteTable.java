/*
 * Answers account, membership, shop, payment and agreement requests from the route layer, with one
 * private handler per interface name. startMatchInterface first lets the base class store the
 * request, then switches on its interfaceName. Each handler reads its parameters through the base
 * getters and calls an account, shop, pay or agreement manager. It then writes its result into the
 * stored request through setResult. Handlers that start background work (refreshUserInfo,
 * checkContent, getSkuDetails) answer success at once, and refreshUserInfo and checkContent pass
 * the real outcome to the game later through GameCallbackManager channels.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.activity.CommonWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.SubscribeTraceManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.interfaces.IShop;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.PayViewPao;
import com.jalnoren.plugins.pao.ShopPao;
import com.jalnoren.plugins.pao.SubscribePao;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;

import java.util.List;

import jonathanfinerty.once.Once;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Describe:账号接口处理
 */
public class AccountRouteTable extends BBRouteTable {

    /**
     * The classify string is only handed to the base class, which keeps it in its public classify
     * field.
     */
    public AccountRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        // This must run before the switch: the base call stores the request that every parameter
        // getter and setResult below read, so without it handlers would read a null or an earlier
        // request.
        super.startMatchInterface(bbRouteRequest);
        // Names are matched exactly and are case-sensitive; an unknown name matches no case and
        // there is no default, so the request's response is left as it was.
        switch (bbRouteRequest.interfaceName) {
            case "getUserInfo":
                getUserInfo();
                break;
            case "getUserInfoForWeb":
                getUserInfoForWeb();
                break;
            case "isSupportInApp":
                isSupportInApp();
                break;
            case "login":
                login();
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
            case "loginOut":
                loginOut();
                break;
            case "showLogout":
                showLogout();
                break;
            case "showModifyPasswordDialog":
                showModifyPasswordDialog();
                break;
            case "showSetupPasswordDialog":
                showSetupPasswordDialog();
                break;
            case "getLoginInfo":
                getLoginInfo();
                break;
            case "toMemberCenter":
                toMemberCenter();
                break;
            case "openGoodsPage":
                openGoodsPage();
                break;
            case "openGoodsDetail":
                openGoodsDetail();
                break;
            case "isMembers":
                isMembers();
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
            case "sysInAppOrder":
                sysInAppOrder();
                break;
            case "refreshUserInfo":
                refreshUserInfo();
                break;
            case "alreadyPayList":
                alreadyPayList();
                break;
            case "getSkuDetails":
                getSkuDetails();
                break;
            case "inAppPurchase":
                inAppPurchase();
                break;
            case "updateBabyInfo":
                updateBabyInfo();
                break;
            case "checkContent":
                checkContent();
                break;
            case "getBabyInfoJson":
                getBabyInfoJson();
                break;
            case "getAccountId":
                getAccountId();
                break;
            case "getHeadInfo":
                getHeadInfo();
                break;
            case "getBaseHeadInfo":
                getBaseHeadInfo();
                break;
            case "showUserAgreement":
                showUserAgreement();
                break;
            case "showPrivacyAgreement":
                showPrivacyAgreement();
                break;
            case "showOverseaAgreement":
                showOverseaAgreement();
                break;
            case "showVipOrderOut":
                showVipOrderOut();
                break;
            case "setUnionVip":
                setUnionVip();
                break;

            case "showPayServiceAgreement":
                showPayServiceAgreement();
                break;

            case "showPay":
                showPay();
                break;
        }
    }

    /**
     * 展示用户协议
     */
    private void showUserAgreement() {
        // isVertical defaults to false, so a request without it opens the horizontal variant; the
        // manager's return value is passed to the matching setResult overload.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            setResult(WebAgreementManager.toUserAgreementV(activity));
        } else {
            setResult(WebAgreementManager.toUserAgreementH(activity));
        }
    }

    /**
     * 展示隐私协议
     */
    private void showPrivacyAgreement() {
        // The same vertical or horizontal choice as showUserAgreement, again defaulting to
        // horizontal when isVertical is absent.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity activity = App.get().getCurAct();
        if (isVertical) {
            setResult(WebAgreementManager.toPrivacyAgreementV(activity));
        } else {
            setResult(WebAgreementManager.toPrivacyAgreementH(activity));
        }
    }

    /**
     * 展示海外版协议
     */
    private void showOverseaAgreement() {
        // The result is success no matter what the manager does with the current activity.
        WebAgreementManager.showInternationalAgreement(App.get().getCurAct());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开商品详情页
     */
    private void openGoodsDetail() {
        // Debounce with the Once library: if this tag was marked within the last 500 ms the call
        // returns at once without setting a result, so a double tap opens the detail page only
        // once. The tag is marked before the id check, so even a rejected request starts a new 500
        // ms window.
        if (Once.beenDone(500L, "openGoodsDetail")) {
            return;
        }
        Once.markDone("openGoodsDetail");

        String moduleID = getStringParame("moduleId");
        // An absent propsTotalNum becomes 0, not null, because the one-argument getter falls back
        // to an int default of 0.
        Integer propsTotalNum = getIntegerParame("propsTotalNum");
        String goodsID = getStringParame("goodsId");
        String freeConfig = getStringParame("freeConfig", "");
        // showReward is read as text and only exactly "1" turns it on below, so "true" leaves it
        // off; a JSON number 1 is read by optString as "1" and does turn it on.
        String showReward = getStringParame("showReward", "0");
        String source = getStringParame("source", "其它");

        // Either id is enough: the request is rejected with a format error only when moduleId and
        // goodsId are both empty or missing.
        if (TextUtils.isEmpty(moduleID) && TextUtils.isEmpty(goodsID)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            IShop.ShopInfoBean shopInfoBean = new IShop.ShopInfoBean();
            shopInfoBean.setGoodsID(goodsID);
            shopInfoBean.setModuleID(moduleID);
            shopInfoBean.setPropsTotalNum(propsTotalNum);
            shopInfoBean.setFreeConfig(freeConfig);
            shopInfoBean.setSource(source);
            shopInfoBean.setShowReward(TextUtils.equals(showReward, "1"));

            ShopPao.Companion.openShopDetail(App.get().getCurAct(), shopInfoBean);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 商店付费
     */
    private void inAppPurchase() {
        String moduleId = getStringParame("moduleId");
        // A missing moduleId reads as an empty string and is answered with a format error before
        // any plugin is touched.
        if (TextUtils.isEmpty(moduleId)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Both the pay manager plugin and the Google Play purchases plugin must be present, the
        // same pair isSupportInApp checks; otherwise the answer is getRequestFinal and no payment
        // starts.
        if (JalnorenPayManager.INSTANCE.getPlugin() != null && GooglePlayPurchasesPao.INSTANCE.getPlugin() != null) {
            PayMethodData data = JalnorenPayManager.INSTANCE.createPayMethodData(moduleId);
            // When the pay manager cannot build data for this module id, generic purchasing data
            // is made from the id alone so the purchase still goes ahead.
            if (data == null) {
                data = PayMethodData.createPurchasingData(moduleId);
            }
            JalnorenPayManager.INSTANCE.pay(data);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFinal());
        }
    }

    /**
     * 打开商品页
     */
    private void openGoodsPage() {
        // Unlike openGoodsDetail this page needs no id, is not debounced and always answers
        // success; a missing source defaults to "4" here instead of the detail page's default.
        int propsTotalNum = getIntegerParame("propsTotalNum", 0);
        String freeConfig = getStringParame("freeConfig", "");
        String source = getStringParame("source", "4");
        IShop.ShopInfoBean shopInfoBean = new IShop.ShopInfoBean();
        shopInfoBean.setPropsTotalNum(propsTotalNum);
        shopInfoBean.setFreeConfig(freeConfig);
        shopInfoBean.setSource(source);
        ShopPao.Companion.openShop(App.get().getCurAct(), shopInfoBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 重新获取用户信息，结果通过 UpdateAccountData 回调给game
     */
    private void refreshUserInfo() {
        // Success is reported to the caller straight away; the outcome of the sync reaches the
        // game later on the UpdateAccountData channel as "success" or "fail".
        AccountManager.getAccountCore().synAccountData(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameCallbackManager.gameCallback("UpdateAccountData", "", "success");
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameCallbackManager.gameCallback("UpdateAccountData", "", "fail");
                return null;
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开会员中心
     */
    private void toMemberCenter() {
        String source = getStringParame("source");
        String name = getStringParame("name");
        String extra = getStringParame("extra");
        int showReward = getIntegerParame("showReward", 0);
        // The source, name and extra strings (empty when absent) are turned into a route bean
        // together with the current request's platform; showReward counts as on for any non-zero
        // integer.
        SubscribeSourceRouteBean handleRouteData = SubscribeTraceManager.INSTANCE.handleRouteData(getPlatform(), source, name, extra);
        SubscribePao.Companion.toSubscribe(App.get().getCurAct(), handleRouteData, showReward != 0);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示登录框
     */
    private void showLogin() {
        // style defaults to 1 when absent, and the locationName parameter is passed as the video
        // name.
        int style = getIntegerParame("style", 1);
        String gotoUrl = getStringParame("gotoUrl");
        String videoName = getStringParame("locationName");
        CommonLoginManager.showLogin(getPlatform(), style, gotoUrl, videoName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 设置支付密码
     */
    private void showSetupPasswordDialog() {
        int style = getIntegerParame("style", 1);
        CommonLoginManager.showSetupPasswordDialog(style);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 修改密码
     */
    private void showModifyPasswordDialog() {
        int style = getIntegerParame("style", 1);
        CommonLoginManager.showModifyPasswordDialog(style);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取用户设置的头像和昵称内容
     */
    private void getLoginInfo() {
        // Reads the same user info JSON as getUserInfo and sends it through the same setResult
        // call.
        setResult(AccountManager.getUserData().getUserInfoJson());
    }

    /**
     * 是否已经登录
     */
    private void isLogin() {
        setResult(AccountManager.getUserData().isLogin());
    }

    /**
     * 登出用户
     */
    private void loginOut() {
        // Both logout callbacks are null, so success is returned without any report of how the
        // logout went.
        AccountManager.getBusiness().getLoginBusiness().logout(null, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示登出的对话框
     */
    private void showLogout() {
        AccountPao.showLogout();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * SSO登录,传入TokenSign
     */
    private void loginByTokenSign() {
        // The token comes from the "token" key; an empty or missing one gives a format error
        // instead of a login attempt, and since both callbacks are null the login outcome is not
        // reported.
        String tokenSign = getStringParame("token");
        if (TextUtils.isEmpty(tokenSign)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        AccountManager.getAccountCore().loginByTokenSign(tokenSign, null, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示游戏登录
     */
    private void login() {
        AccountPao.showGameLogin();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取用户信息，含昵称
     */
    private void getUserInfo() {
        setResult(AccountManager.getUserData().getUserInfoJson());
    }

    /**
     * 获取与web通信的用户信息
     */
    private void getUserInfoForWeb() {
        // The false flag sends the string as returned instead of encoding it with Gson; with true,
        // a value such as {"a":1} would arrive as the JSON string "{\"a\":1}".
        setResult(AccountManager.getUserData().getUserInfoForWeb(), false);
    }

    /**
     * 是否支持内购
     */
    private void isSupportInApp() {
        // True only when both plugins are present, the same condition inAppPurchase requires
        // before it pays.
        setResult(GooglePlayPurchasesPao.INSTANCE.getPlugin() != null && JalnorenPayManager.INSTANCE.getPlugin() != null);
    }

    /**
     * 是否会员，A024 渠道直接视为会员
     */
    private void isMembers() {
        // The channel is compared as an exact string; for that channel no account or purchase
        // state is read. Otherwise any one of three sources is enough: the global paid flag,
        // account membership or an unlock-all purchase.
        if ("A024".equals(App.get().channel)) {
            setResult(true);
        } else {
            setResult(AppGlobal.isHasBeenPaid || AccountManager.getMemberData().isMembers() || GooglePlayPurchasesPao.INSTANCE.isUnlockAll());
        }
    }

    /**
     * 判断是不是普通包月会员
     */
    private void isRegularMembers() {
        // Answers from account membership alone, without the paid flag and unlock-all checks that
        // isMembers adds.
        setResult(AccountManager.getMemberData().isMembers());
    }

    /**
     * 判断是不是普通包月过期会员
     */
    private void isRegularMembersOverdue() {
        setResult(AccountManager.getMemberData().isMembersOverdue());
    }

    /**
     * 判断是不是超级会员
     */
    private void isSuperRegularMembers() {
        setResult(AccountManager.getMemberData().isMembers());
    }

    /**
     * 判断是不是超级过期会员
     */
    private void isSuperRegularMembersOverdue() {
        setResult(AccountManager.getMemberData().isMembersOverdue());
    }

    /**
     * 获取已购买商品列表
     */
    private void alreadyPayList() {
        List<OwnPurchaseBean> ownPurchaseBeans;
        // A shop plugin's purchase list is used when one exists, otherwise the pay manager is
        // queried. A null list gives an empty-string result; a list is turned into JSON array
        // text, which setResult(String) then encodes again as a JSON string.
        if (ShopPao.Companion.hasShop()) {
            ownPurchaseBeans = ShopPao.Companion.alreadyPayList();
        } else {
            ownPurchaseBeans = JalnorenPayManager.INSTANCE.queryPurchases();
        }
        setResult(ownPurchaseBeans == null ? "" : new Gson().toJson(ownPurchaseBeans));
    }

    /**
     * 获取sku的详细数据
     */
    private void getSkuDetails() {
        // A missing or non-array moduleIDList becomes an empty list rather than an error; success
        // is returned at once and the SKU details are not part of this result.
        List arrayParame = getArrayParame("moduleIDList");
        JalnorenPayManager.INSTANCE.getSkuDetails(arrayParame);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 同步内购订单
     */
    private void sysInAppOrder() {
        String data = getStringParame("data");//传入要同步的json数组
        // An empty or missing data value is answered with a parameter error, not the format error
        // used by the other handlers.
        if (TextUtils.isEmpty(data)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        AccountPao.sysInAppOrder(data);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 更新宝宝信息
     */
    private void updateBabyInfo() {
        String name = getStringParame("name");
        // Missing fields fall back to defaults (name to an empty string, birthday to 0, sex to 0)
        // and those defaults are sent in the update as they are; the update's outcome is not
        // reported because both callbacks are null.
        Long birthday = getLongParame("birthday", 0);
        Integer sex = getIntegerParame("sex");
        BabyInfoBean babyInfoBean = new BabyInfoBean();
        babyInfoBean.setName(name);
        babyInfoBean.setBirthday(birthday);
        babyInfoBean.setSex(sex);
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(babyInfoBean, null, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 检测内容是否合法，结果通过CheckContentSuccess和CheckContentFail的channel向game返回
     */
    private void checkContent() {
        String content = getStringParame("content");
        // On success the game receives CheckContentSuccess, on failure CheckContentFail with the
        // text the business layer passes back; the route itself answers success immediately.
        AccountManager.getBusiness().getBabyInfoBusiness().checkContent(content, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameCallbackManager.gameCallback("CheckContentSuccess", "成功");
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                GameCallbackManager.gameCallback("CheckContentFail", s);
                return null;
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取宝宝信息
     */
    private void getBabyInfoJson() {
        setResult(AccountManager.getBabyData().getBabyInfoJson());
    }

    /**
     * 获取账号 ID
     */
    private void getAccountId() {
        setResult(AccountManager.getUserData().getAccountId());
    }

    /**
     * 获取网络请求头信息
     */
    private void getHeadInfo() {
        setResult(NetworkManager.getInstance().getHeadInfo());
    }

    /**
     * 按传入的 key 获取基础请求头信息
     */
    private void getBaseHeadInfo() {
        // Each headKeys element must be a JSON string, since copying into a String[] throws
        // ArrayStoreException for a number; a missing array gives zero keys.
        String[] headKeys = (String[]) getArrayParame("headKeys").toArray(new String[0]);
        setResult(NetworkManager.getInstance().getBaseHeadInfo(headKeys));
    }

    /**
     * 打开付费服务协议页
     */
    private void showPayServiceAgreement() {
        String agreeUrl;
        // The agreement page URL depends on whether this is a debug build; the title passed with
        // it stays the same in both cases.
        if (BBHelper.isDebugApp()) {
            agreeUrl = "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230019.html";
        } else {
            agreeUrl = "https://agreement.example/OssFileCache/resources/agreement_template/PA202111230009.html";
        }
        setResult(WebAgreementManager.toAgreement(App.get().getCurAct(), agreeUrl, "付费服务协议"));
    }

    /**
     * 打开退款订单页
     */
    private void showVipOrderOut() {
        // Opens the refund domain in a landscape web view and answers success without waiting for
        // the page.
        CommonWebViewActivity.toLandscapeActivity(App.get().getCurAct(), ApiManager.getRefundDomain());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 设置是否联合会员
     */
    private void setUnionVip() {
        // A missing isVip counts as false, so a bare call sets the union-VIP flag to false.
        BBPayHelper.setIsUnionVip(getBooleanParame("isVip", false));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示支付页
     */
    private void showPay() {
        // 订单相关信息
        String payPlansId = getStringParame("payPlansId");
        String payPlansSku = getStringParame("payPlansSku");
        String payPlansPrice = getStringParame("payPlansPrice");
        // payPlansPriceType defaults to 2 when absent.
        int payPlansPriceType = getIntegerParame("payPlansPriceType", 2);
        String paySuccessTip = getStringParame("paySuccessTip");
        String payPlansName = getStringParame("payPlansName");

        // Plan id, price and success tip are required; sku and name may be empty strings and are
        // passed to the pay data unchanged.
        if (TextUtils.isEmpty(payPlansId) || TextUtils.isEmpty(payPlansPrice) || TextUtils.isEmpty(paySuccessTip)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PayMethodData payMethodData = PayMethodData.createRouteTableData(payPlansName, payPlansId, payPlansPrice, paySuccessTip,
                    payPlansSku, payPlansPriceType);
            Activity activity = App.get().getCurAct();
            PayViewPao.toPay(activity, payMethodData, null);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }
}
