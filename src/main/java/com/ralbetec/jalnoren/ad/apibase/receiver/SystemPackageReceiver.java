/*
 * Matches a newly installed app against the ad downloads in the database. On a package-added
 * broadcast it takes the package name from the intent's data and moves to a work thread. There it
 * reads every download record, keeps those of type 0 whose APK file still exists, and compares
 * each APK's package name with the installed one. Each match reports the record's install url and
 * deletes its APK.
 */
package com.ralbetec.jalnoren.ad.apibase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.apibase.util.ReportUtil;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;

import java.io.File;
import java.util.List;

/**
 * An app was installed: when it is the app of an ad download (the downloaded APK names the same
 * package), the install is reported to the ad's tracking url and the APK is removed.
 */
public class SystemPackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) return;
        // The data is a package: address, whose scheme-specific part is the package name.
        final String packageName = intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) return;
        ThreadHelper.postWorkThread(() -> {
            List<AdDownloadBean> list = DownloadDao.getInstance(BaseDBHelper.getInstance(context)).queryAll();
            if (list == null) return;
            for (AdDownloadBean bean : list) {
                if (bean == null || bean.type != 0 || TextUtils.isEmpty(bean.path)) continue;
                File apk = new File(bean.path);
                if (!apk.exists()) continue;
                // Reads the package name from the APK file itself; this is null when the file
                // cannot be parsed, and such records are skipped.
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(bean.path, 0);
                if (info == null || !packageName.equals(info.packageName)) continue;
                LogUtil.i("API", () -> "安装完成: " + packageName);
                ReportUtil.reportAd(bean.installedUrl);
                apk.delete();
            }
        });
    }
}
