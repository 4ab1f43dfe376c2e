/*
 * Carries out what a click on a recommended app does: launching it, opening its market page, or
 * downloading and installing its APK. Each outcome is reported through ReportManager. Clicked apps
 * are kept in recommends and their callbacks in callbackMap, so the download and install receivers
 * can find them later. downloadApk drives the longest path: it marks the click as downloading,
 * runs the download on a work thread, and on success reports it, marks it downloaded and calls
 * installApk. State changes reach the caller's callback on the UI thread.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.ad.apibase.util.DownloadUtil;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.download.DownloadImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IDownloadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a click does: open the installed app, open the market's page, download the APK and install
 * it; the clicked apps and their callbacks are kept for the download and install receivers.
 * Click states: 1 market, 2 install, 3/4 open, 5 downloading, 6 downloaded, 7 installed.
 */
public class ClickActionManager {

    private static final ClickActionManager INSTANCE = new ClickActionManager();

    public final List<RecommendsBean> recommends = new CopyOnWriteArrayList<>();
    /**
     * Keyed by bean.toString(), so the same bean must be used to look up or remove its callback.
     */
    public final Map<String, IClickActionCallback> callbackMap = new ConcurrentHashMap<>();

    public static ClickActionManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        // The application context is used, not an Activity, which is why start must add
        // FLAG_ACTIVITY_NEW_TASK.
        return BBModuleManager.getContext().getApplicationContext();
    }

    private void start(Intent intent) {
        // Starting an activity from a non-Activity context needs this flag; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    public void openApp(RecommendsBean bean) {
        openApp(bean, null);
    }

    public void openApp(RecommendsBean bean, IClickActionCallback callback) {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(bean.getPackageNameKey());
        // No launch intent means the package is not installed or has no launcher activity. Nothing
        // is started or reported.
        if (intent == null) {
            WMRLog.i("WMR_点击", "openApp no launch intent:" + bean.getPackageNameKey());
            return;
        }
        // The launch is reported only after startActivity returns; if it throws, the report is
        // skipped.
        try {
            start(intent);
            StatsBean statsBean = new StatsBean();
            StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
            afterClick.setLaunch(1);
            statsBean.setAfterClick(afterClick);
            ReportManager.getInstance().reportAfterClick(bean, statsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openMarket(RecommendsBean bean) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + bean.getCurJumpMarketPackageName()));
            if (!TextUtils.isEmpty(bean.getMarketTag())) {
                intent.setPackage(bean.getMarketTag());
            }
            start(intent);
            StatsBean statsBean = new StatsBean();
            StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
            afterClick.setMarket(1);
            statsBean.setAfterClick(afterClick);
            ReportManager.getInstance().reportAfterClick(bean, statsBean);
        } catch (Exception e) {
            WMRLog.i("WMR_点击", "openMarket fail:" + e);
        }
    }

    public String getApkPath(RecommendsBean bean) {
        // rootPath must end in a separator, because only "apk/" is appended. For example, rootPath
        // "/files/" and key "com.example.app" give "/files/apk/com.example.app.apk".
        return AppEnvironment.getInstance().rootPath + "apk/" + bean.getPackageNameKey() + ".apk";
    }

    public boolean isApkDownloaded(RecommendsBean bean) {
        // Only checks that the file exists at the expected path.
        return new File(getApkPath(bean)).exists();
    }

    /**
     * Downloads the APK (state 5), then tells the callback it is there (state 6) and installs it.
     */
    public void downloadApk(final RecommendsBean bean, final IClickActionCallback callback) {
        // With no APK data or no download URL, the click falls back to the market page.
        if (bean.getRecommendsApkData() == null || TextUtils.isEmpty(bean.getRecommendsApkData().getDownloadUrl())) {
            WMRLog.i("WMR_点击", "downloadApk no url, open market");
            openMarket(bean);
            return;
        }
        // The bean is registered before the download starts, so the receivers can find it while it
        // downloads.
        recommends.add(bean);
        if (callback != null) {
            callbackMap.put(bean.toString(), callback);
        }
        // The bean and the callback both move to state 5 before the download is queued.
        bean.setClickState(5);
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", bean.getAppName());
        map.put("appKey", bean.getPackageNameKey());
        updateClickState(5, callback, map);
        final String url = bean.getRecommendsApkData().getDownloadUrl();
        // The download runs on a work thread. updateClickState still posts each state to the UI
        // thread, whatever thread the download callbacks arrive on.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                DownloadImpl.getInstance().download(bean, url, getApkPath(bean), new IDownloadCallback() {
                    @Override
                    public void success(RecommendsBean recommendsBean) {
                        StatsBean statsBean = new StatsBean();
                        StatsBean.DownloadBean downloadBean = new StatsBean.DownloadBean();
                        downloadBean.setSuccess(1);
                        statsBean.setDownload(downloadBean);
                        ReportManager.getInstance().reportStats(recommendsBean, statsBean);
                        recommendsBean.setClickState(6);
                        HashMap<String, String> done = new HashMap<>();
                        done.put("appName", recommendsBean.getAppName());
                        done.put("appKey", recommendsBean.getPackageNameKey());
                        updateClickState(6, callback, done);
                        // A successful download leads straight to installation, with the same
                        // callback.
                        installApk(recommendsBean, callback);
                    }

                    @Override
                    public void fail(RecommendsBean recommendsBean, String initiative, String reason) {
                        WMRLog.i("WMR_下载App", "下载失败:" + reason);
                        StatsBean statsBean = new StatsBean();
                        StatsBean.DownloadBean downloadBean = new StatsBean.DownloadBean();
                        downloadBean.setFail(1);
                        statsBean.setDownload(downloadBean);
                        ReportManager.getInstance().reportStats(recommendsBean, statsBean);
                        // On failure the bean and its callback are dropped from tracking. The bean
                        // keeps click state 5.
                        recommends.remove(recommendsBean);
                        callbackMap.remove(recommendsBean.toString());
                    }
                });
            }
        });
    }

    public void installApk(RecommendsBean bean, IClickActionCallback callback) {
        File apk = new File(getApkPath(bean));
        // If the APK file is missing, nothing is registered or started.
        if (!apk.exists()) {
            WMRLog.i("WMR_点击", "installApk file missing");
            return;
        }
        // The bean is added only once, so installing a tracked bean does not duplicate it; its
        // callback is replaced.
        if (!recommends.contains(bean)) {
            recommends.add(bean);
        }
        if (callback != null) {
            callbackMap.put(bean.toString(), callback);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The APK is shared through a content URI from DownloadUtil, with a read grant so the
            // installer can open it.
            intent.setDataAndType(DownloadUtil.providerUri(context(), apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent);
        } catch (Exception e) {
            WMRLog.i("WMR_点击", "installApk fail:" + e);
        }
    }

    /**
     * Hands the click's state to the caller, which answers with next or cancel.
     */
    public void callbackAction(final int state, final IClickActionCallback callback, final Map<String, String> map) {
        // A null callback means there is no one to tell.
        if (callback == null) {
            return;
        }
        // Callbacks always run on the UI thread, whichever thread changed the state.
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                callback.actionState(state, map);
            }
        });
    }

    public void updateClickState(int state, IClickActionCallback callback, Map<String, String> map) {
        WMRLog.i("WMR_点击", "clickState:" + state + " " + map);
        callbackAction(state, callback, map);
    }
}
