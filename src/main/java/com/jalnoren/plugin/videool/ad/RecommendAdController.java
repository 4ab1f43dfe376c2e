/*
 * Shows a single recommendation ad for ad slot "22" in a RecommendLayout and handles clicks on it.
 * showRecommend first prepares the local ad data and checks that the ad can be shown. It then
 * builds the layout and hands it to the host through RecommendLayoutCallback, and finally sends
 * the network, exposure and show-time reports. The ad bean is parsed from the ad system the first
 * time it is needed and then kept in adMediaBean. A click opens the app, installs it or fetches
 * it, depending on whether it is installed or downloaded and on the network type, and each choice
 * is reported as a click action.
 */
package com.jalnoren.plugin.videool.ad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.managers.DownloadAndInstallApkManager;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.analytics.AnalyticsReporter;
import com.jalnoren.plugin.videool.analytics.EventCodes.ProductKeys;
import com.jalnoren.plugin.videool.analytics.EventCodes.StatusKeys;
import com.jalnoren.plugin.videool.analytics.TrackingKeys.ResultKeys;
import com.jalnoren.plugin.videool.sound.AgeLabelHelper;
import com.jalnoren.plugin.videool.sound.SoundPlayer;
import com.jalnoren.plugin.videool.widget.RecommendLayout;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;

import java.util.HashMap;
import java.util.Map;

public class RecommendAdController {
    /**
     * Filled by getADMediaBean and never reset, so newer ad data for the slot is not seen by this
     * instance.
     */
    private ADMediaBean adMediaBean;
    /**
     * Set by the first exposure report and never cleared, so exposure events go out at most once
     * per controller.
     */
    private boolean adShown;
    private RecommendLayout recommendLayout;
    private RecommendLayoutCallback layoutCallback;

    /**
     * Media type "5" sends only the push exposure event. An empty app key sends nothing. Both
     * cases still set adShown, so neither will report later.
     */
    private void sendExposureEvents() {
        ADMediaBean adMedia = getADMediaBean();
        if (!adShown && adMedia != null) {
            adShown = true;
            if (adMedia.getMediaType().equals("5")){
                UmengAnalytics.get().sendEvent(StatusKeys.PUSH_EXPOSURE_KEY,""+adMedia.getPushId());
                return;
            }
            if (TextUtils.isEmpty(adMedia.getAppKey())) {
                return;
            }
            AppAdManager.get().sendAiolos4OidDataWithExposure("22", adMedia.getOid());
            // Chooses the market key or the plain product key from
            // BusinessMarketUtil.checkDownloadMarket; sendClickEvent picks its click key with the
            // same check.
            String adBuried = BusinessMarketUtil.checkDownloadMarket() ?
                    ProductKeys.PRODUCT_MARKET_EXPOSURE_KEY : ProductKeys.PRODUCT_EXPOSURE_KEY;
            UmengAnalytics.get().sendEventWithMap(adBuried, getAgeDescribe(), adMedia.getAdID());//展示
            UmengAnalytics.get().sendEvent4Aiolos(ResultKeys.EXPOSURE_KEY, adMedia.getAppKey(), "");
            //自研时序图
            AiolosUtil.Companion.sendSelfSequenceEvent(ResultKeys.EXPOSURE_SEQUENCE_KEY,adMediaBean);
        }
    }

    /**
     * Does nothing when the recommend app is not installed. Version codes 354 and above get an
     * explicit launch of its home activity with extra "type" = "4". Older versions fall back to
     * ApkUtil.launchApp.
     */
    private void openRecommendApp() {
        if (ApkUtil.isInstalled("com.ralbetec.jalnoren.recommendapp")) {
            if (ApkUtil.getApkVersionCode("com.ralbetec.jalnoren.recommendapp") > 353) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                Bundle bundle = new Bundle();
                bundle.putString("type", "4");
                intent.putExtras(bundle);
                intent.setComponent(new ComponentName("com.ralbetec.jalnoren.recommendapp", "com.ralbetec.jalnoren.recommendapp.home.ui.HomeActivity"));
                // Uses the activity returned by App.get().getCurAct() as the context for
                // startActivity.
                App.get().getCurAct().startActivity(intent);
            } else {
                ApkUtil.launchApp("com.ralbetec.jalnoren.recommendapp", false);
            }
        }
    }

    /**
     * Records this show in the ad system under "<mediaType>_22_<ident>" along with the update time
     * and show number. For example, media type "1" and ident "abc" give "1_22_abc". It is skipped
     * when the data is incomplete or the media type is "5".
     */
    private void writeShowTime() {
        if (isAdInvalid()){
            return;
        }
        String type = adMediaBean.getMediaType() + "_22_" + adMediaBean.getIdent();
        if (adMediaBean.getMediaType().equals("5")){
            return;
        }
        BBAdSystemPao.writeShowTime(type, adMediaBean.getUpdateTime(), adMediaBean.getShowNum());
    }


    /**
     * True when no bean is loaded or when showNum, ident or updateTime is empty, which are the
     * three values writeShowTime passes on.
     */
    private boolean isAdInvalid() {
        return adMediaBean == null || TextUtils.isEmpty(adMediaBean.getShowNum())
                || TextUtils.isEmpty(adMediaBean.getIdent()) || TextUtils.isEmpty(adMediaBean.getUpdateTime());
    }


    /**
     * Needs the media ad switch to be on and ad data to be present. It also needs the app to be
     * installed, or a network to be active, or the APK to be downloaded. So an offline device can
     * still show an ad whose app it can open or install.
     */
    private boolean isAdAvailable() {
        //广告开关是否打开
        if (!AdManagerPao.isMediaMvReOpen()) {
            return false;
        }
        //是否取到广告数据
        ADMediaBean media = getADMediaBean();
        if (media == null) {
            return false;
        }
        //是否已安装或有网络或已下载
        return ApkUtil.isInstalled(media.getAppKey())
                || NetUtil.isNetActive()
                || ApkUtil.isDownloaded(media.getAppKey());
    }

    /**
     * recommendTV消失处理
     */
    public void hideRecommend() {
        if (recommendLayout != null) {
            recommendLayout.stopPulse();
        }
    }

    /**
     * Cancels the pulse animation on the layout built by the last showRecommend, if there is one.
     */
    public void resumeRecommend() {
        if (recommendLayout != null) {
            recommendLayout.cancelPulse();
        }
    }

    /**
     * Parses the slot "22" JSON only while the field is null. An empty string leaves it null, so
     * the next call tries again.
     */
    public ADMediaBean getADMediaBean() {
        if (adMediaBean == null) {
            String adData = BBAdSystemPao.getADData("22");
            BBLogUtil.d("getADMediaBean :" + adData);
            if (!TextUtils.isEmpty(adData)) {
                adMediaBean = new Gson().fromJson(adData, ADMediaBean.class);
            }
        }
        return adMediaBean;
    }

    /**
     * Starts the pulse animation on the current layout; showRecommend also starts it by default.
     */
    public void pauseRecommend() {
        if (recommendLayout != null) {
            recommendLayout.startPulse();
        }
    }


    public void showRecommend(Context context) {
        //获取与处理广告数据
        BBAdSystemPao.handleLocalData("22");
        // Without a layout callback, no layout is built and nothing is reported. Because
        // isAdAvailable loads adMediaBean, media below is non-null once this check passes.
        if (layoutCallback == null || !isAdAvailable()){
            return;
        }
        ADMediaBean media = adMediaBean;
        String adKey = media.getAppKey();
        String image = media.getLocalImagePath();
        // Tag "1" maps to the new badge and "2" to the hot badge; any other value leaves 0, which
        // is passed to setTagResource unchanged.
        int tagResId = 0;
        if (TextUtils.equals("1", media.getTag())) {
            tagResId = R.mipmap.iv_recommend_new_tag;
        } else if (TextUtils.equals("2", media.getTag())) {
            tagResId = R.mipmap.iv_recommend_hot_tag;
        }
        // A new layout is built on every call and replaces the one that hideRecommend,
        // pauseRecommend and resumeRecommend act on.
        recommendLayout = new RecommendLayout(context);
        layoutCallback.onLayout(recommendLayout);
        //设置推荐图片
        recommendLayout.setImage(image);
        //设置标签
        recommendLayout.setTagResource(tagResId);
        //默认开始动画
        recommendLayout.startPulse();
        //点击事件
        recommendLayout.setRecommendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecommendClick();
            }
        });

        // Exposure is reported only on the first show, while the show time is written on every
        // call that gets this far.
        AnalyticsReporter.sendNetworkEvent(adKey);
        sendExposureEvents();
        writeShowTime();
    }


    /**
     * 点击
     */
    public void onRecommendClick() {
        ADMediaBean adMedia = getADMediaBean();
        if (adMedia == null) {
            return;
        }
        String appKey = adMedia.getAppKey();

        if (ApkUtil.isInstalled(appKey)) {
            if (AgeLabelHelper.isRecommendApp(appKey)) {
                //跳转到推荐APP
                openRecommendApp();
            } else {
                ApkUtil.launchApp(appKey, false);
            }
            sendClickEvent("打开");
        } else if (ApkUtil.isDownloaded(appKey)) {
            DownloadAndInstallApkManager.get().installPublicApk(buildOpenAppBean(adMedia));
            sendClickEvent("安装");
        } else {
            // The click is reported before the network is checked, so "下载" or "跳转渠道" is sent even
            // when the Wi-Fi error is shown.
            if (BusinessMarketUtil.checkDownloadMarket()) {
                sendClickEvent("跳转渠道");
            } else {
                sendClickEvent("下载");
            }
            if (NetUtil.isWiFiActive()) {
                MarketUtil.openRecommendApp(buildOpenAppBean(adMedia));
            } else if (NetUtil.isUseTraffic()) {
                // On mobile data, market-channel builds open the app directly without flow
                // verification.
                if (BusinessMarketUtil.checkDownloadMarket()) {
                    MarketUtil.openRecommendApp(buildOpenAppBean(adMedia));
                    return;
                }
                // When flow verification is required, the app opens only after the dialog
                // succeeds; a failure or a cancel does nothing.
                if (WeMediaFlowVerifyLogic.INSTANCE.isShowFlowVerify()) {
                    VerifyPao.showVerify(4, 8412, "在线视频", VerifyType.VERIFY_MULTI_SPE,
                            new VerifyListener() {
                                @Override
                                public void verifySuccessful() {
                                    WeMediaFlowVerifyLogic.INSTANCE.flowVerifySucceed();//调用校验成功方法
                                    // Runs later inside the callback, so the bean is read again
                                    // through getADMediaBean, which returns the field already
                                    // loaded.
                                    MarketUtil.openRecommendApp(buildOpenAppBean(getADMediaBean()));
                                }

                                @Override
                                public void verifyFailure(boolean canel) {
                                }
                            });
                } else {
                    MarketUtil.openRecommendApp(buildOpenAppBean(getADMediaBean()));
                }
            } else {
                // Neither Wi-Fi nor mobile data is active, so the Wi-Fi error is shown on the
                // current activity.
                SoundPlayer.getInstance().showWifiError(App.get().getCurAct());
            }
        }
    }


    /**
     * Returns null for null input. It fills in slot "22", the age description and the ad id. It
     * then attaches either the push analysis list, with the push id for media type "5", or the
     * describe analysis list.
     */
    private OpenAppBean buildOpenAppBean(ADMediaBean adMedia) {
        if (adMedia == null) {
            return null;
        }
        OpenAppBean bean = new OpenAppBean(adMedia.getAppLink(), adMedia.getAppKey(), adMedia.getAppName());
        bean.type = "22";
        bean.describe = getAgeDescribe();
        bean.adId = adMedia.getAdID();

        if (adMedia.getMediaType().equals("5")){
            bean.pushId = adMedia.getPushId();
            bean.analysisBeanList = AnalyticsReporter.buildPushAnalysis(bean);
        }else{
            bean.analysisBeanList = AnalyticsReporter.buildDescribeAnalysis(bean);
        }
        return bean;
    }

    /**
     * Media type "5" sends the push click event and a click track built from a map. For example,
     * app key "com.x", action "安装" and push id 7 give {"com.x":"安装","tcs":"自定义推荐_7"}. Other types
     * send the oid, product, Aiolos, click-track, click-action and sequence events.
     */
    private void sendClickEvent(String action) {
        ADMediaBean adMedia = getADMediaBean();
        if (adMedia == null) {
            return;
        }

        if (adMedia.getMediaType().equals("5")){
            UmengAnalytics.get().sendEvent(StatusKeys.PUSH_CLICK_KEY,""+adMedia.getPushId());

            Map<String, String> tcsData = new HashMap<>();
            tcsData.put(adMedia.getAppKey(), action);
            tcsData.put("tcs", "自定义推荐_" + adMedia.getPushId());
            AiolosAnalytics.get().startTrack(ResultKeys.CLICK_TRACK_KEY, tcsData);
        }else{
            AppAdManager.get().sendAiolos4OidDataWithClick("22", adMedia.getOid());
            String adClick = BusinessMarketUtil.checkDownloadMarket() ?
                    ProductKeys.PRODUCT_MARKET_CLICK_KEY : ProductKeys.PRODUCT_CLICK_KEY;
            UmengAnalytics.get().sendEventWithMap(adClick, getAgeDescribe(), adMedia.getAdID());
            UmengAnalytics.get().sendEvent4Aiolos(ResultKeys.CLICK_KEY, adMedia.getAppKey(), "");
            UmengAnalytics.get().startTrack(ResultKeys.CLICK_TRACK_KEY, adMedia.getAppKey(), action, "");//上传包名、点击行为
            UmengAnalytics.get().sendEvent4Aiolos(ResultKeys.CLICK_ACTION_KEY, action, "");
            //自研时序图
            AiolosUtil.Companion.sendSelfSequenceEvent(ResultKeys.CLICK_SEQUENCE_KEY,adMediaBean);
        }
    }

    /**
     * Reads the field directly without loading it, so it returns "" before any ad data is loaded.
     * All-age media types give "通龄"; other types get a label from the media age.
     */
    private String getAgeDescribe() {
        ADMediaBean adMedia = adMediaBean;
        if (adMedia == null) {
            return "";
        }
        if (AgeLabelHelper.isAllAgeType(adMedia.getMediaType())) {
            return "通龄";
        }
        return AgeLabelHelper.getAgeLabel(adMedia.getMediaAge());
    }

    /**
     * Receives each newly built layout from showRecommend before its image, tag, animation and
     * click handler are set.
     */
    public interface RecommendLayoutCallback {
        void onLayout(final RecommendLayout recommendLayout);
    }

    /**
     * Must be set before showRecommend, or that call returns without showing anything.
     */
    public void setLayoutCallback(RecommendLayoutCallback recommendLayoutCallback) {
        this.layoutCallback = recommendLayoutCallback;
    }
}
