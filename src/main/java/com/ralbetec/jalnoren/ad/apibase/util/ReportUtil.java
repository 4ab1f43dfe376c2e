/*
 * Fills macro placeholders in ad tracking URLs and sends those URLs. Each get...Url method
 * replaces a fixed set of tokens by plain string substitution with values such as sizes, the
 * current time, zeros for touch coordinates, battery level, network type, operator code, an IMEI
 * or OAID identifier, and fixed playback values. getAdUrl chains the two smaller token sets.
 * getXMAppAdUrl fills a click ID in a list of URLs in place. reportAd splits a comma-separated
 * string, fills each entry through getAdUrl and requests it, ignoring the results.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.apibase.net.ApiBaseModel;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bridge.NetManagerBridge;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.network.util.DeviceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 上报工具类
 */
public class ReportUtil {

    /**
     * Runs the getXMAdUrl set first and then the getXWUAdUrl set. Tokens the two share, such as
     * __WIDTH__, are already replaced when the second pass runs. A null or empty input comes back
     * as an empty string.
     */
    public static String getAdUrl(String urlStr, int materialWidth, int materialHeight) {
        urlStr = getXMAdUrl(urlStr, materialWidth, materialHeight);
        urlStr = getXWUAdUrl(urlStr, materialWidth, materialHeight);
        return urlStr;
    }

    /**
     * Returns an empty string for a null or empty input. Each replace covers every occurrence of
     * its token, and a token absent from the URL costs only the contains check. The time is read
     * separately for each timestamp token, so __TS__ and __UTS__ in one URL may differ by a few
     * milliseconds.
     */
    public static String getShuChuanAdUrl(Context context, String urlStr, int materialWidth, int materialHeight, String creativeId, int currPosition, int videoTime) {
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        //曝光时间戳
        if (urlStr.contains("__TS__")) {
            urlStr = urlStr.replace("__TS__", String.valueOf(System.currentTimeMillis()));
        }
        //曝光点的x坐标
        if (urlStr.contains("__AUX__")) {
            urlStr = urlStr.replace("__AUX__", "0");
        }
        //曝光点的y坐标
        if (urlStr.contains("__AUY__")) {
            urlStr = urlStr.replace("__AUY__", "0");
        }
        //ad image_banner 左上角x坐标
        if (urlStr.contains("__ADX__")) {
            urlStr = urlStr.replace("__ADX__", "0");
        }
        //ad image_banner 左上角y坐标
        if (urlStr.contains("__ADY__")) {
            urlStr = urlStr.replace("__ADY__", "0");
        }
        //单位：px 横坐标
        if (urlStr.contains("__SDX__")) {
            urlStr = urlStr.replace("__SDX__", "0");
        }
        //单位：px 纵坐标
        if (urlStr.contains("__SDY__")) {
            urlStr = urlStr.replace("__SDY__", "0");
        }
        //单位：px 横坐标
        if (urlStr.contains("__SUX__")) {
            urlStr = urlStr.replace("__SUX__", "0");
        }
        //单位：px 纵坐标
        if (urlStr.contains("__SUY__")) {
            urlStr = urlStr.replace("__SUY__", "0");
        }
        //移动端广告播放到p位置
        if (urlStr.contains("__VD__")) {
            urlStr = urlStr.replace("__VD__", String.valueOf(currPosition));
        }
        //用户点击时设备的unix时间戳
        if (urlStr.contains("__UTS__")) {
            urlStr = urlStr.replace("__UTS__", String.valueOf(System.currentTimeMillis()));
        }
        //宽
        if (urlStr.contains("__SW__")) {
            urlStr = urlStr.replace("__SW__", String.valueOf(materialWidth));
        }
        //高
        if (urlStr.contains("__SH__")) {
            urlStr = urlStr.replace("__SH__", String.valueOf(materialHeight));
        }
        //下载文件触发的时间,UNIX时间戳，毫秒
        if (urlStr.contains("__DTS__")) {
            urlStr = urlStr.replace("__DTS__", String.valueOf(System.currentTimeMillis()));
        }
        //开始安装
        if (urlStr.contains("__STS__")) {
            urlStr = urlStr.replace("__STS__", String.valueOf(System.currentTimeMillis()));
        }
        //安装完成触发的时间,UNIX时间戳，毫秒
        if (urlStr.contains("__ETS__")) {
            urlStr = urlStr.replace("__ETS__", String.valueOf(System.currentTimeMillis()));
        }
        //电量，如90代表90%
        int batteryLevel = 0;
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // Intent without subscribing to further updates. EXTRA_LEVEL is placed as is, without
        // dividing by EXTRA_SCALE. Any failure, such as a null Intent, leaves the level at 0. This
        // read runs even when the URL has no __BL__ token.
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);
            batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (urlStr.contains("__BL__")) {
            urlStr = urlStr.replace("__BL__", String.valueOf(batteryLevel));
        }
        //网络类型
        if (urlStr.contains("__NT__")) {
            // Uses the getNetworkType codes; for example, Wi-Fi gives 100 and no network gives 0.
            urlStr = urlStr.replace("__NT__", String.valueOf(NetworkUtil.getNetworkType(context)));
        }
        //运营商
        if (urlStr.contains("__CA__")) {
            // The URL gets getProvider2's numbering, so 46001 becomes 2 and 46003 becomes 3.
            urlStr = urlStr.replace("__CA__", String.valueOf(NetworkUtil.getProvider2(context)));
        }
        //单位：px 横坐标
        if (urlStr.contains("__DX__")) {
            urlStr = urlStr.replace("__DX__", "0");
        }
        //单位：px 纵坐标
        if (urlStr.contains("__DY__")) {
            urlStr = urlStr.replace("__DY__", "0");
        }
        //单位：px 横坐标
        if (urlStr.contains("__UX__")) {
            urlStr = urlStr.replace("__UX__", "0");
        }
        //单位：px 纵坐标
        if (urlStr.contains("__UY__")) {
            urlStr = urlStr.replace("__UY__", "0");
        }
        if (urlStr.contains("__RW__")) {
            urlStr = urlStr.replace("__RW__", String.valueOf(materialWidth));
        }
        if (urlStr.contains("__RH__")) {
            urlStr = urlStr.replace("__RH__", String.valueOf(materialHeight));
        }
        //创意ID
        if (urlStr.contains("__CID__")) {
            // creativeId must be non-null when the URL holds __CID__, because String.replace
            // rejects a null replacement.
            urlStr = urlStr.replace("__CID__", creativeId);
        }
        //点击时的坐标集合（开屏、激励）
        if (urlStr.contains("__ABCOORD__")) {
            urlStr = urlStr.replace("__ABCOORD__", "");
        }
        //曝光时坐标集合（开屏、激励）
        if (urlStr.contains("__RECOORD__")) {
            urlStr = urlStr.replace("__RECOORD__", "");
        }
        //移动终端标识：优先IMEI，否则OAID
        if (urlStr.contains("__UUID__")) {
            // The OAID callback is looked up only when the URL holds __UUID__. If the callback is
            // missing or returns an empty value, oaid stays empty.
            AdConfig.IOaidCallBack oaidCallBack = JalnoRenAd.getInstance().getAdConfig().getOaidCallBack();
            String oaid = "";
            if (oaidCallBack != null) {
                String callbackOaid = oaidCallBack.getOaid();
                if (!TextUtils.isEmpty(callbackOaid)) {
                    oaid = callbackOaid;
                }
            }
            // A non-empty IMEI from DeviceHelper wins. Otherwise the OAID is used, which may be an
            // empty string.
            urlStr = urlStr.replace("__UUID__", !TextUtils.isEmpty(DeviceHelper.getIMEI()) ? DeviceHelper.getIMEI() : (oaid));
        }
        //经度
        if (urlStr.contains("__LONGITUDE__")) {
            urlStr = urlStr.replace("__LONGITUDE__", "");
        }
        //纬度
        if (urlStr.contains("__LATITUDE__")) {
            urlStr = urlStr.replace("__LATITUDE__", "");
        }
        //广告返回的时间
        if (urlStr.contains("__DTSEC__")) {
            urlStr = urlStr.replace("__DTSEC__", String.valueOf(System.currentTimeMillis()));
        }
        //视频总时长
        if (urlStr.contains("__VIDEO_TIME__")) {
            urlStr = urlStr.replace("__VIDEO_TIME__", String.valueOf(videoTime));
        }
        //本次视频播放开始时间位置
        if (urlStr.contains("__BEGIN_TIME__")) {
            urlStr = urlStr.replace("__BEGIN_TIME__", "0");
        }
        //本次视频播放结束时间位置
        if (urlStr.contains("__END_TIME__")) {
            // With __BEGIN_TIME__ fixed at 0, the reported range runs from the start of playback
            // to the current position.
            urlStr = urlStr.replace("__END_TIME__", String.valueOf(currPosition));
        }
        //是否第一帧播放
        if (urlStr.contains("__PLAY_FIRST_FRAME__")) {
            urlStr = urlStr.replace("__PLAY_FIRST_FRAME__", "1");
        }
        //是否最后一帧播放
        if (urlStr.contains("__PLAY_LAST_FRAME__")) {
            // This is 1 only when videoTime is known (non-zero) and playback has reached it. For
            // example, currPosition 15 with videoTime 15 gives 1, 14 gives 0, and any position
            // with videoTime 0 gives 0.
            urlStr = urlStr.replace("__PLAY_LAST_FRAME__", videoTime != 0 && currPosition >= videoTime ? "1" : "0");
        }
        //播放场景
        if (urlStr.contains("__PLAY_SCENE__")) {
            urlStr = urlStr.replace("__PLAY_SCENE__", "1");
        }
        //播放的开始方式
        if (urlStr.contains("__PLAY_TYPE__")) {
            urlStr = urlStr.replace("__PLAY_TYPE__", "1");
        }
        //用户播放行为
        if (urlStr.contains("__PLAY_BEAVIOR__")) {
            urlStr = urlStr.replace("__PLAY_BEAVIOR__", "1");
        }
        //播放结果
        if (urlStr.contains("__PLAY_STATUS__")) {
            urlStr = urlStr.replace("__PLAY_STATUS__", "0");
        }
        return urlStr;
    }

    public static String getXMAdUrl(String urlStr, int materialWidth, int materialHeight) {
        // A null or empty URL becomes an empty string. Size tokens take the material size and
        // coordinate tokens take 0.
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        //广告创意的宽
        if (urlStr.contains("__WIDTH__")) {
            urlStr = urlStr.replace("__WIDTH__", String.valueOf(materialWidth));
        }
        //广告创意的高
        if (urlStr.contains("__HEIGHT__")) {
            urlStr = urlStr.replace("__HEIGHT__", String.valueOf(materialHeight));
        }
        //按下X坐标
        if (urlStr.contains("__DOWN_X__")) {
            urlStr = urlStr.replace("__DOWN_X__", "0");
        }
        //按下Y坐标
        if (urlStr.contains("__DOWN_Y__")) {
            urlStr = urlStr.replace("__DOWN_Y__", "0");
        }
        //抬起X坐标
        if (urlStr.contains("__UP_X__")) {
            urlStr = urlStr.replace("__UP_X__", "0");
        }
        //抬起Y坐标
        if (urlStr.contains("__UP_Y__")) {
            urlStr = urlStr.replace("__UP_Y__", "0");
        }
        //点击时间（时间戳（毫秒））
        String timeStr = String.valueOf(System.currentTimeMillis());
        if (urlStr.contains("__EVENT_TIME_START__")) {
            urlStr = urlStr.replace("__EVENT_TIME_START__", timeStr);
        }
        //点击时间（时间戳（毫秒））
        if (urlStr.contains("__EVENT_TIME_END__")) {
            urlStr = urlStr.replace("__EVENT_TIME_END__", timeStr);
        }
        return urlStr;
    }

    /**
     * Edits the caller's list in place, replacing __CLICK_ID__ in each entry, or using empty text
     * when adId is null or empty. It returns that same list. A null or empty list returns null
     * rather than an empty list. Entries must be non-null because contains is called on each one.
     */
    public static List<String> getXMAppAdUrl(List<String> reportUrlList, String adId) {
        if (reportUrlList != null && !reportUrlList.isEmpty()) {
            for (int i = 0; i < reportUrlList.size(); i++) {
                String src = reportUrlList.get(i);
                //点击ID
                if (src.contains("__CLICK_ID__")) {
                    String s = src.replace("__CLICK_ID__", TextUtils.isEmpty(adId) ? "" : adId);
                    reportUrlList.set(i, s);
                }
            }
            return reportUrlList;
        }
        return null;
    }

    public static String getXWUAdUrl(String urlStr, int materialWidth, int materialHeight) {
        // Replaces the brace-style {REQWIDTH} and {REQHEIGHT} tokens as well as the same size and
        // coordinate tokens as getXMAdUrl, but fills no timestamps.
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        //Android广告宽
        if (urlStr.contains("{REQWIDTH}")) {
            urlStr = urlStr.replace("{REQWIDTH}", String.valueOf(materialWidth));
        }
        //Android广告高
        if (urlStr.contains("{REQHEIGHT}")) {
            urlStr = urlStr.replace("{REQHEIGHT}", String.valueOf(materialHeight));
        }
        //广告创意的宽
        if (urlStr.contains("__WIDTH__")) {
            urlStr = urlStr.replace("__WIDTH__", String.valueOf(materialWidth));
        }
        //广告创意的高
        if (urlStr.contains("__HEIGHT__")) {
            urlStr = urlStr.replace("__HEIGHT__", String.valueOf(materialHeight));
        }
        //按下X坐标
        if (urlStr.contains("__DOWN_X__")) {
            urlStr = urlStr.replace("__DOWN_X__", "0");
        }
        //按下Y坐标
        if (urlStr.contains("__DOWN_Y__")) {
            urlStr = urlStr.replace("__DOWN_Y__", "0");
        }
        //抬起X坐标
        if (urlStr.contains("__UP_X__")) {
            urlStr = urlStr.replace("__UP_X__", "0");
        }
        //抬起Y坐标
        if (urlStr.contains("__UP_Y__")) {
            urlStr = urlStr.replace("__UP_Y__", "0");
        }
        return urlStr;
    }

    public static void reportAd(String reportUrl) {
        // A null or empty input is only logged and nothing is sent.
        if (TextUtils.isEmpty(reportUrl)) {
            LogUtil.i("API", () -> "下载上报Null");
            return;
        }
        String[] split = reportUrl.split(",");
        LogUtil.i("API", () -> "下载上报size: " + split.length);
        for (String url : split) {
            // Size tokens are filled with 0, and every macro in the getXMAdUrl and getXWUAdUrl
            // sets is handled.
            url = ReportUtil.getAdUrl(url, 0, 0);
            // Each filled URL is requested twice: once through NetManagerBridge and once through
            // the ApiBaseModel call below.
            NetManagerBridge.getInstance().getUrl(url);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where it is discarded. The empty error consumer keeps a failed request from reaching
            // RxJava's global error handler.
            new ApiBaseModel().reportAd(url)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });

        }

    }


}
