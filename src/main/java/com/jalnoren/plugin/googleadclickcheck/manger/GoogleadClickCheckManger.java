/*
 * Detects what happens after a user leaves a third-party ad screen, using only activity lifecycle
 * events and a foreground flag. hookActivity records the class name and creation time when a
 * created activity matches the list of known ad activities, and clears that record for any other
 * activity. When the same ad activity stops more than 500 ms after creation, cleanHook calls
 * doAdCheck. doAdCheck waits, then reports either a jump out of the app or a close back to the
 * main screen, tagged with the ad platform taken from the class name. All of this state lives in
 * the fields of one shared instance.
 */
package com.jalnoren.plugin.googleadclickcheck.manger;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.UIUtil;

/**
 * @Description:google广告点击检测类
 */
public class GoogleadClickCheckManger {

    /**
     * Eagerly created single instance returned by get(); every lifecycle call shares its fields.
     */
    private static GoogleadClickCheckManger googleadClickCheckManger = new GoogleadClickCheckManger();
    /** 检测的广告界面 Activity 名集合 */
    private String[] checkActivityArray = new String[]{"com.google.android.gms.ads.AdActivity", // Google
            "com.chartboost.sdk.CBImpressionActivity", // Chartboost
            "com.applovin.adview.AppLovinInterstitialActivity", // AppLovin
            "com.applovin.adview.AppLovinConfirmationActivity", // AppLovin
            "com.mopub.mobileads.MoPubActivity", // MoPub
            "com.mopub.common.MoPubBrowser", // MoPub
            "com.mopub.mobileads.MraidActivity", // MoPub
            "com.mopub.mobileads.MraidVideoPlayerActivity", // MoPub
            "com.mopub.mobileads.RewardedMraidActivity", // MoPub
            "org.nexage.sourcekit.vast.activity.VASTActivity",
            "org.nexage.sourcekit.vast.activity.VPAIDActivity",
            "com.amazon.device.ads.AdActivity", // Amazon
            "com.my.target.ads.MyTargetActivity", // MyTarget
            "com.facebook.ads.AudienceNetworkActivity", // Facebook
            "com.startapp.android.publish.ads.list3d.List3DActivity", // StartApp
            "com.startapp.android.publish.adsCommon.activities.OverlayActivity", // StartApp
            "com.startapp.android.publish.adsCommon.activities.FullScreenActivity", // StartApp
            "com.yandex.mobile.ads.AdActivity", // Yandex
            "com.unity3d.ads.adunit.AdUnitActivity", // UnityAds
            "com.unity3d.ads.adunit.AdUnitSoftwareActivity", // UnityAds
            "com.unity3d.ads.adunit.AdUnitTransparentActivity", // UnityAds
            "com.unity3d.ads.adunit.AdUnitTransparentSoftwareActivity", // UnityAds
            "com.unity3d.ads2.adunit.AdUnitActivity", // UnityAds
            "com.unity3d.ads2.adunit.AdUnitSoftwareActivity", // UnityAds
            "com.unity3d.ads2.adunit.AdUnitTransparentActivity", // UnityAds
            "com.unity3d.ads2.adunit.AdUnitTransparentSoftwareActivity", // UnityAds
            "com.mobvista.msdk.activity.MVCommonActivity", // Mobvista
            "com.mobvista.msdk.reward.player.MVRewardVideoActivity", // Mobvista
            "com.mobvista.msdk.videofeeds.vfplayer.VideoFeedsActivity", // Mobvista
            "com.mobvista.msdk.out.LoadingActivity", // Mobvista
            "com.mobvista.msdk.interstitial.view.MVInterstitialActivity", // Mobvista
            "com.mobvista.msdk.mvjscommon.authority.activity.MVAuthorityActivity", // Mobvista
            "com.tapjoy.TJAdUnitActivity", // Tapjoy
            "com.tapjoy.mraid.view.ActionHandler", // Tapjoy
            "com.tapjoy.mraid.view.Browser", // Tapjoy
            "com.tapjoy.TJContentActivity", // Tapjoy
            "com.vungle.warren.ui.VungleActivity", // Vungle
            "com.vungle.warren.ui.VungleWebViewActivity", // Vungle
            "com.vungle.warren.ui.VungleFlexViewActivity", // Vungle
            "com.ironsource.sdk.controller.ControllerActivity", // IronSource
            "com.ironsource.sdk.controller.InterstitialActivity", // IronSource
            "com.ironsource.sdk.controller.OpenUrlActivity", // IronSource
            "com.adcolony.sdk.AdColonyInterstitialActivity", // AdColony
            "com.adcolony.sdk.AdColonyAdViewActivity", // AdColony
            "com.inmobi.rendering.InMobiAdActivity", // InMobi
            "io.presage.activities.PresageActivity", // Presage
            "com.vungle.publisher.VideoFullScreenAdActivity",
            "com.vungle.publisher.MraidFullScreenAdActivity",
            "com.vungle.publisher.FlexViewAdActivity",
            "com.mintegral.msdk.reward.player.MTGRewardVideoActivity",
            "com.mintegral.msdk.activity.MTGCommonActivity"
    };

    /**
     * Set by the plugin on app foreground and background; the delayed check reads it to tell
     * whether the ad click left the app.
     */
    public boolean isAtForeground = true;
    /**
     * True while a delayed check is pending, so repeated stops cannot queue a second one.
     */
    private boolean isCheckState = false;
    /**
     * Canonical class name of the ad activity being tracked; empty means nothing is tracked.
     */
    private String nowCheckActivityName = "";
    /**
     * Wall-clock time from System.currentTimeMillis at which the tracked ad activity was created;
     * cleanHook measures its 500 ms threshold from here.
     */
    private long openAdActivityTime = 0;

    private GoogleadClickCheckManger() {
    }

    public static GoogleadClickCheckManger get() {
        return googleadClickCheckManger;
    }

    /**
     * @Method: hookActivity
     * @Parameters: [activity]
     * @Description:监听Activity的生命周期
     */
    public void hookActivity(Activity activity) {
        // getCanonicalName returns null for anonymous or local classes; TextUtils.isEmpty catches
        // that, and such activities are ignored without touching current tracking.
        String className = activity.getClass().getCanonicalName();
        if (TextUtils.isEmpty(className)) {
            return;
        }

        for (String activityName : checkActivityArray) {
            if (activityName.equals(className)) {
                nowCheckActivityName = className;
                openAdActivityTime = System.currentTimeMillis();
                return;
            }
        }
        // Creating any other activity drops the current tracking, so an ad screen is checked only
        // if no other activity was created between its creation and its stop.
        nowCheckActivityName = "";
    }


    /**
     * @Method: cleanHook
     * @Parameters: [activity]
     * @Description:清楚数据
     */
    public void cleanHook(Activity activity) {
        // Nothing is tracked, so a stop of any activity is ignored.
        if (TextUtils.isEmpty(nowCheckActivityName)) {
            return;
        }
        String className = activity.getClass().getCanonicalName();

        boolean isCheckActivity = false;
        // The loop does not break on a match; it only sets the flag, so extra iterations do not
        // change the result.
        for (String activityName : checkActivityArray) {
            if (activityName.equals(className)) {
                isCheckActivity = true;
            }
        }

        // Stops of non-ad activities leave the tracking in place.
        if (!isCheckActivity) {
            return;
        }

        if (TextUtils.isEmpty(className)) {
            nowCheckActivityName = "";
            return;
        }

        // A stop within 500 ms of creation counts as an immediate dismissal: created at t and
        // stopped at t+300 clears tracking with no report, while a stop at t+800 goes on.
        if (System.currentTimeMillis() - openAdActivityTime <= 500) {
            nowCheckActivityName = "";
            return;
        }

        // A stop of a listed ad activity other than the tracked one does nothing.
        if (!TextUtils.isEmpty(nowCheckActivityName) && nowCheckActivityName.equals(className)) {
            doAdCheck();
        }
    }

    /**
     * @Method: doAdCheck
     * @Parameters: []
     * @Description: 广告监测
     */
    private void doAdCheck() {
        // Blocks overlapping checks; the flag is reset at the end of the delayed task.
        if (isCheckState) {
            return;
        }
        isCheckState = true;
        // The check runs after the delay passed to postTaskDelay, so isAtForeground and the
        // current activity are read some time after the ad screen stopped, not at the moment it
        // stopped.
        UIUtil.postTaskDelay(new Runnable() {

            @Override
            public void run() {
                String adPlatform = "";
                // Splits on literal dots and takes the second segment as the platform:
                // com.google.android.gms.ads.AdActivity gives google,
                // io.presage.activities.PresageActivity gives presage, and a name with two or
                // fewer segments leaves it empty.
                String[] data = nowCheckActivityName.split("[.]");
                if (data.length > 2) {
                    adPlatform = data[1];
                }

                // Still in the foreground: if the current activity is the main screen, the ad was
                // closed without leaving the app, and any other screen is only logged. In the
                // background, the click is taken to have left the app and the jump event is
                // recorded.
                if (isAtForeground) {
                    if (App.get() != null && App.get().getCurAct() != null && "com.ralbetec.jalnoren.Main".equals(App.get().getCurAct().getLocalClassName())) {
                        //点击广告，未跳转，点关闭
                        AiolosAnalytics.get().recordEvent(GoogleadClickCheckAiolosKey.GOOGLE_AD_CLICK_CLOSE, adPlatform);
                        BBLogUtil.e("====GoogleadClickCheckManger====", "点击关闭，广告商是：" + adPlatform);
                    } else {
                        // 点击广告后没有反应，仅打印日志
                        BBLogUtil.e("====GoogleadClickCheckManger====", "点击广告，点起来玩的，没给反应，广告商是：" + adPlatform);
                    }
                } else {
                    //点击广告，跳GP
                    AiolosAnalytics.get().recordEvent(GoogleadClickCheckAiolosKey.GOOGLE_AD_CLICK_JUMP_GP, adPlatform);
                    BBLogUtil.e("====GoogleadClickCheckManger====", "点击跳转GP，广告商是：" + adPlatform);
                }

                // Clearing both fields ends this round, so the next ad activity that is created
                // starts fresh tracking and can start a new check.
                nowCheckActivityName = "";
                isCheckState = false;
            }

        }, 1000);
    }


}
