/*
 * Reacts to package install and removal broadcasts. On an install it takes the package name from
 * the intent data and looks for a recommended bean whose package key matches. If one is found, it
 * moves the bean to click state 7, notifies the stored click callback and reports install success,
 * and then adds the package to InstalledAppChecker's list. On a removal it only removes the
 * package from that list.
 */
package com.ralbetec.jalnoren.wmrecommend.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.business.ClickActionManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.InstalledAppChecker;
import com.ralbetec.jalnoren.wmrecommend.core.business.ReportManager;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;

import java.util.HashMap;

public class SystemInstallOrRemoveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action matches no case and is ignored.
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:{  //安装完成
                // The data string has the form "package:<name>", so "package:com.example.app"
                // becomes "com.example.app".
                String packageName = intent.getDataString().replace("package:", "");
                WMRLog.i("WMR_下载App", "安装完成: "+packageName);
                ClickActionManager instance = ClickActionManager.getInstance();
                // Matching needs a non-empty recommends list and package name; the first bean
                // whose package key equals the name is used.
                if (!WMRCollectionUtil.isEmpty(instance.recommends) && !TextUtils.isEmpty(packageName)) {
                    RecommendsBean recommendsBean = null;
                    for (RecommendsBean candidate : instance.recommends) {
                        if (candidate == null) {
                            continue;
                        }
                        if (TextUtils.equals(packageName, candidate.getPackageNameKey())) {
                            recommendsBean = candidate;
                            break;
                        }
                    }
                    if (recommendsBean == null) {
                        WMRLog.i("WMR_点击", "recordInstallSuccess recommendsBean == null");
                    } else {
                        IClickActionCallback callback = null;
                        // Callbacks are looked up by the bean's toString(); with no entry,
                        // updateClickState receives a null callback.
                        if (instance.callbackMap.containsKey(recommendsBean.toString())) { //记录Click的唯一标志
                            callback = instance.callbackMap.get(recommendsBean.toString());
                        }
                        // The bean's own state is set before ClickActionManager is told, so both
                        // agree when the callback runs.
                        recommendsBean.setClickState(7);
                        HashMap<String, String> extMap = new HashMap<>();
                        extMap.put("appName", recommendsBean.getAppName());
                        extMap.put("appKey", recommendsBean.getPackageNameKey());
                        instance.updateClickState(7, callback, extMap); //安装成功

                        ReportManager reportManager = ReportManager.getInstance();
                        StatsBean statsBean = new StatsBean();
                        StatsBean.InstallBean installBean = new StatsBean.InstallBean();
                        installBean.setSuccess(1);
                        statsBean.setInstall(installBean);
                        reportManager.reportStats(recommendsBean, statsBean);
                    }
                }
                // Runs whether or not a recommended bean matched, so every installed package is
                // added to the list.
                InstalledAppChecker.getInstance().addToAPPList(packageName);
                break;
            }
            case Intent.ACTION_PACKAGE_REMOVED:{  //卸载
                String packageName = intent.getDataString().replace("package:", "");
                WMRLog.i("WMR_下载App", "卸载产品: "+packageName);
                // Removal changes only the installed list; no click state is changed and nothing
                // is reported.
                InstalledAppChecker.getInstance().removeToAPPList(packageName);
                break;
            }
        }
    }

}
