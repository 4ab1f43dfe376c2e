/*
 * Dispatches business requests by interfaceName to handlers for ads and reward video, app updates,
 * agreement pages, online config reads, parent-center and verification screens, VIP purchase, shop
 * details, run-time recording and a few settings. Most handlers follow the same steps: read
 * parameters through the base-class getters, check the required ones, call a platform helper,
 * manager singleton or RxBus, then set one result. That result is either a data value or a
 * success, format-error, parameter-error or final constant from BBRouteConstant. Many handlers
 * only issue a UI or event action and answer success straight away. For those, success means the
 * action was issued, not that it finished. Run-time recording is begun by startToRecordAppRunTime
 * with a sign and ended by stopToRecordAppRunTime, and the two getters read AppRunTimeManager's
 * figures.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.logic.VipPurchaseLogic;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.CommonActionRxBean;
import com.jalnoren.managers.AppRunTimeManager;
import com.jalnoren.managers.GameBusinessConfigManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.interfaces.IShop;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.JalnorenUpdatePao;
import com.jalnoren.plugins.pao.BoxPao;
import com.jalnoren.plugins.pao.ParentCenterInsertPao;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.plugins.pao.GoogleDownloadSoundPao;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.plugins.pao.ShopPao;
import com.jalnoren.plugins.pao.ShutdownPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 业务路由器
 */
public class BusinessRouteTable extends BBRouteTable {

    public BusinessRouteTable(String tableName){
        super(tableName);
    }

    @Override
    public void startMatchInterface(BBRouteRequest request) {
        // The base-class handling runs before dispatch. An unmatched name calls no handler.
        super.startMatchInterface(request);
        switch (request.interfaceName) {
            case "updateBlackListWithLittleTrain":
                updateBlackListWithLittleTrain();
                break;
            case "openLocalBox":
                openLocalBox();
                break;
            case "handleLocalData":
                handleLocalData();
                break;
            case "isOpenLocalBox":
                isOpenLocalBox();
                break;
            case "requestAdList":
                requestAdList();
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
            case "openFeedback":
                openFeedback();
                break;
            case "showWebUserAgreement":
                showWebUserAgreement();
                break;
            case "showWebPrivacyAgreement":
                showWebPrivacyAgreement();
                break;
            case "showRecommendAd":
                showRecommendAd();
                break;
            case "showParentCenterInfixPage":
                // The parent-center insert page is posted through UIUtil.postTaskSafely instead of
                // being called directly. Success is set without waiting for the posted task.
                UIUtil.postTaskSafely(ParentCenterInsertPao::showParentCenterInsert);
                setResult(BBRouteConstant.getRequestSuccess());
                break;
            case "incentiveVideoPreload":
                incentiveVideoPreload();
                break;
            case "allowInspireVideo":
                allowInspireVideo();
                break;
            case "rejectedInspireVideo":
                rejectedInspireVideo();
                break;
            case "isPlayInspireVideo":
                isPlayInspireVideo();
                break;
            case "showInspireVideo":
                showInspireVideo();
                break;
            case "stopIncentiveVideoSound":
                stopIncentiveVideoSound();
                break;
            case "openModule":
                openModule();
                break;
            case "webViewGoBack":
                goBack();
                break;
            case "getLangGroup":
                getLangGroup();
                break;
            case "getAge4Umeng":
                getAge4Umeng();
                break;
            case "getAppAge":
                getAppAge();
                break;
            case "openWebNavigator":
                openWebNavigator();
                break;
            case "getConfig":
                getConfig();
                break;
            case "getConfigEndTime":
                getEndTime();
                break;
            case "isConfigEffectiveTime":
                isEffectiveTime();
                break;
            case "setLittleFriendAppear":
                setLittleFriendAppear();
                break;
            case "getConfigList":
                getConfigList();
                break;
            case "getADData":
                getADData();
                break;
            case "getDefaultData":
                getDefaultData();
                break;
            case "showParentCenter":
                showParentCenter();
                break;
            case "showRest":
                showRest();
                break;
            case "showVerify":
                showVerify();
                break;
            case "subsClick":
                subsClick();
                break;
            case "exitgameanalytics":
                exitgameanalytics();
                break;
            case "buyVip":
                buyVip();
                break;
            case "isDomesticChannelInternationalApp":
                isDomesticChannelInternationalApp();
                break;
            case "isInspireOpen":
                isInspireOpen();
                break;
            case "inAppDetail":
                inAppDetail();
                break;
            case "getTrafficProtectionState":
                getTrafficProtectionState();
                break;
            case "getTrafficMegabit":
                getTrafficMegabit();
                break;
            case "openActivePage":
                openActivePage();
                break;
            case "startToRecordAppRunTime":
                // 开始时调用
                startToRecordAppRunTime();
                break;
            case "stopToRecordAppRunTime":
                stopToRecordAppRunTime();
                break;
            case "getSingleRunTime":
                // 一次调用 上一次 运行时常
                getSingleRunTime();
                break;
            case "getSingleDayRunTime":
                // 单天累计运行时长
                getSingleDayRunTime();
                break;
            case "getSoundPath":
                getSoundPath();
                break;
            case "setGameBusinessConfig":
                setGameBusinessConfig();
                break;
            default:
                break;
        }
    }

    /**
     * 更新小火车黑名单
     * data 数据
     */
    private void updateBlackListWithLittleTrain(){
        // The data string is required, and an empty value gives a parameter error before BoxPao is
        // called.
        String data = getStringParame("data");
        if (TextUtils.isEmpty(data)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        BoxPao.updateBlackListWithLittleTrain(data);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openLocalBox() {
        PlatformSystem.openLocalBox();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 加载本地广告
     */
    private void handleLocalData(){
        // An empty type answers a format error here, whereas several other handlers use the
        // parameter-error constant for missing input.
        String type = getStringParame("type");
        if (TextUtils.isEmpty(type)){
            setResult(BBRouteConstant.getRequestFormatError());
        }else {
            PlatformSystem.handleLocalData(type);
            setResult(BBRouteConstant.getRequestSuccess());
        }

    }

    /**
     * 是否显示本地宝盒
     */
    private void isOpenLocalBox(){
        setResult(PlatformSystem.isOpenLocalBox());
    }

    /**
     * 预请求广告列表
     */
    private void requestAdList(){
        String type = getStringParame("type");
        if (TextUtils.isEmpty(type)){
            setResult(BBRouteConstant.getRequestFormatError());
        }else {
            PlatformSystem.requestAdList(type);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 获取APP更新状态
     */
    private void getAppUpdateStatus(){
        boolean update = JalnorenUpdatePao.INSTANCE.isUpdate();
        boolean forceUpdate = JalnorenUpdatePao.INSTANCE.isForceUpdate();
        // The two flags are folded into one code. No update gives 0 whatever forceUpdate says, an
        // optional update gives 1, and a forced update gives 2. For example, update=true with
        // forceUpdate=true yields 2.
        int updateResult = !update ? 0 : forceUpdate ? 2 : 1;
        // The code is sent as a string, not as an int.
        setResult(updateResult + "");
    }

    /**
     * 获取APP更新下载状态
     */
    private void getAppUpdateDownloadStatus(){
        int downloadStatus = JalnorenUpdatePao.INSTANCE.getUpdateDownloadStatus();
        // The download status int from the update helper is also converted to a string before
        // being returned.
        setResult(downloadStatus + "");
    }

    /**
     * 去下载APP
     */
    private void handleAppUpdate(){
        JalnorenUpdatePao.INSTANCE.handleAppUpdate();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开意见反馈，当前仅返回成功
     */
    private void openFeedback() {
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示用户协议的h5界面
     */
    private void showWebUserAgreement() {
        // isVertical defaults to false, so a request without the flag opens the landscape
        // user-agreement page.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity curAct = App.get().getCurAct();
        if (isVertical) {
            // 竖屏
            WebAgreementManager.toUserAgreementV(curAct);
        } else {
            // 横屏
            WebAgreementManager.toUserAgreementH(curAct);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示隐私协议的h5界面
     */
    private void showWebPrivacyAgreement() {
        // The same orientation rule applies: a missing isVertical opens the landscape privacy
        // page.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity curAct = App.get().getCurAct();
        if (isVertical) {
            // 竖屏
            WebAgreementManager.toPrivacyAgreementV(curAct);
        } else {
            // 横屏
            WebAgreementManager.toPrivacyAgreementH(curAct);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 展示合作推荐广告
     */
    private void showRecommendAd() {
        String type = getStringParame("type");
        if (!TextUtils.isEmpty(type)) {
            // The result is the boolean returned by showRecommendAd for the given type. An empty
            // type gives a format error instead.
            boolean isH = BBAdSystemPao.showRecommendAd(type);
            setResult(isH);
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    /**
     * 激励视频预加载
     */
    private void incentiveVideoPreload() {
        // Preloading only triggers load(). Readiness is polled separately through
        // isPlayInspireVideo, which returns isLoaded().
        AdManager.rewordVideo.load();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 允许激励视频，当前不做处理
     */
    private void allowInspireVideo() {
    }

    /**
     * 不允许激励视频，当前不做处理
     */
    private void rejectedInspireVideo() {
    }

    /**
     * 是否播放激励视频
     */
    private void isPlayInspireVideo() {
        setResult(AdManager.rewordVideo.isLoaded());
    }

    /**
     * 播放广告
     */
    private void showInspireVideo() {
        // Both validation flags default to true. A caller must pass false explicitly to skip the
        // network or traffic check.
        boolean isOpenNetworkValidation = getBooleanParame("isOpenNetworkValidation", true);
        boolean isOpenTrafficValidation = getBooleanParame("isOpenTrafficValidation", true);
        AdManager.rewordVideo.show(isOpenNetworkValidation, isOpenTrafficValidation);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 停止播放激励视频声音
     */
    private void stopIncentiveVideoSound() {
        // Stops only the reward video's sound and answers success without checking whether a video
        // is playing.
        AdManager.rewordVideo.stopSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开模块
     */
    private void openModule() {
        // The whole raw parameter string is forwarded to the engine as an OpenModule callback, not
        // a single field. An empty raw string gives a format error.
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            EngineCallbackManager.commonCallback("OpenModule", srcString);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 返回上一页
     */
    private void goBack() {
        // Back navigation is broadcast as a GOBACK_ACTION event on RxBus, and any subscriber does
        // the actual navigation. Success is set whether or not anyone handles the event.
        RxBus.get().post("GOBACK_ACTION");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取语言类型
     */
    private void getLangGroup() {
        setResult(PlatformSystem.getLangGroup());
    }

    /**
     * 获取age4UM
     */
    private void getAge4Umeng() {
        setResult(PlatformSystem.getAge4Umeng());
    }

    /**
     * 获取Age
     */
    private void getAppAge() {
        setResult(PlatformSystem.getAppAge());
    }

    /**
     * 打开第三方浏览器
     */
    private void openWebNavigator() {
        // Always called with an empty string and 0, so nothing from the request reaches the
        // navigator.
        PlatformSystem.openWebNavigator("", 0);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 读取线上配置
     * key
     * param
     * defaultValue
     */
    private void getConfig() {
        String key = getStringParame("key");
        String param = getStringParame("param");
        // Only key is required. param and defaultValue are passed to getConfig as the getters
        // return them, even when missing.
        String defaultValue = getStringParame("defaultValue");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            String config = ConfigManager.getInstance().getConfig(key, param, defaultValue);
            setResult(config);
        }
    }

    /**
     * 读取线上配置的结束时间
     * key
     */
    private void getEndTime() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            setResult(ConfigManager.getInstance().getEndTime(key));
        }
    }

    /**
     * 是否为有效配置
     */
    private void isEffectiveTime() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // The second argument is fixed at 0L, so no request input affects the check.
            setResult(ConfigManager.getInstance().isEffectiveTime(key, 0L));
        }
    }


    /**
     * 触发需要设置的时间
     */
    private void setLittleFriendAppear() {
        // -1 marks a missing time. An explicit time of -1 is therefore also rejected with a format
        // error.
        int time = getIntegerParame("time", -1);
        if (time != -1) {
            // A valid time is persisted under the QQ_WAIT_SHOW_TIME key. For example, time 30
            // stores 30.
            SpUtil.putInt("QQ_WAIT_SHOW_TIME", time);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    /**
     * 获取配置列表
     */
    private void getConfigList() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // null is passed as the fallback list.
            List<String> config = ConfigManager.getInstance().getAllJsonConfig(key, null);
            if (config != null && !config.isEmpty()) {
                setResult(config);
            } else {
                // A null or empty list is answered with an empty string rather than an error.
                // Callers cannot tell an unknown key from a key with no entries.
                setResult("");
            }
        }
    }

    /**
     * 获取本地广告位数据
     */
    private void getADData() {
        String kind = getStringParame("kind");
        if (TextUtils.isEmpty(kind)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            setResult(PlatformSystem.getADData(kind));
        }
    }

    /**
     * 获取本地默认广告数据
     */
    private void getDefaultData() {
        String kind = getStringParame("kind");
        if (TextUtils.isEmpty(kind)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // Unlike getADData, the default data is handed to setResultJsonString rather than
            // setResult.
            setResultJsonString(PlatformSystem.getDefaultData(kind));
        }
    }

    /**
     * 打开家长中心
     */
    private void showParentCenter() {
        PlatformSystem.showParentCenter();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示休息提示
     */
    private void showRest() {
        RestPao.showRest();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 显示验证框
     * kind 数字
     */
    private void showVerify() {
        // kind uses -1 as its missing marker, and both kind and a non-empty place are required.
        // For example, kind 2 with an empty place gives a format error.
        int kind = getIntegerParame("kind", -1);
        String place = getStringParame("place");
        if (kind != -1 && !TextUtils.isEmpty(place)) {
            PlatformSystem.showVerify(kind, place);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    /**
     * Packs the plan name, defaulting to "unknown", and the plan id, defaulting to null, into a
     * CommonActionRxBean with action code 3841. The bean is posted under CommonActionRxBean.TAG
     * for subscribers to act on, and success is answered immediately.
     */
    public void subsClick() {
        String payPlansName = getStringParame("payPlansName", "unknown");
        String payPlansId = getStringParame("payPlansId", null);

        CommonActionRxBean commonActionRxBean = new CommonActionRxBean();
        commonActionRxBean.setAction(3841);
        commonActionRxBean.setStringValue("plansName", payPlansName);
        commonActionRxBean.setStringValue("plansID", payPlansId);
        RxBus.get().post(CommonActionRxBean.TAG, commonActionRxBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 终止游戏退出广告数据回调
     * type
     * var1
     * var2
     * var3
     */
    private void exitgameanalytics() {
        int type = getIntegerParame("type", -1);
        String firstValue = getStringParame("var1");
        String secondValue = getStringParame("var2");
        String thirdValue = getStringParame("var3");
        // type and var1 are required. var2 and var3 pass through to ShutdownPao even when empty or
        // missing.
        if (type != -1 && !TextUtils.isEmpty(firstValue)) {
            ShutdownPao.setExitGameAnalysis(type, firstValue, secondValue, thirdValue);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    /**
     * 购买VIP
     * packageId
     * callbackName
     * parentCheck
     */
    private void buyVip() {
        String packageId = getStringParame("packageId");
        String callbackName = getStringParame("callbackName");
        JSONObject parentCheckData = getJSONObjectParame("parentCheck");
        // The checks run in order. A missing packageId gives a parameter error before login is
        // checked, and callbackName and parentCheck stay optional.
        if (TextUtils.isEmpty(packageId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        // A logged-out user gets the "final" constant, and no purchase flow is created.
        if (!AccountManager.getUserData().isLogin()) {
            setResult(BBRouteConstant.getRequestFinal());
            return;
        }

        // 开启VIP购买流程
        VipPurchaseLogic logic = new VipPurchaseLogic();
        // A new VipPurchaseLogic is built for every call. Success means the flow was started
        // through do_, not that a purchase completed.
        logic.do_(packageId, callbackName, parentCheckData);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 是国内的国际版
     */
    private void isDomesticChannelInternationalApp() {
        setResult(ApkUtil.isDomesticChannelInternationalApp());
    }

    /**
     * 激励视频是否打开
     */
    private void isInspireOpen() {
        boolean isInspireOpen = AdManager.rewordVideo.isOpen();
        boolean isChannel = ApkUtil.isDomesticChannelInternationalApp();
        // Reward video counts as open only if the ad reports open and the app is not a
        // domestic-channel international build. For example, isOpen() true with the channel check
        // true yields false.
        boolean isOpen = isInspireOpen && !isChannel;

        BBLogUtil.d("isInspireOpen isInspireOpen:" + isInspireOpen + " isDomesticChannelInternationalApp:" + isChannel + " isOpen:" + isOpen);
        setResult(isOpen);
    }

    private void inAppDetail() {
        // The key is "GoodsID" with capital letters, unlike the other parameter keys in this
        // table.
        String goodsId = getStringParame("GoodsID");
        if (TextUtils.isEmpty(goodsId)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        IShop.ShopInfoBean shopInfoBean = new IShop.ShopInfoBean();
        shopInfoBean.setGoodsID(goodsId);
        // The shop detail opens on App's current activity with a bean carrying only the goods id.
        ShopPao.Companion.openShopDetail(App.get().getCurAct(), shopInfoBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取流量保护开关
     */
    public void getTrafficProtectionState() {
        // Answers the fixed value 2 without consulting any state.
        setResult(2);
    }

    /**
     * 获取流量保护额度
     */
    public void getTrafficMegabit() {
        // Answers a fixed 0L without consulting any state.
        setResult(0L);
    }

    private void openActivePage() {
        String type = getStringParame("type");

        if (TextUtils.isEmpty(type)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Type "3" needs no param. It opens with an empty param and false as the third argument,
        // before param or isLandscape are read.
        if ("3".equals(type)) {
            BusinessAdUtil.openActivePage(type, "", false);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }

        String param = getStringParame("param");
        // isLandscape is read with the one-argument getter and is used only for type "1".
        boolean isH = getBooleanParame("isLandscape");
        if ("1".equals(type) && !TextUtils.isEmpty(param)) {
            BusinessAdUtil.openActivePage(type, param, isH);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        if ("2".equals(type) && !TextUtils.isEmpty(param)) {
            // Type "2" requires a param but always passes false as the third argument.
            BusinessAdUtil.openActivePage(type, param, false);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // Any other type ends here with a parameter error, as does type "1" or "2" without a
        // param. For example, type "1" with an empty param falls through to this line.
        setResult(BBRouteConstant.getRequestParamError());
    }

    private void startToRecordAppRunTime() {
        // A non-empty sign is required before recording can start.
        String sign = getStringParame("sign");
        if (TextUtils.isEmpty(sign)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        AppRunTimeManager.get().startToRecordAppRunTime(sign);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopToRecordAppRunTime() {
        // Stopping takes no parameters and answers success without checking that recording was
        // started.
        AppRunTimeManager.get().stopToRecordAppRunTime();
        setResult(BBRouteConstant.getRequestSuccess());
    }


    private void getSingleRunTime() {
        // AppRunTimeManager's value is passed to setResult without conversion.
        setResult(AppRunTimeManager.get().getSingleRunTime());
    }

    private void getSingleDayRunTime() {
        setResult(AppRunTimeManager.get().getSingleDayRunTime());
    }

    private void getSoundPath() {
        // The path from gameGetSoundPath is returned without any emptiness check.
        setResult(GoogleDownloadSoundPao.gameGetSoundPath());
    }

    private void setGameBusinessConfig() {
        // The flag defaults to true, so omitting it turns welcome-insert support on.
        boolean supportShowWelcomeInsert = getBooleanParame("isSupportShowWelcomeInsert", true);
        GameBusinessConfigManager.INSTANCE.setSupportShowWelcomeInsert(supportShowWelcomeInsert);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
