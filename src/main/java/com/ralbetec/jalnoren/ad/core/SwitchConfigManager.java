/*
 * Fetches the server's switch configuration, stores the flags it carries in shared preferences and
 * reports them to analytics. requestAdSwitch sends channel, package, language, device maker and
 * version code on the IO scheduler. On a response with status "1" and data, handleOpenType keeps
 * the data bean in switchData, builds one string map per switch group and saves the merged maps
 * through SpUtil.putStringMap; a failed request clears switchData. The callback hears the outcome
 * after that handling, and logSwitchConfig dumps the resulting switch reads in debug builds.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.ExtendC;
import com.jalnoren.plugin.admanager.bean.OpenTypeBean;
import com.jalnoren.plugins.pao.HuaweiPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.PayUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 开关配置管理
 */
public class SwitchConfigManager {
    /**
     * Private constructor; the instance comes only from getInstance through the holder class
     * below.
     */
    private SwitchConfigManager() {
    }

    public static SwitchConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取开关
     */
    public void requestAdSwitch(AdCallback callback) {
        String switchUrl = UrlUtil.getAdSwitchUrl();
        String channel = App.get().channel;
        String packageName = App.get().packName;
        String language = "" + UIUtil.getLanguageInt();
        String brand = UIUtil.getDeviceManufacturer();
        String version = App.get().versionCode + "";
        // These locals feed only this log line; the request below reads the same values again
        // instead of reusing them.
        BBLogUtil.e("requestOpenType data = " + 2 + "|" + channel + "|" + packageName + "|" + language + "|" + brand + "|" + version);
        BBLogUtil.ad("request ad switch");
        // The first argument is the literal 2 sent as a string. Only subscribeOn is set and no
        // observeOn, so this chain does not move the callbacks, including the AdCallback, onto the
        // main thread.
        AdApi.getInstance().requestOpenType(switchUrl, 2 + "", App.get().channel, App.get().packName, UIUtil.getLanguageInt() + "", UIUtil.getDeviceManufacturer(), App.get().versionCode + "")
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<OpenTypeBean>() {
                    @Override
                    public void onSuccess(OpenTypeBean openTypeBean) {
                        super.onSuccess(openTypeBean);
                        BBLogUtil.ad("request ad switch success");
                        LogUtil.e("Orion", JsonUtil.toJson(openTypeBean));
                        handleOpenType(openTypeBean);
                        // onAdShown is called even when the status is not "1" and handleOpenType
                        // saved nothing.
                        callback.onAdShown();
                    }

                    @Override
                    public void onFail(Response<OpenTypeBean> response, Throwable e) {
                        super.onFail(response, e);
                        // Readers of switchData see null after a failure; preferences saved by
                        // earlier runs are not touched here, so the AdSwitch reads logged next
                        // still reflect them.
                        switchData = null;
                        BBLogUtil.ad("request ad switch fail" + e.getMessage());
                        logSwitchConfig();
                        callback.onAdFailed("request ad switch fail");
                    }
                });
    }

    /**
     * 处理开关配置数据
     */
    private void handleOpenType(OpenTypeBean bean) {
        // The literal-first equals returns false for a null status, so a missing status exits
        // without throwing and leaves switchData unchanged.
        if (!"1".equals(bean.getStatus())) {
            return;
        }

        BBLogUtil.ad("开关配置：" + new Gson().toJson(bean, OpenTypeBean.class));

        // With null data nothing is saved or reported, and switchData keeps its previous value.
        final OpenTypeBean.DataBean data = bean.getData();
        if (data != null) {
            switchData = data;

            //构建各类开关映射
            final OpenTypeBean.DataBean.AdBean adBean = data.getAd();
            final OpenTypeBean.DataBean.MediaBean mediaBean = data.getMedia();
            final OpenTypeBean.DataBean.ThirdAdBean thirdAdBean = data.getThirdAd();
            final OpenTypeBean.DataBean.PayBean payBean = data.getPay();
            final OpenTypeBean.DataBean.InspireBean inspireBean = data.getInspire();
            final OpenTypeBean.DataBean.OtherBean otherBean = data.getOther();

            // The ad, media, third-party, pay and inspire builders read their beans directly, so
            // those groups must be present in the response; only the other group tolerates null.
            Map<String, String> adSwitchMap = buildAdSwitchMap(adBean);
            Map<String, String> mediaSwitchMap = buildMediaSwitchMap(mediaBean);
            Map<String, String> thirdAdSwitchMap = buildThirdAdSwitchMap(thirdAdBean);
            Map<String, String> paySwitchMap = buildPaySwitchMap(payBean);
            Map<String, String> inspireSwitchMap = buildInspireSwitchMap(inspireBean);
            Map<String, String> otherSwitchMap = buildOtherSwitchMap(otherBean);

            //发送开关状态埋点
            sendSwitchEvents("直客", adSwitchMap);

            //保存开关
            adSwitchMap.putAll(mediaSwitchMap);
            adSwitchMap.putAll(thirdAdSwitchMap);
            adSwitchMap.putAll(paySwitchMap);
            adSwitchMap.putAll(inspireSwitchMap);
            adSwitchMap.putAll(otherSwitchMap);
            // All groups are saved in one call; the other group's enable_log_state is saved but
            // never sent as an event.
            SpUtil.putStringMap(adSwitchMap);

            sendSwitchEvents("自媒体", mediaSwitchMap);
            sendSwitchEvents("第三方广告", thirdAdSwitchMap);
            sendSwitchEvents("支付", paySwitchMap);
            sendSwitchEvents("激励视频", inspireSwitchMap);
            logSwitchConfig();
        }
    }

    /**
     * Sends one event per entry, with the group label as eventID and key, underscore and value
     * joined into one string. Example: key ad_banner with value "1" becomes "ad_banner_1"; a null
     * value becomes "ad_banner_null" through string concatenation.
     */
    private void sendSwitchEvents(String eventID, Map<String, String> switchMap) {
        for (Map.Entry<String, String> mediaEntry : switchMap.entrySet()) {
            UmengAnalytics.get().sendEventWithMap("D56965EB25FC413890D66E3A2FFDC85D", eventID, mediaEntry.getKey() + "_" + mediaEntry.getValue());
        }
    }

    /**
     * Keys are the preference names that the saved values are stored under; values are copied as
     * the server sent them and may be null.
     */
    private Map<String, String> buildAdSwitchMap(OpenTypeBean.DataBean.AdBean adBean) {
        Map<String, String> adSwitchMap = new HashMap<>();
        adSwitchMap.put("ad_banner", adBean.getBanner());
        adSwitchMap.put("ad_startup_state", adBean.getStartUp());
        adSwitchMap.put("ad_infix_state", adBean.getInfix());
        adSwitchMap.put("ad_parent_banner_state", adBean.getParentBanner());
        adSwitchMap.put("ad_paster_state", adBean.getPaster());
        adSwitchMap.put("ad_rest_state", adBean.getRest());
        adSwitchMap.put("ad_unlock_state", adBean.getUnlock());
        adSwitchMap.put("ad_custom_state", adBean.getCustom());
        adSwitchMap.put("ad_shutdown_state", adBean.getShutDown());
        adSwitchMap.put("parent_entry_state", adBean.getParentEntryState());
        // welcomeInsertState is read as a field directly, unlike the getter calls around it.
        adSwitchMap.put("welcome_insert_state", adBean.welcomeInsertState);
        return adSwitchMap;
    }

    private Map<String, String> buildMediaSwitchMap(OpenTypeBean.DataBean.MediaBean mediaBean) {
        Map<String, String> mediaSwitchMap = new HashMap<>();
        mediaSwitchMap.put("banner", mediaBean.getBanner());
        mediaSwitchMap.put("startup_state", mediaBean.getStartUp());
        mediaSwitchMap.put("shutdown_state", mediaBean.getShutDown());
        mediaSwitchMap.put("infix_state", mediaBean.getInfix());
        mediaSwitchMap.put("welcome_re_state", mediaBean.getWelcomeRe());
        mediaSwitchMap.put("game_re_state", mediaBean.getGameRe());
        mediaSwitchMap.put("push_state", mediaBean.getPush());
        mediaSwitchMap.put("box_state", mediaBean.getBox());
        mediaSwitchMap.put("introduction_state", mediaBean.getIntroduction());
        mediaSwitchMap.put("natural_state", mediaBean.getNatural());
        mediaSwitchMap.put("mv_re_state", mediaBean.getMvRe());
        mediaSwitchMap.put("download_state", mediaBean.getDonwloadType());
        mediaSwitchMap.put("pay4ad_state", mediaBean.getPay4Ad());
        mediaSwitchMap.put("ad_wall_state", mediaBean.getAdWallState());
        mediaSwitchMap.put("box_style", mediaBean.getBoxStyle());
        mediaSwitchMap.put("rest_story_state", mediaBean.getStoryState());
        mediaSwitchMap.put("rest_app_state", mediaBean.getAppState());
        // 保存各项自媒体控制开关
        mediaSwitchMap.put(ExtendC.ExtendMediaSwitchStr.ACCOMPANY_STATE, mediaBean.getAccompanyState());
        mediaSwitchMap.put(ExtendC.ExtendMediaSwitchStr.ACTIVITY_INSPIRE_STATE, mediaBean.getActivityInspireState());
        return mediaSwitchMap;
    }

    private Map<String, String> buildThirdAdSwitchMap(OpenTypeBean.DataBean.ThirdAdBean thirdAdBean) {
        Map<String, String> thirdAdMap = new HashMap<>();
        thirdAdMap.put("thirdad_banner_state", thirdAdBean.getBanner());
        thirdAdMap.put("thirdad_startup_state", thirdAdBean.getStartUp());
        thirdAdMap.put("thirdad_network_state", thirdAdBean.getNetWork());
        thirdAdMap.put("thirdad_collect_state", thirdAdBean.getCollectState());
        thirdAdMap.put("thirdad_collect_ratio", thirdAdBean.getCollectRatio());
        //Dueros应用固定为"1"，其他应用使用服务端下发的值
        if (ApkUtil.isDuerosApp()) {
            // This key stores the close-banner state, and for that app type it is always "1"
            // whatever the server sent.
            thirdAdMap.put("admanager_4", "1");
        } else {
            thirdAdMap.put("admanager_4", thirdAdBean.getCloseBannerState());
        }
        return thirdAdMap;
    }

    private Map<String, String> buildPaySwitchMap(OpenTypeBean.DataBean.PayBean payBean) {
        Map<String, String> payMap = new HashMap<>();
        // The pay group reuses the pay4ad prefix with a trailing 2, so it does not collide with
        // the media group's pay4ad_state key.
        payMap.put("pay4ad_state2", payBean.getVipState());
        payMap.put("ali_pay_state", payBean.getAliPayState());
        payMap.put("baidu_pay_state", payBean.getBdPayState());
        payMap.put("weixin_pay_state", payBean.getWxPayState());
        return payMap;
    }


    private Map<String, String> buildOtherSwitchMap(OpenTypeBean.DataBean.OtherBean otherBean) {
        // Capacity 1 because at most one entry is added; the map stays empty when otherBean is
        // null or the pay check fails, and then no enable_log_state is saved.
        Map<String, String> otherMap = new HashMap<>(1);
        // Any exception from the plugin call is printed and swallowed; since the put comes after
        // that call, a throw leaves the returned map empty.
        try {
            if (otherBean != null && ApkUtil.isSupportHuaweiPay()) {
                // File logging is turned on only when the value is exactly "1"; TextUtils.equals
                // treats a null value as unequal.
                HuaweiPao.getHuaweiPayPlugin().setLogInFile(TextUtils.equals(otherBean.getEnableLog(), "1"));
                otherMap.put("enable_log_state", otherBean.getEnableLog());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherMap;
    }

    private Map<String, String> buildInspireSwitchMap(OpenTypeBean.DataBean.InspireBean inspireBean) {
        Map<String, String> inspireMap = new HashMap<>();
        // The inspire group holds one flag, saved under inspire_state.
        inspireMap.put("inspire_state", inspireBean.getInspireState());
        return inspireMap;
    }

    //开关数据
    public OpenTypeBean.DataBean switchData;

    /**
     * Lazy holder: the JVM builds INSTANCE once, the first time getInstance touches this class.
     */
    private static class InstanceHolder {
        private static final SwitchConfigManager INSTANCE = new SwitchConfigManager();
    }

    public void logSwitchConfig() {
        // Release builds return at once, so none of the switch reads below run there.
        if (!BBLogUtil.isDebug()) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON lists the groups in the order written.
        // The separator keys differ in dash count because map keys must be unique; a repeated key
        // would overwrite the earlier separator instead of adding a new line.
        Map<String, String> switchStatus = new LinkedHashMap<>();
        switchStatus.put("直客-开屏", AdSwitch.isAdStartupOpen() + "");
        switchStatus.put("直客-游戏-banner", AdSwitch.isAdBannerOpen() + "");
        switchStatus.put("直客-mv贴片", AdSwitch.isAdPasterOpen() + "");
        switchStatus.put("直客-插屏", AdSwitch.isAdInfixOpen() + "");
        switchStatus.put("直客-家长中心-banner", AdSwitch.isAdParentBannerOpen() + "");
        switchStatus.put("直客-休息页面", AdSwitch.isAdRestOpen() + "");
        switchStatus.put("直客-解锁页面", AdSwitch.isAdUnlockOpen() + "");
        switchStatus.put("直客-定制", AdSwitch.isAdCustomOpen() + "");
        switchStatus.put("直客-退屏", AdSwitch.isAdShutdownOpen() + "");
        switchStatus.put("直客-欢迎页-插屏", AdSwitch.isAdWelcomeInsertOpen() + "");
        switchStatus.put("------", "------");
        switchStatus.put("第三方广告-开屏", AdSwitch.isThirdAdStartupOpen() + "");
        switchStatus.put("第三方广告-游戏-banner", AdSwitch.isThirdAdBannerOpen() + "");
        switchStatus.put("第三方广告-banner-关闭按钮", AdSwitch.isThirdAdCloseBannerOpen() + "");
        switchStatus.put("第三方广告-插屏，用的是banner开关", AdSwitch.isThirdAdInfixOpen() + "");
        switchStatus.put("第三方广告-mv贴片，用的是banner开关", AdSwitch.isThirdAdPasterOpen() + "");
        switchStatus.put("第三方广告-退屏，用的是banner开关", AdSwitch.isThirdAdShutdownOpen() + "");
        switchStatus.put("第三方广告-素材采集", AdSwitch.isThirdAdCollectOpen() + "");
        // The ratio is logged as a number string rather than a true or false flag.
        switchStatus.put("第三方广告-素材采集抽样率", AdSwitch.getThirdAdCollectRatio() + "");
        switchStatus.put("第三方广告-开屏全屏点击区域", AdSwitch.isThirdAdStartupFullClickOpen() + "");
        switchStatus.put("-------", "------");
        switchStatus.put("自媒体-开屏", AdSwitch.isMediaStartupOpen() + "");
        switchStatus.put("自媒体-退屏", AdSwitch.isMediaShutdownOpen() + "");
        switchStatus.put("自媒体-插屏", AdSwitch.isMediaInfixOpen() + "");
        switchStatus.put("自媒体-左下角", AdSwitch.isMediaBottomLeftOpen() + "");
        switchStatus.put("自媒体-通知栏开关", AdSwitch.isMediaPushOpen() + "");
        switchStatus.put("自媒体-谷歌首屏9logo", AdSwitch.isMediaNineLogoOpen() + "");
        switchStatus.put("自媒体-banner", AdSwitch.isMediaBannerOpen() + "");
        switchStatus.put("自媒体-故事推荐", AdSwitch.isMediaStoryOpen() + "");
        switchStatus.put("自媒体-休息页面app推荐", AdSwitch.isMediaRestAppOpen() + "");
        switchStatus.put("自媒体-开屏全屏点击区域", AdSwitch.isMediaStartupFullClickOpen() + "");
        switchStatus.put("--------", "------");
        switchStatus.put("激励广告-激励广告开关", AdSwitch.isInspireOpen() + "");
        switchStatus.put("---------", "------");
        // Pay readings come from PayUtil instead of AdSwitch.
        switchStatus.put("支付-付费去广告", PayUtil.INSTANCE.isPayOpen() + "");
        switchStatus.put("支付-支付宝", PayUtil.INSTANCE.isAliPayOpen() + "");
        switchStatus.put("支付-微信支付", PayUtil.INSTANCE.isWeixinPayOpen() + "");
        switchStatus.put("支付-百度钱包", PayUtil.INSTANCE.isBaiduPayOpen() + "");
        // The whole map is logged as one JSON string in a single ad log line.
        BBLogUtil.ad("开关配置具体对应：" + new Gson().toJson(switchStatus));
    }
}
