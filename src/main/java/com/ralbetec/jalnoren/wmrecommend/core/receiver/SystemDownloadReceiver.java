/*
 * Handles two DownloadManager broadcasts. On a completed download it drops ids it has already
 * seen, then on a worker thread matches the id against the download records from DbManager. It
 * links each matching record to a RecommendsBean in ClickActionManager.recommends by comparing the
 * record's uniqueId with the bean's package key. It then updates that bean's click state, notifies
 * the click callback and reports download success through ReportManager. Records of type 0 also
 * get an install report, and their APK is deleted. A click on the download notification opens the
 * system downloads screen.
 */
package com.ralbetec.jalnoren.wmrecommend.core.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.DownloadBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.business.ClickActionManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.ReportManager;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DbManager;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.util.ApkFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemDownloadReceiver extends BroadcastReceiver {

    /**
     * Held statically because each broadcast may reach a new receiver instance; ids are only added
     * here, so a repeated completion broadcast for an id already listed is skipped.
     */
    public static List<Long> completedDownloadIds = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                // A broadcast without the extra yields -1, which is recorded and matched against
                // records like any other id.
                final long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The long is boxed to Long, so contains compares by value.
                if (completedDownloadIds.contains(reference)) {
                    break;
                }
                completedDownloadIds.add(reference);
                WMRLog.i("WMR_下载App", "下载完成:"+reference);
                // The id is recorded before the work is posted, so a duplicate broadcast that
                // arrives while the worker thread is still busy is still dropped.
                WMRThreadUtil.postWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<DownloadBean> downloadList = DbManager.getInstance().getDownloadList();
                        if (WMRCollectionUtil.isEmpty(downloadList)) {
                            return;
                        }
                        // Every record with this download id is handled, not only the first one.
                        for (DownloadBean next : downloadList) {
                            if (next == null) {
                                continue;
                            }
                            // A record needs a non-empty path whose file still exists; otherwise
                            // it causes no state change, no report and no deletion.
                            if (reference == next.downloadId && !TextUtils.isEmpty(next.path)) {
                                File file = new File(next.path);
                                if (file.exists()) {
                                    String uniqueId = next.uniqueId;
                                    ClickActionManager instance = ClickActionManager.getInstance();
                                    List<RecommendsBean> recommendsBeans = instance.recommends;
                                    RecommendsBean recommendsBean = null;
                                    // State updates and the download report need both a non-empty
                                    // recommends list and a uniqueId; the type 0 branch below runs
                                    // even when this is skipped.
                                    if (!WMRCollectionUtil.isEmpty(recommendsBeans) && !TextUtils.isEmpty(uniqueId)) {
                                        for (RecommendsBean candidate : recommendsBeans) {
                                            if (candidate == null) {
                                                continue;
                                            }
                                            if (TextUtils.equals(uniqueId, candidate.getPackageNameKey())) {
                                                recommendsBean = candidate;
                                                break;
                                            }
                                        }
                                        if (recommendsBean == null) {
                                            WMRLog.i("WMR_点击", "recordDownloadSuccess recommendsBean == null");
                                        } else {
                                            IClickActionCallback callback = null;
                                            // Callbacks are keyed by the bean's toString(); with
                                            // no entry, updateClickState receives a null callback.
                                            if (instance.callbackMap.containsKey(recommendsBean.toString())) { //记录Click的唯一标志
                                                callback = instance.callbackMap.get(recommendsBean.toString());
                                            }
                                            // The bean's own state is set before
                                            // ClickActionManager is told, so both hold state 6
                                            // when the callback runs.
                                            recommendsBean.setClickState(6);
                                            HashMap<String, String> extMap = new HashMap<>();
                                            extMap.put("appName", recommendsBean.getAppName());
                                            extMap.put("appKey", recommendsBean.getPackageNameKey());
                                            instance.updateClickState(6, callback, extMap);   //更新click的状态，下载成功

                                            ReportManager reportManager = ReportManager.getInstance();
                                            StatsBean statsBean = new StatsBean();
                                            StatsBean.DownloadBean downloadBean = new StatsBean.DownloadBean();
                                            downloadBean.setSuccess(1);
                                            statsBean.setDownload(downloadBean);
                                            reportManager.reportStats(recommendsBean, statsBean);    //记录下载成功
                                        }
                                    }
                                    // Only records of type 0 are reported as installed and have
                                    // their file deleted; other types keep the file.
                                    if (next.type == 0) {
                                        WMRLog.i("WMR_下载App", "安装:"+reference);
                                        ClickActionManager instance1 = ClickActionManager.getInstance();
                                        List<RecommendsBean> recommendsBeans1 = instance1.recommends;
                                        // The search reuses recommendsBean and only overwrites it
                                        // on a match, so a bean found by the first search is still
                                        // used here.
                                        if (!WMRCollectionUtil.isEmpty(recommendsBeans1) && !TextUtils.isEmpty(uniqueId)) {
                                            for (RecommendsBean candidate : recommendsBeans1) {
                                                if (candidate == null) {
                                                    continue;
                                                }
                                                if (TextUtils.equals(uniqueId, candidate.getPackageNameKey())) {
                                                    recommendsBean = candidate;
                                                    break;
                                                }
                                            }
                                            if (recommendsBean == null) {
                                                WMRLog.i("WMR_点击", "recordInstallSuccess recommendsBean == null");
                                            } else {
                                                ReportManager reportManager = ReportManager.getInstance();
                                                StatsBean statsBean = new StatsBean();
                                                StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
                                                afterClick.setInstall(1);
                                                statsBean.setAfterClick(afterClick);
                                                reportManager.reportAfterClick(recommendsBean, statsBean);  //记录安装成功
                                            }
                                        }
                                        // The APK is deleted after the reports and even when no
                                        // bean matched.
                                        ApkFileUtil.deleteApk(context, next.path);
                                    }
                                }
                            }
                        }
                    }
                });

                break;
            // Opens the system downloads list when the user taps the download notification.
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                // startActivity throws if no activity handles the intent; the exception is printed
                // and the broadcast otherwise ends normally.
                try {
                    Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    // Required because a receiver's context is not an Activity, so the new screen
                    // must start in its own task.
                    viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewDownloadIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
