/*
 * Serves the SDK's own ads through the base helper's native pipeline. load() builds one
 * AdNativeBean and records in mOwnData which AdOwnData it came from. show() looks the bean up
 * there and wraps the caller's listener, so shows and clicks are saved through OwnAdLimitManager
 * before they are passed on, and a click also starts the ad's action. Because each load clears
 * mOwnData, a bean is only tracked if it comes from this helper's latest load.
 */
package com.ralbetec.jalnoren.ad.own.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.apibase.util.DownloadUtil;
import com.ralbetec.jalnoren.ad.apibase.util.OkDownloadUtil;
import com.ralbetec.jalnoren.ad.apibase.util.ReportUtil;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement.AdUnit;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement.AdUnit.AdOwnData;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.limit.OwnAdLimitManager;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.WeightHelper;
import com.ralbetec.jalnoren.ad.own.internal.bean.AdOwnMaterialConfig;
import com.ralbetec.jalnoren.ad.own.internal.bean.OwnBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's own ads: the unit's ads (adInfos) that are in their date range, fit the current media
 * and are under their show/click caps; one is chosen by weight, and one of its materials (landscape
 * or vertical, as the param) by weight. Shows and clicks are counted for the caps; a click reports
 * the ad's clickUrl and does its invokeTypeCode with viewUrl: a web page, an in-app route, another
 * app, or the download of an app (the system download manager; SystemDownloadReceiver installs
 * it). Leaving the app (web, other app, download) first asks for the parent check.
 */
public class NativeHelper extends BaseNativeHelper {
    /**
     * Maps the beans from the latest load to their source ad; a bean missing here is shown by the
     * base class without counting or click actions.
     */
    private final Map<AdNativeBean, AdOwnData> mOwnData = new HashMap<>();

    public NativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        callbackRequest(param, listener);
        // Dropping the previous load's beans means only the newest result is tracked.
        mOwnData.clear();
        AdUnit unit = getAdUnit();
        String placementId = param.getPlacementId();
        OwnAdLimitManager limit = OwnAdLimitManager.getInstance();
        List<AdOwnData> ads = new ArrayList<>();
        if (unit != null) {
            try {
                // Runs before the filtered list is read; if it throws, the error is logged and
                // whatever list the unit holds is still used.
                limit.chooseOwnAdInRecommend(mContext, placementId, unit);
            } catch (Exception e) {
                LogUtil.eP(placementId, TAG, () -> "own ad filter", e);
            }
            List<AdOwnData> filtered = unit.getFilterAdOwnDatatList();
            if (filtered != null) {
                for (AdOwnData ad : filtered) {
                    // An ad is skipped when it is null or when any of the three checks, against
                    // its deviceClickCount, deviceViewCount and deviceDayViewCount, returns true.
                    if (ad == null
                            || limit.isOwnAdClickInLimit(mContext, placementId, ad.adID, ad.deviceClickCount)
                            || limit.isOwnAdShowInLimit(mContext, placementId, ad.adID, ad.deviceViewCount)
                            || limit.isOwnAdShowDailyInLimit(mContext, placementId, ad.adID, ad.deviceDayViewCount)) {
                        continue;
                    }
                    ads.add(ad);
                }
            }
        }
        // A weighted pick among the ads that passed; an empty list gives null, which ends in the
        // failure below.
        AdOwnData ad = WeightHelper.pick(ads);
        AdOwnMaterialConfig material = ad == null ? null
                : WeightHelper.pick(materials(param.isLandscape() ? ad.materialLandscapeConfig : ad.materialVerticalConfig));
        // No ad, no material, or a material without a URL all end as request failure 50005.
        if (material == null || TextUtils.isEmpty(material.materialUrl)) {
            callbackRequestFail(param, listener, 50005);
            return;
        }
        OwnBean own = ownBean(ad, material);
        AdNativeContentBean content = new AdNativeContentBean();
        content.setTitle(own.title);
        content.setDescription(own.desc);
        content.setIcon(own.icon);
        content.setImgList(own.imgList);
        content.setBtnText(own.btnText);
        content.setBtnPic(own.btnPic);
        content.setDownloadApp(own.isDownloadApp);
        content.setAudioLink(own.audioLink);
        content.setInterval(own.interval);
        // This is the merged code from ownBean, where the material's code wins over the ad's;
        // show() reads it back from the content.
        content.setInvokeTypeCode(own.invokeTypeCode);
        content.setMaterialId(own.materialID);
        content.setOwnBean(own);
        if (ad.materialType == AdOwnData.MATERIAL_TYPE_VIDEO) {
            content.setHasVideo(true);
            // The duration stored by ownBean is multiplied by 1000, so 15 becomes 15000.
            content.setVideoTime((int) (own.materialDuration * 1000));
            // Video materials start downloading at load time, before the ad is shown.
            OkDownloadUtil.startDownload(mContext, material.materialUrl, 1);
        }
        AdNativeBean bean = new AdNativeBean();
        bean.setAdId(String.valueOf(ad.adID));
        bean.setAdProviderType(AdProviderType.OWN);
        bean.setContent(content);
        mOwnData.put(bean, ad);
        List<AdNativeBean> list = new ArrayList<>();
        list.add(bean);
        callbackNativeLoad(param, listener, list);
    }

    /**
     * Parses a JSON array of materials; any parse error gives null instead of an exception.
     */
    private static List<AdOwnMaterialConfig> materials(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, new TypeToken<List<AdOwnMaterialConfig>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** The material's own action, audio and config win over the ad's. */
    private static OwnBean ownBean(AdOwnData ad, AdOwnMaterialConfig material) {
        OwnBean own = new OwnBean();
        own.title = ad.title;
        own.desc = ad.desc;
        own.icon = ad.icon;
        own.btnText = ad.btnText;
        // For the button picture, audio, invoke code and ad config, a non-empty material value
        // replaces the ad's. Title, description, icon and button text always come from the ad.
        own.btnPic = TextUtils.isEmpty(material.btnPic) ? ad.btnPic : material.btnPic;
        own.audioLink = TextUtils.isEmpty(material.audioLink) ? ad.audioLink : material.audioLink;
        own.materialDuration = (long) material.materialDuration;
        own.interval = material.interval;
        own.invokeTypeCode = TextUtils.isEmpty(material.invokeTypeCode) ? ad.invokeTypeCode : material.invokeTypeCode;
        own.adConfig = TextUtils.isEmpty(material.adConfig) ? ad.adConfig : material.adConfig;
        own.materialID = material.materialID;
        // Derived from the merged invoke code, so a material that switches to download marks the
        // content as a download.
        own.isDownloadApp = AdOwnData.INVOKE_TYPE_DOWNLOAD_APP.equals(own.invokeTypeCode);
        own.imgList.add(material.materialUrl);
        return own;
    }

    @Override
    public boolean show(Activity activity, AdParam.Native param, ViewGroup container, AdNativeBean adNativeBean,
                        List<AdNativeBean> groupAdNativeBeanList, IBaseNativeViewListener listener) {
        // A bean not from the latest load, or a call without a listener, gets the base show with
        // no counting or click handling.
        AdOwnData ad = adNativeBean == null ? null : mOwnData.get(adNativeBean);
        if (ad == null || listener == null) {
            return super.show(activity, param, container, adNativeBean, groupAdNativeBeanList, listener);
        }
        String placementId = param.getPlacementId();
        // Prefers the code stored in the content at load time and falls back to the ad's own code.
        String invokeType = adNativeBean.getContent() != null ? adNativeBean.getContent().getInvokeTypeCode() : ad.invokeTypeCode;
        return super.show(activity, param, container, adNativeBean, groupAdNativeBeanList, new IBaseNativeViewListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {
                listener.onAdRenderFail(code, msg);
            }

            @Override
            public void onAdShow() {
                // The show is saved before the caller hears of it.
                OwnAdLimitManager.getInstance().saveOwnAdShow(mContext, placementId, ad.adID);
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                // On a click, the order is: save the click, report clickUrl, start the action,
                // then tell the caller.
                OwnAdLimitManager.getInstance().saveOwnAdClick(mContext, placementId, ad.adID);
                ReportUtil.reportAd(ad.clickUrl);
                click(activity, placementId, ad, invokeType);
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onEventCallBack(int type) {
                listener.onEventCallBack(type);
            }
        });
    }

    private void click(Activity activity, String placementId, AdOwnData ad, String invokeType) {
        AdConfig config = JalnoRenAd.getInstance().getAdConfig();
        AdConfig.IApiClickCallBack host = config == null ? null : config.getApiClickCallBack();
        // A placement id that is not an integer is passed on as 0.
        int placement = parseInt(placementId);
        // In-app routes go to the host's toAppBusiness with no parent check; without a host, such
        // a click does nothing.
        if (AdOwnData.INVOKE_TYPE_BUSINESS.equals(invokeType) || AdOwnData.INVOKE_TYPE_OPENPROGRAM.equals(invokeType)) {
            if (host != null) host.toAppBusiness(new AdConfig.DeepLinkBean(placement, ad.adID, ad.title, ad.viewUrl, ad.dotTag), null);
            return;
        }
        Runnable action;
        if (AdOwnData.INVOKE_TYPE_OPEN_WEB.equals(invokeType)) {
            // Web pages are opened by the host, so without one the click does nothing.
            if (host == null) return;
            action = () -> host.toWebView(config.getProductId(), placement, ad.viewUrl, ad.title, false, false, ad.dotTag);
        } else if (AdOwnData.INVOKE_TYPE_OPEN_EXTERNAL_APP.equals(invokeType)) {
            action = () -> openApp(activity, ad.viewUrl);
        } else if (AdOwnData.INVOKE_TYPE_DOWNLOAD_APP.equals(invokeType)) {
            action = () -> downloadApp(ad);
        } else {
            // Unknown invoke codes do nothing beyond the saving and reporting already done in
            // show().
            return;
        }
        // Without a host there is no parent check, so opening another app or downloading starts at
        // once.
        if (host == null) {
            action.run();
            return;
        }
        // The action runs only on confirm; cancel and dismiss drop it.
        host.showParentCheck(config.getBusinessId(), placement, new AdConfig.IDialogCallBack() {
            @Override
            public void onConfirm(boolean isFreeNoAd) {
                action.run();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void openApp(Activity activity, String link) {
        if (TextUtils.isEmpty(link)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets the intent start even from the application context. Any failure to
            // start, such as no app handling the link, is logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (activity != null ? activity : mContext).startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(() -> "own ad open app " + link, e);
        }
    }

    /**
     * An APK downloaded before and still on disk is installed again; otherwise the system
     * download manager fetches it and the download is recorded (type 0) for the receivers.
     */
    private void downloadApp(AdOwnData ad) {
        String url = ad.viewUrl;
        if (TextUtils.isEmpty(url)) return;
        String uniqueId = String.valueOf(ad.adID);
        // The database and file checks run on a worker thread.
        ThreadHelper.postWorkThread(() -> {
            DownloadDao dao = null;
            try {
                dao = DownloadDao.getInstance(BaseDBHelper.getInstance(mContext));
                AdDownloadBean done = dao.queryAdDownloadBean(0, uniqueId, url);
                // The APK is reinstalled only when a record for this ad and URL exists, its file
                // is still on disk, and DownloadManager reports that download as successful;
                // anything else downloads again.
                if (done != null && !TextUtils.isEmpty(done.path) && new File(done.path).exists()
                        && DownloadUtil.queryDownloadState(mContext, done.downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
                    DownloadUtil.install(mContext, done.path);
                    return;
                }
            } catch (Throwable e) {
                // A database error is logged and a fresh download still follows. If the DAO could
                // not be obtained, that new download is not recorded.
                LogUtil.e(() -> "own ad download record", e);
            }
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // getExternalFilesDir returns null when shared storage is unavailable, so internal
            // files are the fallback.
            if (dir == null) dir = mContext.getFilesDir();
            // The file name comes from the ad id, so a repeat download of the same ad targets the
            // same file.
            File apk = new File(dir, "own_ad_" + uniqueId + ".apk");
            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm == null) return;
            long downloadId;
            try {
                // The request carries the APK mime type and a notification that stays after
                // completion. If the download manager rejects the URL or destination, the
                // exception is logged and the attempt ends.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                        .setTitle(ad.title)
                        .setDescription(ad.desc)
                        .setMimeType("application/vnd.android.package-archive")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationUri(Uri.fromFile(apk));
                downloadId = dm.enqueue(request);
            } catch (Exception e) {
                LogUtil.e(() -> "own ad download " + url, e);
                return;
            }
            try {
                // Type 0 with the ad id and URL is the same key the reuse check above queries.
                if (dao != null) dao.insert(0, uniqueId, downloadId, url, apk.getAbsolutePath(), new SystemDownloadBean());
            } catch (Throwable e) {
                LogUtil.e(() -> "own ad download record", e);
            }
        });
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
        // Beans handed out before destroy are no longer tracked by show().
        mOwnData.clear();
    }
}
