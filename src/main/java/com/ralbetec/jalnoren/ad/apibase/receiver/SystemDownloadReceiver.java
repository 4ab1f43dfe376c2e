/*
 * Handles DownloadManager broadcasts. On completion it finds the stored ad download with the
 * finished id and, for type 0 records whose file is on disk, reports the download, starts
 * installing the file and reports the start of the install. A click on the download notification
 * opens the system downloads screen instead. ReceiverManager registers this receiver.
 */
package com.ralbetec.jalnoren.ad.apibase.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.apibase.util.DownloadUtil;
import com.ralbetec.jalnoren.ad.apibase.util.ReportUtil;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统下载过程中的广播
 */
public class SystemDownloadReceiver extends BroadcastReceiver {

    /**
     * Static, so ids already handled are remembered across receiver instances for the life of the
     * process; entries are only ever added.
     */
    private static List<Long> mCompleteList = new ArrayList<>();

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                // A missing extra yields -1, which is then treated like any other id, so only the
                // first such broadcast gets through.
                final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // For example, if id 42 arrives twice, the first call adds 42 and posts the work
                // below, and the second returns here.
                if (mCompleteList.contains(downloadId)) {
                    return;
                }
                mCompleteList.add(downloadId);
                LogUtil.i("DownloadUtil", () -> "下载完成: " + downloadId);

                // The database query and install run on a work thread rather than inside
                // onReceive, which is called on the main thread.
                ThreadHelper.postWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        List<AdDownloadBean> list = DownloadDao.getInstance(BaseDBHelper.getInstance(context)).queryAll();
                        if (list != null && !list.isEmpty()) {
                            for (AdDownloadBean bean : list) {
                                if (bean == null) {
                                    continue;
                                }
                                LogUtil.i("DownloadUtil", () -> "DownloadReceiver onReceive path:" + bean.path);
                                // A record counts only when its id matches and its path names an
                                // existing file, so a file deleted before this runs is neither
                                // reported nor installed.
                                if (downloadId == bean.downloadId && !TextUtils.isEmpty(bean.path) && new File(bean.path).exists()) {
                                    LogUtil.i("API", () -> "下载完成 path: " + bean.path);
                                    // The downloaded report goes out before the install starts and
                                    // the install-start report after it; records of other types
                                    // are skipped.
                                    if(bean.type == 0){
                                        ReportUtil.reportAd(bean.downloadedUrl);
                                        DownloadUtil.install(context, bean.path);
                                        ReportUtil.reportAd(bean.startInstallUrl);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                //跳转到下载管理
                try {
                    Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    // The receiver's context is not an activity, so the new-task flag is needed to
                    // start an activity from it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
